/*
 * Taps the likes counter of the top card twice and expects only one like to be added. The count
 * seeded at 2 shows 3 at once, the server row reaches 3, and the text is still 3 afterwards.
 */
package com.zenritix.facehot;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;

public class LikesCounterTest extends AppTestBase {

	@Test
	public void likesCounterAddsOneOnce() throws Exception {
		String id = seedVideo("Liked", "hfVideo0003", 1, 0, 2);
		MainActivity main = launch();
		TextView likes = (TextView) home(main).getContentMain().findViewById(R.id.video_tv_likes);

		likes.performClick();
		likes.performClick();
		assertEquals("3", likes.getText().toString());
		waitForOnServer("Video", new JSONObject().put("objectId", id).put("likes", 3));
		assertEquals("3", likes.getText().toString());
	}
}
