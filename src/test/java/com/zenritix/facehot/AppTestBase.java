package com.zenritix.facehot;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.parse.Parse;
import com.zenritix.hotface.app.AppController;
import com.zenritix.hotface.app.AppData;
import com.zenritix.hotface.app.Config;
import com.zenritix.hotface.database.DatabaseHelper;
import com.zenritix.hotface.fragment.HomeFragment;
import com.zenritix.hotface.views.VideoCard;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as the manifest does, against the stand-in server of stubs/ (stubs/start), on
 * data each test seeds through Parse's REST API with the master key.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	static final String LINK = "https://www.youtube.com/watch?v=";

	@Before
	public void clearServerAndAppData() throws Exception {
		// Each test starts with no Video or installation objects on the server, and with no videos
		// or filter in AppData.
		rest("DELETE", "purge/Video", null);
		rest("DELETE", "purge/_Installation", null);
		AppData.setVideos(null);
		AppData.setFilterType(null);
	}

	/** The app's singletons outlive a test here, unlike on a device: each test starts anew. */
	@After
	public void resetSingletons() throws Exception {
		// Clears the private static instance, so the next getInstance builds a new controller on
		// the current application.
		Field instance = AppController.class.getDeclaredField("mInstance");
		instance.setAccessible(true);
		instance.set(null, null);
		resetParse();
	}

	static void resetParse() throws Exception {
		// Parse keeps static state. Clearing the queue and calling the private destroy lets the
		// next test initialize it again.
		Field queue = Parse.class.getDeclaredField("eventuallyQueue");
		queue.setAccessible(true);
		queue.set(null, null);
		Method destroy = Parse.class.getDeclaredMethod("destroy");
		destroy.setAccessible(true);
		destroy.invoke(null);
	}

	/**
	 * Every call carries the application id and the master key.
	 */
	static JSONObject rest(String method, String path, String body) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(Config.PARSE_SERVER_URL + path).openConnection();
		connection.setRequestMethod(method);
		connection.setRequestProperty("X-Parse-Application-Id", Config.PARSE_APPLICATION_ID);
		connection.setRequestProperty("X-Parse-Master-Key", "local-master-key");
		if (body != null) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json");
			// setDoOutput must come before getOutputStream, or the body cannot be written.
			connection.getOutputStream().write(body.getBytes("UTF-8"));
		}
		int code = connection.getResponseCode();
		// Codes of 400 and above are read from the error stream, so error answers parse as JSON
		// instead of throwing.
		InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
		return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
	}

	/** Seeds a Video of the catalogue id youtubeId and returns its objectId. */
	static String seedVideo(String title, String youtubeId, int status, int views, int likes) throws Exception {
		JSONObject video = new JSONObject().put("title", title).put("videoLink", LINK + youtubeId)
				.put("status", status).put("views", views).put("likes", likes).put("shareds", 0);
		// The server answers a POST with the new object's objectId.
		return rest("POST", "classes/Video", video.toString()).getString("objectId");
	}

	static JSONArray find(String className, JSONObject where) throws Exception {
		return rest("GET", "classes/" + className + "?where=" + URLEncoder.encode(where.toString(), "UTF-8"), null)
				.getJSONArray("results");
	}

	/** Waits until the server holds exactly one object of the class that matches where. */
	static void waitForOnServer(String className, JSONObject where) throws InterruptedException {
		waitFor(() -> {
			try {
				// Exactly one match is required. None, or duplicates, keep it waiting.
				return find(className, where).length() == 1;
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
	}

	/** Idles the main looper, giving background work time, until the condition holds. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 300 rounds. Each advances the looper 50 ms and sleeps 50 ms, so it gives up
		// after about 15 s of real time.
		for (int i = 0; i < 300; i++) {
			// Idling runs work posted to the main thread. The sleep gives background threads time
			// to finish.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(50);
		}
		fail("timed out");
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Static, so the helpers and the test share the controller of the last launch. Each launch
	 * replaces it.
	 */
	static ActivityController<MainActivity> mainController;

	/** The manifest's launcher, on to MainActivity once its deck has loaded. */
	static MainActivity launch() throws Exception {
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		// 1500 ms of looper time lets the splash start its next activity.
		idle(1500);
		// Reuses the intent the splash sent, so MainActivity starts with what the splash passed
		// on.
		Intent intent = shadowOf(splash).getNextStartedActivity();
		mainController = Robolectric.buildActivity(MainActivity.class, intent).setup();
		waitForDeck();
		return mainController.get();
	}

	static View dialogView(MainActivity main, String tag) {
		idle(50);
		// Idling first lets a pending fragment transaction commit before the lookup.
		return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag)).getView();
	}

	static void waitForDismiss(MainActivity main, String tag) throws InterruptedException {
		waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(tag) == null);
	}

	/** Waits for the deck's query: its progress dialog closes. */
	static void waitForDeck() throws InterruptedException {
		waitFor(() -> {
			Dialog dialog = ShadowDialog.getLatestDialog();
			// The deck counts as loaded once the latest dialog is a progress dialog that is no
			// longer showing.
			return dialog instanceof ProgressDialog && !dialog.isShowing();
		});
	}

	static HomeFragment home(MainActivity main) {
		return (HomeFragment) main.mainFragment;
	}

	static DatabaseHelper database() {
		return AppController.getInstance(RuntimeEnvironment.getApplication()).getDatabaseHelper();
	}

	/** A finger pressing the view, moving dx pixels sideways and lifting. */
	static void swipe(View view, float dx) {
		// Starts at x 100. A positive dx moves right, a negative one left.
		touch(view, MotionEvent.ACTION_DOWN, 100);
		touch(view, MotionEvent.ACTION_MOVE, 100 + dx);
		touch(view, MotionEvent.ACTION_UP, 100 + dx);
	}

	static String topTitle(MainActivity main) {
		VideoCard card = home(main).getContentMain();
		// Null when the deck shows no card.
		return card == null ? null : card.getVideo().getTitle();
	}

	/** Taps a view of the dialog fragment shown under tag. */
	static void clickInDialog(MainActivity main, String tag, int id) {
		idle(50);
		DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
		dialog.getDialog().findViewById(id).performClick();
		idle(50);
	}

	/** Clicks a view of the current screen and waits until the top card is another one. */
	static void clickAndWaitForNextCard(MainActivity main, int id) throws InterruptedException {
		VideoCard before = home(main).getContentMain();
		main.findViewById(id).performClick();
		// Compares card identity, not titles, so a new card with the same title still counts.
		waitFor(() -> home(main).getContentMain() != before);
	}

	/** One touch event on the view, x pixels across. */
	static void touch(View view, int action, float x) {
		long now = System.currentTimeMillis();
		// Down time and event time are equal. y is fixed at 100 and the meta state is 0.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 100, 0));
	}

	static String log(String tag) {
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			// Only INFO and above are kept. Debug and verbose lines are dropped.
			if (item.type >= Log.INFO) {
				text.append(item.msg).append('\n');
			}
		}
		return text.toString();
	}
}
