/*
 * Checks that a tap on the top card opens the player and counts a view. The intent carries the
 * video's id, title, link, duration and status. A past-video row records the view, and the server
 * view count goes from 5 to 6.
 */
package com.zenritix.facehot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import com.zenritix.hotface.models.PastVideo;
import com.zenritix.hotface.models.VideoCache;
import com.zenritix.hotface.utils.Constants;
import com.zenritix.hotface.views.VideoCard;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;

public class TapTest extends AppTestBase {

	@Test
	@Config(qualifiers = "xhdpi")
	public void tapCountsAViewAndOpensThePlayer() throws Exception {
		String id = seedVideo("Tapped", "hfVideo0002", 1, 5, 0);
		MainActivity main = launch();
		VideoCard card = home(main).getContentMain();
		// The duration is filled in later. The wait makes the intent carry 1:02:03.
		waitFor(() -> card.getDuration() != null);

		// Down and up at the same spot, with no move in between, make a tap and not a swipe.
		touch(card, MotionEvent.ACTION_DOWN, 100);
		touch(card, MotionEvent.ACTION_UP, 100);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(PlayVideoActivity.class.getName(), intent.getComponent().getClassName());
		VideoCache video = (VideoCache) intent.getSerializableExtra(Constants.INTENT_VIDEO);
		assertEquals(id, video.getId());
		assertEquals("Tapped", video.getTitle());
		assertEquals(LINK + "hfVideo0002", video.getVideoLink());
		assertEquals("1:02:03", video.getDuration());
		assertEquals(1, video.getStatus());

		PastVideo past = database().getTablePastVideo().getAllRows().get(0);
		assertEquals(id, past.getId());
		assertEquals(1, past.isView());
		waitForOnServer("Video", new JSONObject().put("objectId", id).put("views", 6));
	}
}
