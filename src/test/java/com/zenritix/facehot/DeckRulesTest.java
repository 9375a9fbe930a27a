/*
 * Exercises how the home deck picks and pages videos from a Parse server. The first test seeds
 * four videos and marks two as past, one viewed and one not, then checks the deck for the default
 * category, selection 1 and selection 4. The second pages through 112 videos and makes the
 * next-page request fail against an address where no server answers. It then points Parse back at
 * the configured server and expects the request to be made again. startParse and retryDelay change
 * static Parse state, so the @After method restores the retry delay for later tests.
 */
package com.zenritix.facehot;

import static org.junit.Assert.assertEquals;

import com.parse.Parse;
import com.parse.ParseObject;
import com.zenritix.hotface.app.AppData;
import com.zenritix.hotface.app.Config;
import com.zenritix.hotface.models.PastVideo;
import com.zenritix.hotface.models.Video;
import com.zenritix.hotface.utils.Constants;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.List;

public class DeckRulesTest extends AppTestBase {

	@Test
	public void notWatchedLeavesOutOnlyViewedVideosTheOthersEveryPastOne() throws Exception {
		// The fourth seed argument is the view count. The default category leaves out both past
		// videos, so Newest, seeded last, is on top.
		String viewed = seedVideo("Viewed", "hfVideo0001", 1, 1, 0);
		String skipped = seedVideo("Skipped", "hfVideo0002", 1, 9, 0);
		seedVideo("Popular", "hfVideo0003", 1, 5, 0);
		seedVideo("Newest", "hfVideo0004", 1, 2, 0);
		database().getTablePastVideo().insertRow(new PastVideo(viewed, "Mon", 0, 1));
		database().getTablePastVideo().insertRow(new PastVideo(skipped, "Mon", 0, 0));

		MainActivity main = launch();
		assertEquals("Newest", topTitle(main));
		assertEquals(2, home(main).fltBody.getChildCount());

		// Selection 1 puts Popular, with 5 views, above Newest. Skipped has the most views, 9, but
		// is left out because it is a past video.
		main.btnChooseCategory.setSelection(1);
		waitForDeck();
		assertEquals("Popular", topTitle(main));
		assertEquals(2, home(main).fltBody.getChildCount());

		// Selection 4 yields a single video: the past one whose view flag is 0.
		main.btnChooseCategory.setSelection(4);
		waitForDeck();
		assertEquals("Skipped", topTitle(main));
		assertEquals(1, AppData.getVideos().size());
	}

	@Test
	public void nextPageSkipsOnlyTheQueuedVideosAndComesAgainAfterAFailure() throws Exception {
		for (int i = 0; i < 112; i++) {
			seedVideo("Video " + i, "hfVideo0003", 1, 0, 0);
		}
		// With the like dialog turned off, each like click moves the deck without asking first.
		RuntimeEnvironment.getApplication().getSharedPreferences(Constants.PREFERENCE_NAME, 0).edit()
				.putBoolean("PREFERENCE_SHOW_LIKE_DIALOG", false).commit();

		MainActivity main = launch();
		List<Video> videos = AppData.getVideos();
		// 98 of the 112 seeded videos come in the first page.
		assertEquals(98, videos.size());
		// All but eleven of the first page have been seen.
		for (Video video : videos.subList(11, videos.size())) {
			database().getTablePastVideo().insertRow(new PastVideo(video.getObjectId(), "Mon", 0, 0));
		}
		videos.subList(11, videos.size()).clear();

		// The like queues one more card: ten are left, so the next page is asked for, and fails.
		startParse("http://localhost:9/parse/");
		clickAndWaitForNextCard(main, R.id.home_fragment_imv_like);
		waitFor(() -> "L\u1ed7i".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(10, AppData.getVideos().size());

		// The next like asks again. Seen videos are left out, so only the 12 queued ones are
		// skipped, and the 12 never fetched come.
		startParse(Config.PARSE_SERVER_URL);
		clickAndWaitForNextCard(main, R.id.home_fragment_imv_like);
		// 21 is the 9 cards left once this like takes one, plus the 12 fetched.
		waitFor(() -> AppData.getVideos().size() == 21);
	}

	@Test
	public void unreachableServerSaysTheConnectionFailed() throws Exception {
		startParse("http://localhost:9/parse/");
		MainActivity main = launch();
		assertEquals(main.getString(R.string.msg_connection_failed), ShadowToast.getTextOfLatestToast());
		assertEquals(0, home(main).fltBody.getChildCount());
	}

	/** Starts Parse anew against url, as the application does, retrying a failed request at once. */
	private static void startParse(String url) throws Exception {
		resetParse();
		ParseObject.registerSubclass(Video.class);
		Parse.initialize(new Parse.Configuration.Builder(RuntimeEnvironment.getApplication())
				.applicationId(Config.PARSE_APPLICATION_ID).clientKey(Config.PARSE_CLIENT_KEY)
				.server(url).build());
		retryDelay(1L);
	}

	@After
	public void usualRetryDelay() throws Exception {
		retryDelay(1000L);
	}

	/**
	 * Sets the static initial retry delay on ParseRequest through reflection. invoke gets null as
	 * its receiver because the method is static, and the value holds for every later request until
	 * it is changed again.
	 */
	private static void retryDelay(long millis) throws Exception {
		Method retryDelay = Class.forName("com.parse.ParseRequest").getMethod("setDefaultInitialRetryDelay", long.class);
		retryDelay.setAccessible(true);
		retryDelay.invoke(null, millis);
	}
}
