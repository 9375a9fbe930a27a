/*
 * Static helpers for delayed keyboard hiding, date formatting, dp-to-pixel conversion, screen
 * width and YouTube links. getYoutubeId is the shared step: getYoutubeThumbnailUrl and
 * getYoutubeDuration both build their URLs from its result. getYoutubeDuration makes a blocking
 * HTTP call, reads the JSON reply and turns its ISO 8601 duration into clock text, returning null
 * on any failure.
 */
package com.zenritix.hotface.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zenritix.hotface.app.Config;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

	/**
	 * Hours, minutes and seconds are each optional, so groups 1 to 3 are null when a part is
	 * absent; a duration with days, such as P1DT2H, does not match at all.
	 */
	private static final Pattern YOUTUBE_DURATION = Pattern.compile("PT(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?");

	/**
	 * Hides the keyboard of the focused view after delay milliseconds.
	 */
	public static void hideSoftKeyboard(final Activity activity, int delay) {
		// new Handler() binds to the calling thread's looper, so this needs a looper thread; the
		// focused view is read when the runnable runs, not when it is posted.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				View view = activity.getCurrentFocus();
				// With no focused view there is no window token, so nothing is hidden.
				if (view != null) {
					InputMethodManager inputMethodManager = (InputMethodManager) activity
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
			}
		}, delay);
	}

	public static String date2String(Date date) {
		// SimpleDateFormat is not thread-safe, so a fresh one is made each call; day and month are
		// padded to two digits, with a four-digit year.
		return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date);
	}

	public static float convertDpToPixel(float dp, Context context) {
		// densityDpi divided by the 160 dpi baseline: at 480 dpi, 8 dp gives 8 * 480 / 160 = 24
		// px.
		return dp * context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT;
	}

	public static int getWidthScreen(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * The id of a link such as https://www.youtube.com/watch?v=ID or https://youtu.be/ID.
	 */
	public static String getYoutubeId(String link) {
		Uri uri = Uri.parse(link);
		// Short links carry the id as the last path segment; any other link reads the v query
		// parameter, which is null when absent.
		if ("youtu.be".equals(uri.getHost())) {
			return uri.getLastPathSegment();
		}
		return uri.getQueryParameter("v");
	}

	public static String getYoutubeThumbnailUrl(String link) {
		return Config.YOUTUBE_THUMBNAIL_URL + getYoutubeId(link) + "/0.jpg";
	}

	/**
	 * Asks the YouTube data API on the calling thread, so it must not run on the main thread.
	 * PT4M13S becomes 4:13 and PT1H2M3S 1:02:03; null when the video or the answer is missing.
	 */
	public static String getYoutubeDuration(Context context, String link) {
		HttpURLConnection connection = null;
		try {
			// The id is URL-encoded; a null id makes encode throw NullPointerException, which the
			// RuntimeException catch below turns into null.
			URL url = new URL(Config.YOUTUBE_DATA_API_URL + "?id=" + URLEncoder.encode(getYoutubeId(link), "UTF-8")
					+ "&part=contentDetails&key=" + Config.DEVELOPER_KEY);
			connection = (HttpURLConnection) url.openConnection();
			// Any status other than 200 returns null without reading the body.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			// The \A delimiter makes the whole stream one token; an empty body throws
			// NoSuchElementException and yields null.
			String response = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
			JSONArray items = new JSONObject(response).getJSONArray("items");
			// An unknown id comes back as an empty items array.
			if (items.length() == 0) {
				return null;
			}
			Matcher matcher = YOUTUBE_DURATION.matcher(items.getJSONObject(0)
					.getJSONObject("contentDetails").getString("duration"));
			if (!matcher.matches()) {
				return null;
			}
			// A missing part counts as 0: PT2H gives hours 2, minutes 0 and seconds 0, which
			// formats as 2:00:00.
			int hours = matcher.group(1) == null ? 0 : Integer.parseInt(matcher.group(1));
			int minutes = matcher.group(2) == null ? 0 : Integer.parseInt(matcher.group(2));
			int seconds = matcher.group(3) == null ? 0 : Integer.parseInt(matcher.group(3));
			if (hours > 0) {
				return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
			}
			// Without hours, minutes are not padded: PT45S gives 0:45.
			return String.format(Locale.US, "%d:%02d", minutes, seconds);
		} catch (IOException | JSONException | RuntimeException e) {
			return null;
		} finally {
			// Runs on every path, including the early returns, so each connection opened here is
			// released.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
