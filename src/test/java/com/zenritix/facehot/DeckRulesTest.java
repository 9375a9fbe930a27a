package com.zenritix.facehot;

import static org.junit.Assert.assertEquals;

import com.parse.Parse;
import com.zenritix.hotface.app.AppData;
import com.zenritix.hotface.app.Config;
import com.zenritix.hotface.models.PastVideo;
import com.zenritix.hotface.models.Video;
import com.zenritix.hotface.utils.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.List;

public class DeckRulesTest extends AppTestBase {

	@Test
	public void notWatchedLeavesOutOnlyViewedVideosTheOthersEveryPastOne() throws Exception {
		String viewed = seedVideo("Viewed", "hfVideo0001", 1, 1, 0);
		String skipped = seedVideo("Skipped", "hfVideo0002", 1, 9, 0);
		seedVideo("Popular", "hfVideo0003", 1, 5, 0);
		seedVideo("Newest", "hfVideo0004", 1, 2, 0);
		database().getTablePastVideo().insertRow(new PastVideo(viewed, "Mon", 0, 1));
		database().getTablePastVideo().insertRow(new PastVideo(skipped, "Mon", 0, 0));

		MainActivity main = launch();
		assertEquals("Newest", topTitle(main));
		assertEquals(2, home(main).fltBody.getChildCount());

		main.btnChooseCategory.setSelection(1);
		waitForDeck();
		assertEquals("Popular", topTitle(main));
		assertEquals(2, home(main).fltBody.getChildCount());

		main.btnChooseCategory.setSelection(4);
		waitForDeck();
		assertEquals("Skipped", topTitle(main));
		assertEquals(1, AppData.getVideos().size());
	}

	@Test
	public void nextPageSkipsTheFirstHundred() throws Exception {
		for (int i = 0; i < 112; i++) {
			seedVideo("Video " + i, "hfVideo0003", 1, 0, 0);
		}
		RuntimeEnvironment.getApplication().getSharedPreferences(Constants.PREFERENCE_NAME, 0).edit()
				.putBoolean("PREFERENCE_SHOW_LIKE_DIALOG", false).commit();

		MainActivity main = launch();
		List<Video> videos = AppData.getVideos();
		assertEquals(98, videos.size());
		videos.subList(11, videos.size()).clear();

		// The like queues one more card: ten are left, so the page after the first 100 comes.
		clickAndWaitForNextCard(main, R.id.home_fragment_imv_like);
		// That query is built before the like's past row is written: skipping 100 of the 112 leaves 12.
		waitFor(() -> AppData.getVideos().size() == 22);
	}

	@Test
	public void unreachableServerSaysTheConnectionFailed() throws Exception {
		resetSingletons();
		Parse.initialize(new Parse.Configuration.Builder(RuntimeEnvironment.getApplication())
				.applicationId(Config.PARSE_APPLICATION_ID).clientKey(Config.PARSE_CLIENT_KEY)
				.server("http://localhost:9/parse/").build());
		Method retryDelay = Class.forName("com.parse.ParseRequest").getMethod("setDefaultInitialRetryDelay", long.class);
		retryDelay.setAccessible(true);
		retryDelay.invoke(null, 1L);
		try {
			MainActivity main = launch();
			assertEquals(main.getString(R.string.msg_connection_failed), ShadowToast.getTextOfLatestToast());
			assertEquals(0, home(main).fltBody.getChildCount());
		} finally {
			retryDelay.invoke(null, 1000L);
		}
	}
}
