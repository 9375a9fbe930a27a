/*
 * Application subclass that sets up Parse when the process starts and hands out analytics trackers
 * on demand. onCreate registers Video as a Parse subclass and then initialises Parse with the id,
 * client key and server from Config. getTracker builds each tracker the first time it is asked for
 * and caches it in mTrackers.
 */
package com.zenritix.hotface.app;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.parse.Parse;
import com.parse.ParseObject;
import com.zenritix.facehot.R;
import com.zenritix.hotface.models.Video;

import java.util.HashMap;

/**
 * Starts Parse against the configured server and keeps one analytics tracker per TrackerName.
 */
public class Clip4UApplication extends Application {

	public enum TrackerName {
		APP_TRACKER, ECOMMERCE_TRACKER
	}

	private HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	@Override
	public void onCreate() {
		super.onCreate();
		// Registered before Parse.initialize, so Parse can build Video instances for objects of
		// that class.
		ParseObject.registerSubclass(Video.class);
		Parse.initialize(new Parse.Configuration.Builder(this)
				.applicationId(Config.PARSE_APPLICATION_ID)
				.clientKey(Config.PARSE_CLIENT_KEY)
				.server(Config.PARSE_SERVER_URL)
				.build());
	}

	/**
	 * Synchronized so that concurrent first calls for one name create a single tracker;
	 * APP_TRACKER is built from global_tracker, and any other name from ecommerce_tracker.
	 */
	public synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			Tracker tracker = (trackerId == TrackerName.APP_TRACKER)
					? analytics.newTracker(R.xml.global_tracker)
					: analytics.newTracker(R.xml.ecommerce_tracker);
			mTrackers.put(trackerId, tracker);
		}
		return mTrackers.get(trackerId);
	}
}
