/*
 * Dialog fragment that shows the about_fragment layout and is set up over the fragment lifecycle.
 * onCreate sets a titleless style, turns cancelling off and records the ABOUT_PAGE screen.
 * onCreateView inflates the layout. onActivityCreated makes the window transparent and full size,
 * and onViewCreated starts the slide-in and connects the collapse button. onClick plays the
 * slide-out and dismisses the dialog only when that animation ends.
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

import com.zenritix.facehot.R;
import com.zenritix.hotface.analytics.GoogleAnalyticsHelper;
import com.zenritix.hotface.base.BaseDialog;
import com.zenritix.hotface.utils.Constants;

/**
 * Full-screen about page that slides in from the top and slides out when collapsed.
 */
public class AboutAppDialog extends BaseDialog implements OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The style has to be set before the dialog is built in the lifecycle, which is why it is
		// set in onCreate.
		setStyle(STYLE_NO_TITLE, R.style.Theme_NoticeDialog);
		// The back key and taps outside do not close it, so the collapse button is the only close
		// path this class provides.
		setCancelable(false);
		GoogleAnalyticsHelper.trackScreen(getActivity(), Constants.ABOUT_PAGE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.about_fragment, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The dialog and its window exist only after the view has been created, so the window is
		// styled here rather than in onCreate; the transparent background lets the layout's own
		// background show through.
		Window window = getDialog().getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The slide-in runs on the root view each time that view is created, including on
		// re-creation.
		view.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_top_in));
		ImageView imvCollapse = (ImageView) view.findViewById(R.id.about_frament_imv_collapse);
		imvCollapse.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.about_frament_imv_collapse:
			// dismiss waits for the slide-out to end.
			Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top);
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
			// The animation runs on the fragment's root view, so the whole page slides out before
			// it is dismissed.
			this.getView().startAnimation(animation);
			break;
		}
	}
}
