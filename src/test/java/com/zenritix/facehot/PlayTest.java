/*
 * Opens the top video with a zero-length swipe and builds PlayVideoActivity from the started
 * intent. It checks that the web view loads the video's autoplay embed address, that the local
 * server answers it with 200, and that the play screen is logged to the tracker.
 */
package com.zenritix.facehot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.HttpURLConnection;
import java.net.URL;

public class PlayTest extends AppTestBase {

	@Test
	public void playerPlaysTheVideoItWasGiven() throws Exception {
		seedVideo("Played", "hfVideo0004", 1, 0, 0);
		MainActivity main = launch();
		swipe(home(main).getContentMain(), 0);

		PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		String url = shadowOf((WebView) player.findViewById(R.id.youtube_view)).getLastLoadedUrl();
		assertEquals("http://localhost:1337/embed/hfVideo0004?autoplay=1", url);
		assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
		assertTrue(log("Tracker").contains("screen=PLAY_VIDEO_SCREEN"));
	}
}
