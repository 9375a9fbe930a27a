package com.zenritix.facehot;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.parse.ParseInstallation;
import com.zenritix.hotface.analytics.GoogleAnalyticsHelper;
import com.zenritix.hotface.app.AppController;
import com.zenritix.hotface.base.BaseActivity;
import com.zenritix.hotface.utils.Utils;

import java.util.Date;

public class SplashScreenActivity extends BaseActivity{

	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.splash_screen);
		GoogleAnalyticsHelper.trackScreen(this, "SPLASH_SCREEN");
		// Retrieve name
		String name = AppController.getInstance(this).getSharedPreferenceHelper().getString("name", null);
		
		// The name is copied from the Parse installation only when it is missing locally, and an
		// empty name is not stored, so the lookup repeats on later launches.
		if (name == null) {
			name = ParseInstallation.getCurrentInstallation().getString("name");
			if (name != null && name.length() > 0) {
				AppController.getInstance(this).getSharedPreferenceHelper().putString("name", name);
			}
		}
		
		String joinedAtString = AppController.getInstance(this).getSharedPreferenceHelper().getString("PREFERENCE_JOINED_AT", null);
		// The first launch, marked by a missing join date, is tracked once as NEW_USER. The join
		// date is stored so later launches skip this step.
		if (joinedAtString == null) {
			GoogleAnalyticsHelper.trackScreen(this, "NEW_USER");
			AppController.getInstance(this).getSharedPreferenceHelper().putString("PREFERENCE_JOINED_AT", Utils.date2String(new Date()));
		}
		
		
		handler = new Handler();
		// Opens MainActivity after 1500 ms, and finish() removes the splash screen from the back
		// stack so back does not return to it.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
				startActivity(intent);
				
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
