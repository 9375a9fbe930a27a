/*
 * Shows a splash layout, logs the screen, fills in missing local data, and after 1.5 seconds opens
 * the main screen. A user name missing from shared preferences is copied from the Parse
 * installation. On the first launch without a stored join date, the launch is logged as a new user
 * and the current date is saved. The onDestroy cleanup cancels the pending switch if the splash
 * goes away early.
 */
package com.zenritix.facehot;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.parse.ParseInstallation;
import com.zenritix.hotface.analytics.GoogleAnalyticsHelper;
import com.zenritix.hotface.app.AppController;
import com.zenritix.hotface.base.BaseActivity;
import com.zenritix.hotface.utils.Constants;
import com.zenritix.hotface.utils.Utils;

import java.util.Date;

public class SplashScreenActivity extends BaseActivity{

	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.splash_screen);
		GoogleAnalyticsHelper.trackScreen(this, Constants.SPLASH_SCREEN);
		// Retrieve name
		String name = AppController.getInstance(this).getSharedPreferenceHelper().getString(Constants.USER_NAME, null);
		
		if (name == null) {
			name = ParseInstallation.getCurrentInstallation().getString(Constants.USER_NAME);
			// An empty or missing name is not stored, so later launches ask the installation
			// again.
			if (name != null && name.length() > 0) {
				AppController.getInstance(this).getSharedPreferenceHelper().putString(Constants.USER_NAME, name);
			}
		}
		
		String joinedAtString = AppController.getInstance(this).getSharedPreferenceHelper().getString(Constants.PREFERENCE_JOINED_AT, null);
		// The date is written only when absent, so the new-user screen is logged once for as long
		// as the preferences are kept.
		if (joinedAtString == null) {
			GoogleAnalyticsHelper.trackScreen(this, Constants.NEW_USER);
			AppController.getInstance(this).getSharedPreferenceHelper().putString(Constants.PREFERENCE_JOINED_AT, Utils.date2String(new Date()));
		}
		
		
		handler = new Handler();
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
				startActivity(intent);
				
				// Finishing the splash keeps back from the main screen from returning here.
				finish();
			}
		}, 1500);
			
	}

	@Override
	protected void onDestroy() {
		// A splash screen that goes before the delay ends opens nothing; a recreated one posts
		// its own.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
