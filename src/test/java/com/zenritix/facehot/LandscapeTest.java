/*
 * Checks the landscape player. The rotation button on the home screen starts
 * LandscapeMainActivity, which plays queued videos one at a time in a web view and steps through
 * them with next and previous. assertPlaying compares the shown title and the last URL loaded into
 * the web view, which is an embed address with autoplay on.
 */
package com.zenritix.facehot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LandscapeTest extends AppTestBase {

	private static void assertPlaying(LandscapeMainActivity landscape, String title, String youtubeId) {
		assertEquals(title, ((TextView) landscape.findViewById(R.id.landscape_tv_title)).getText().toString());
		assertEquals("http://localhost:1337/embed/" + youtubeId + "?autoplay=1",
				shadowOf((WebView) landscape.findViewById(R.id.landscape_youtube_view)).getLastLoadedUrl());
	}

	@Test
	public void landscapeStepsThroughTheQueuedVideos() throws Exception {
		seedVideo("A", "hfVideo0001", 1, 0, 0);
		seedVideo("B", "hfVideo0002", 1, 0, 0);
		seedVideo("C", "hfVideo0003", 1, 0, 0);
		seedVideo("D", "hfVideo0004", 1, 0, 0);
		MainActivity main = launch();

		// The started intent is handed to a LandscapeMainActivity that Robolectric builds and sets
		// up.
		main.findViewById(R.id.home_fragment_imv_ratation).performClick();
		LandscapeMainActivity landscape = Robolectric.buildActivity(LandscapeMainActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		// Playback starts at B. Next moves to A, a second next stays on A, and previous goes back
		// to B.
		assertPlaying(landscape, "B", "hfVideo0002");
		landscape.findViewById(R.id.landscape_imv_next).performClick();
		assertPlaying(landscape, "A", "hfVideo0001");
		landscape.findViewById(R.id.landscape_imv_next).performClick();
		assertPlaying(landscape, "A", "hfVideo0001");
		landscape.findViewById(R.id.landscape_imv_previous).performClick();
		assertPlaying(landscape, "B", "hfVideo0002");

		// Re-rotation finishes the landscape activity.
		landscape.findViewById(R.id.landscape_imv_re_rotation).performClick();
		assertTrue(landscape.isFinishing());
	}
}
