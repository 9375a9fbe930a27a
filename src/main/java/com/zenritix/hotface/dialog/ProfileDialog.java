/*
 * Shows a full-screen profile panel that cannot be cancelled and slides in from the top. It fills
 * four labels from shared preferences: the user name, the join date and the number of shared
 * links, plus a rating label that shows the unknown text. The collapse image plays a slide-out
 * animation and dismisses the dialog only after that animation ends.
 */
package com.zenritix.hotface.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenritix.facehot.R;
import com.zenritix.hotface.analytics.GoogleAnalyticsHelper;
import com.zenritix.hotface.app.AppController;
import com.zenritix.hotface.base.BaseDialog;
import com.zenritix.hotface.utils.Constants;
import com.zenritix.hotface.utils.Utils;

import java.util.Date;

public class ProfileDialog extends BaseDialog implements OnClickListener {
	
	/**
	 * Set in onCreate and read in onActivityCreated to stretch the dialog window over the whole
	 * screen.
	 */
	private boolean needFullScreen;
	private TextView tvRating;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, R.style.Theme_NoticeDialog);
		// Back presses and outside taps do not dismiss it, so the collapse image is the only way
		// to close it.
		setCancelable(false);
		needFullScreen =true;
		GoogleAnalyticsHelper.trackScreen(getActivity(), Constants.PROFILE_PAGE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.profile_fragment, container, true);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The dialog's window is reached here, after the dialog exists, so its background and size
		// are set here rather than in onCreate.
		Window window = getDialog().getWindow();
		// A transparent window background lets the layout's own background show instead of the
		// default dialog frame.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		if (needFullScreen) {
			window.setLayout(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
		}
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_top_in);
		view.startAnimation(animation);
		
		ImageView imvCollapse = (ImageView) view.findViewById(R.id.profile_frament_imv_collapse);
		TextView tvName = (TextView) view.findViewById(R.id.profile_fragment_tv_name);
		TextView tvJoinedAt = (TextView) view.findViewById(R.id.profile_fragment_tv_joined_at);
		TextView tvShared = (TextView) view.findViewById(R.id.profile_fragment_tv_shared);
		tvRating = (TextView) view.findViewById(R.id.profile_fragment_tv_rating);
		
		String name = AppController.getInstance(getActivity()).getSharedPreferenceHelper().getString(
				Constants.USER_NAME, null);
		// With no saved name, the prompt string wrapped in angle brackets fills the name label
		// instead.
		if (name != null){
			tvName.setText(String.format(getString(R.string.lbl_name), name));
		} else{
			tvName.setText(String.format(getString(R.string.lbl_name), "<" + getString(R.string.msg_input_your_name) + ">"));
		}
		
		
		// When no join date was saved, it falls back to today's date formatted by
		// Utils.date2String; the fallback is only displayed and is never written back.
		String joinedAt = AppController.getInstance(getActivity()).getSharedPreferenceHelper().getString(
				Constants.PREFERENCE_JOINED_AT, Utils.date2String(new Date()));
		tvJoinedAt.setText(String.format(getString(R.string.lbl_joined_at), joinedAt));
		
		int shareds = AppController.getInstance(getActivity()).getSharedPreferenceHelper().getInt(
				Constants.PREFERENCE_SHARED_LINKS, 0);
		// Appending an empty string passes the count as text, so 3 becomes "3".
		tvShared.setText(String.format(getString(R.string.lbl_your_share), shareds + ""));
		
		tvRating.setText(String.format(getString(R.string.lbl_rating), getString(R.string.msg_unknow)));
		loadRating();
		
		imvCollapse.setOnClickListener(this);
		
	}
	
	private void loadRating(){
		
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.profile_frament_imv_collapse:
			Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top);
			// Dismissing in onAnimationEnd keeps the view on screen until the slide-out finishes;
			// dismissing at once would cut the animation short.
			animation.setAnimationListener(new AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					
					dismiss();
				}
			});
			this.getView().startAnimation(animation);
			break;
		}
	}
}
