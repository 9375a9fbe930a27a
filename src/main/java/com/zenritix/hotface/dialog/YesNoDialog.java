/*
 * Asks a yes/no question using a message and button texts from the caller, and picks one of two
 * background selectors for the OK button. Each button dismisses the dialog and then, if a listener
 * was set, calls onCancel or onOk. Back presses and outside taps are disabled, so the dialog
 * closes only through a button press.
 */
package com.zenritix.hotface.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenritix.facehot.R;
import com.zenritix.hotface.base.BaseDialog;
import com.zenritix.hotface.interfaces.OnYesNoDialogListener;

public class YesNoDialog extends BaseDialog implements OnClickListener {
	
	private String msg;
	private String btnCancelText;
	private String btnOkText;
	
	private OnYesNoDialogListener onYesNoDialogListener;
	private TextView tvCancel;
	private TextView tvOk;
	private TextView tvMsg;
	
	/**
	 * Chooses the OK background in onViewCreated: the favorite selector when true, the nope
	 * selector otherwise.
	 */
	private boolean isFavorite;
	
	
	/**
	 * The system recreates the fragment through this one; its texts and listener are then unset.
	 */
	public YesNoDialog() {
		super();
	}

	public YesNoDialog(String msg, String btnCancelText, String btnOkText, boolean isFavorite) {
		super();
		this.msg = msg;
		this.btnCancelText = btnCancelText;
		this.btnOkText = btnOkText;
		this.isFavorite = isFavorite;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_FRAME, R.style.Theme_NoticeDialog);
		setCancelable(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.yes_no_dialog, container, false);
		return view;
	}
	
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		tvMsg = (TextView) view.findViewById(R.id.yes_no_dialog_tv_msg);
		tvCancel = (TextView) view.findViewById(R.id.yes_no_dialog_tv_cancel);
		tvOk = (TextView) view.findViewById(R.id.yes_no_dialog_tv_ok);
		
		if(isFavorite){
			tvOk.setBackgroundResource(R.drawable.btn_favorite_dialog_selector);
		}else{
			tvOk.setBackgroundResource(R.drawable.btn_nope_dialog_selector);
		}
		
		tvMsg.setText(msg);
		tvCancel.setText(btnCancelText);
		tvOk.setText(btnOkText);
		
		tvOk.setOnClickListener(this);
		tvCancel.setOnClickListener(this);	
	}

	public OnYesNoDialogListener getOnYesNoDialogListener() {
		return onYesNoDialogListener;
	}

	/**
	 * This has to be set before a button is pressed; the listener is a plain field and is not
	 * restored if the fragment is recreated.
	 */
	public void setOnYesNoDialogListener(
			OnYesNoDialogListener onYesNoDialogListener) {
		this.onYesNoDialogListener = onYesNoDialogListener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yes_no_dialog_tv_cancel:
			// Dismisses before calling back, so the callback runs after the dialog has already
			// been asked to close.
			dismiss();
			if(onYesNoDialogListener != null){
				onYesNoDialogListener.onCancel();
			}
			break;
		case R.id.yes_no_dialog_tv_ok:
			dismiss();
			if(onYesNoDialogListener != null){
				onYesNoDialogListener.onOk();
			}
			break;
		}
	}
}
