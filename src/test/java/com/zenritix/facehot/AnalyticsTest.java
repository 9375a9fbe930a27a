/*
 * Launches the app and reads the log lines of the Tracker and AppEventsLogger tags to check the
 * splash and home screen hits, the New filter event and the Facebook app activation, then pauses
 * the main activity and checks for the deactivation.
 */
package com.zenritix.facehot;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AnalyticsTest extends AppTestBase {

	@Test
	public void screensAndEventsReachTheTrackers() throws Exception {
		launch();
		String hits = log("Tracker");
		assertTrue(hits, hits.contains("global_tracker screen=SPLASH_SCREEN"));
		assertTrue(hits, hits.contains("screen=HOME_PAGE"));
		// The hits are joined by newlines, so (?s) is needed for .* to match across lines.
		assertTrue(hits, hits.matches("(?s).*action=FILTER_KEY.*") && hits.contains("label=New"));
		assertTrue(log("AppEventsLogger").contains("activateApp YOUR_FACEBOOK_APP_ID"));

		mainController.pause();
		assertTrue(log("AppEventsLogger").contains("deactivateApp YOUR_FACEBOOK_APP_ID"));
	}
}
