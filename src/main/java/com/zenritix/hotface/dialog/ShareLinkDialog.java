/*
 * Collects a name, a title and a link for sharing a video and checks each with Saripaar's required
 * rule. On success it saves a new Video with zeroed counters in the background. It also raises the
 * locally stored shared-links count by one and copies it to the current Parse installation, along
 * with the name the first time one is entered. Done only starts validation, while Cancel logs an
 * analytics event and dismisses the dialog.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.Validator.ValidationListener;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.parse.ParseInstallation;
import com.zenritix.facehot.R;
import com.zenritix.hotface.analytics.GoogleAnalyticsHelper;
import com.zenritix.hotface.app.AppController;
import com.zenritix.hotface.base.BaseDialog;
import com.zenritix.hotface.models.Video;
import com.zenritix.hotface.utils.Constants;

public class ShareLinkDialog extends BaseDialog implements
		ValidationListener, OnClickListener {

	/**
	 * The order values set the sequence in which the required fields are checked, and the listener
	 * is told about a single failing field and rule.
	 */
	@Required(order = 1)
	private EditText edtName;
	@Required(order = 2)
	private EditText edtTitle;
	@Required(order = 3)
	private EditText edtLink;
	private Button btnDone;

	private Validator validator;

	/**
	 * Name saved in preferences and read when the view is created; null means none was stored yet,
	 * which leaves the field editable and lets a successful share save it.
	 */
	private String name;

	public ShareLinkDialog() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_FRAME, R.style.Theme_NoticeDialog);
		setCancelable(false);

		// The validator checks the annotated EditText fields of this object, which are assigned in
		// onViewCreated.
		validator = new Validator(this);
		validator.setValidationListener(this);

		GoogleAnalyticsHelper.trackScreen(getActivity(), Constants.SHARE_LINK_DIALOG);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.layout_share_video, container,
				false);
		return view;
	}

	/**
	 * componnet will be init in this function
	 */
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Button btnCancel = (Button) view
				.findViewById(R.id.layout_share_link_btn_cancel);
		btnDone = (Button) view
				.findViewById(R.id.layout_share_link_btn_done);
		btnCancel.setOnClickListener(this);
		btnDone.setOnClickListener(this);

		edtName = (EditText) view
				.findViewById(R.id.layout_share_link_edt_name);
		edtTitle = (EditText) view
				.findViewById(R.id.layout_share_link_edt_title);
		edtLink = (EditText) view
				.findViewById(R.id.layout_share_link_edt_link);

		name = AppController.getInstance(getActivity())
				.getSharedPreferenceHelper()
				.getString(Constants.USER_NAME, null);
		if (name != null) {
			edtName.setText(name);
			// A stored name is shown but locked, so later shares use the stored name.
			edtName.setEnabled(false);
		}
	}

	@Override
	public void onValidationSucceeded() {

		// The name is saved, both locally and on the Parse installation, only when the view found
		// no stored name.
		if (name == null) {
			AppController.getInstance(getActivity())
					.getSharedPreferenceHelper()
					.putString(Constants.USER_NAME,
							edtName.getText().toString());
			ParseInstallation parseInstallation = ParseInstallation
					.getCurrentInstallation();
			parseInstallation.put(Constants.USER_NAME, edtName.getText().toString());
			parseInstallation.saveInBackground();
		}

		// Reads the count, adds one and writes it back, so 4 becomes 5 in preferences and in the
		// installation's shared-links field.
		int shareds = AppController.getInstance(getActivity())
				.getSharedPreferenceHelper()
				.getInt(Constants.PREFERENCE_SHARED_LINKS, 0);
		AppController.getInstance(getActivity()).getSharedPreferenceHelper()
				.putInt(Constants.PREFERENCE_SHARED_LINKS, shareds + 1);
		ParseInstallation.getCurrentInstallation().put(Constants.SHARED_LINKS, shareds + 1);
		ParseInstallation.getCurrentInstallation().saveInBackground();

		Video video = new Video();

		video.put(Video.TITLE, edtTitle.getText().toString());
		video.put(Video.LINK, edtLink.getText().toString());
		video.put(Video.SHARED_BY, edtName.getText().toString());
		// A new share starts with status 0 and its likes, shares and views counters at zero.
		video.put(Video.STATUS, 0);
		video.put(Video.LIKES, 0);
		video.put(Video.SHAREDS, 0);
		video.put(Video.VIEWS, 0);

		// The save is not awaited, so the toast and the dismiss follow at once.
		video.saveInBackground();
		Toast.makeText(getActivity(), getString(R.string.msg_shared), Toast.LENGTH_SHORT).show();

		GoogleAnalyticsHelper.trackEvent(getActivity(), Constants.SHARE_LINK_DIALOG,
				Constants.CLICK_BUTTON_EVENT, Constants.SHARED_LINKS);

		dismiss();
	}

	@Override
	public void onValidationFailed(View failedView, Rule<?> failedRule) {
		// Puts the rule's message on a failing EditText and focuses it; any other view type gets a
		// toast instead.
		String message = failedRule.getFailureMessage();

		if (failedView instanceof EditText) {
			failedView.requestFocus();
			((EditText) failedView).setError(message);
		} else {
			Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_share_link_btn_cancel:
			GoogleAnalyticsHelper.trackEvent(getActivity(), Constants.SHARE_LINK_DIALOG,
					Constants.CLICK_BUTTON_EVENT, Constants.CANCEL_SHARE_LINK_DIALOG);
			dismiss();
			break;
		case R.id.layout_share_link_btn_done:
			validator.validate();
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Window window = getDialog().getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The window fills the width but only wraps its content's height, unlike ProfileDialog's
		// full-screen window.
		window.setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
	}
}
