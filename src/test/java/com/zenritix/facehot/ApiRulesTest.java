/*
 * Checks the request plumbing against the local server: a GET with encoded parameters, a failing
 * request, ParseResponse run with no input, and LinkStatus's defaults for keys that are missing.
 * Recorder writes each callback as a string, so each test can compare the whole order of calls
 * with one list.
 */
package com.zenritix.facehot;

import static org.junit.Assert.assertEquals;

import com.android.volley.VolleyError;
import com.zenritix.hotface.api.BaseRequest;
import com.zenritix.hotface.api.ParseResponse;
import com.zenritix.hotface.interfaces.ResponseListener;
import com.zenritix.hotface.models.LinkStatus;
import com.zenritix.hotface.utils.Constants;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiRulesTest extends AppTestBase {

	/** Records the calls it gets; onExecute parses the answer as LinkStatus does in VideoCard. */
	private static class Recorder implements ResponseListener {
		/**
		 * Filled in callback order, for example pre, execute, post.
		 */
		final List<String> calls = new ArrayList<String>();

		@Override
		public void onPreExecute() {
			calls.add("pre");
		}

		@Override
		public Object onExecute(String response) {
			calls.add("execute");
			try {
				return new LinkStatus(new JSONObject(response));
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		}

		@Override
		public void onPostExecute(Object result) {
			// A result is written as "post <url> <like_count>", so a single string checks both
			// parsed fields.
			calls.add(result == null ? "post null" : "post " + ((LinkStatus) result).getUrl() + " " + ((LinkStatus) result).getLike_count());
		}

		@Override
		public void onError(VolleyError error) {
			calls.add("error");
		}
	}

	@Test
	public void getSendsItsParamsAsAnEncodedQueryString() throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("urls", "https://youtu.be/hfVideo0002");
		params.put("format", "json");
		Recorder recorder = new Recorder();
		new BaseRequest(RuntimeEnvironment.getApplication(), params, recorder).getRequest(Constants.URL_FACEBOOK_LINK_STATUS, "stats");
		// The three callbacks pre, execute and post arrive asynchronously, so the test waits for
		// all three.
		waitFor(() -> recorder.calls.size() == 3);
		// The url in the posted result shows that the urls parameter reached the server intact,
		// and the server answered 7 likes for it.
		assertEquals("[pre, execute, post https://youtu.be/hfVideo0002 7]", recorder.calls.toString());
	}

	@Test
	public void failedRequestReportsTheErrorThenPostsNull() throws Exception {
		Recorder recorder = new Recorder();
		// Empty parameters and a path the server does not know, so the request fails.
		new BaseRequest(RuntimeEnvironment.getApplication(), new HashMap<String, String>(), recorder)
				.getRequest("http://localhost:1337/method/unknown", "unknown");
		waitFor(() -> recorder.calls.size() == 3);
		// On failure onExecute is skipped and onPostExecute still runs, with null.
		assertEquals("[pre, error, post null]", recorder.calls.toString());
	}

	@Test
	public void parseResponseWithNoInputPostsNull() throws Exception {
		Recorder recorder = new Recorder();
		// Run with no input, it calls neither onPreExecute nor onExecute; only the null post
		// arrives.
		new ParseResponse(recorder).execute();
		waitFor(() -> recorder.calls.size() == 1);
		assertEquals("[post null]", recorder.calls.toString());
	}

	@Test
	public void linkStatusCountsMissingKeysAsZero() throws Exception {
		// Only like_count is present, so url reads as "" and the other two counts read as 0.
		LinkStatus status = new LinkStatus(new JSONObject("{\"like_count\": 4}"));
		assertEquals("", status.getUrl());
		assertEquals(4, status.getLike_count());
		assertEquals(0, status.getClick_count());
		assertEquals(0, status.getTotal_count());
	}
}
