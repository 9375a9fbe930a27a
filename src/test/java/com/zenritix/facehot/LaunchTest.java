/*
 * Follows the splash screen through a first launch and a later one. The first launch copies the
 * installation's name into the app preferences, stores today as the join date and logs the
 * NEW_USER screen to the tracker. After a delay it opens MainActivity and finishes. A second
 * launch, with a join date already stored, keeps that date and logs no NEW_USER.
 */
package com.zenritix.facehot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import com.parse.ParseInstallation;
import com.zenritix.hotface.app.Clip4UApplication;
import com.zenritix.hotface.utils.Constants;
import com.zenritix.hotface.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Date;

public class LaunchTest extends AppTestBase {

	@Test
	public void splashKeepsJoinDateAndInstallationNameThenOpensMain() throws Exception {
		Clip4UApplication application = (Clip4UApplication) RuntimeEnvironment.getApplication();
		// getTracker returns the same tracker for the same name on each call.
		assertSame(application.getTracker(Clip4UApplication.TrackerName.APP_TRACKER),
				application.getTracker(Clip4UApplication.TrackerName.APP_TRACKER));
		ParseInstallation.getCurrentInstallation().put("name", "Ann");

		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		SharedPreferences preferences = application.getSharedPreferences(Constants.PREFERENCE_NAME, 0);
		assertEquals("Ann", preferences.getString("name", null));
		assertEquals(Utils.date2String(new Date()), preferences.getString("PREFERENCE_JOINED_AT", null));
		assertTrue(log("Tracker").contains("screen=NEW_USER"));

		// Nothing has started at 1400 ms, and MainActivity has started by 1500 ms, so the splash
		// delay falls between the two.
		idle(1400);
		assertNull(shadowOf(splash).getNextStartedActivity());
		idle(100);
		assertEquals(MainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// A later launch keeps the first join date and is no new user.
		preferences.edit().putString("PREFERENCE_JOINED_AT", "01/02/2020").commit();
		// Clearing the log makes the NEW_USER check see only the second launch.
		ShadowLog.clear();
		Robolectric.buildActivity(SplashScreenActivity.class).setup();
		assertEquals("01/02/2020", preferences.getString("PREFERENCE_JOINED_AT", null));
		assertFalse(log("Tracker").contains("NEW_USER"));
	}
}
