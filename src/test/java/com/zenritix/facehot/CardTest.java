/*
 * Seeds one Video with 5 views and 2 likes, launches the app and checks the top card's title at
 * once. It then waits for the data that arrives later: the duration, the like total with the
 * link's likes added, and the loaded thumbnail.
 */
package com.zenritix.facehot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenritix.hotface.views.VideoCard;

import org.junit.Test;

public class CardTest extends AppTestBase {

	@Test
	public void cardShowsItsDetailsFromTheStandIns() throws Exception {
		// Status 1 is FilterType.NEW's value, the filter the launch reports as New.
		seedVideo("Linked", "hfVideo0001", 1, 5, 2);
		MainActivity main = launch();
		VideoCard card = home(main).getContentMain();
		// The views label holds both the duration and the view count, as the regex below expects.
		TextView views = (TextView) card.findViewById(R.id.video_tv_views);
		TextView likes = (TextView) card.findViewById(R.id.video_tv_likes);
		ImageView thumbnail = (ImageView) card.findViewById(R.id.video_imv_thumbnail);
		// The title comes straight from the seeded object, so it is checked before the waitFor
		// that covers the network-loaded fields.
		assertEquals("Linked", ((TextView) card.findViewById(R.id.video_tv_title)).getText().toString());

		// likes 2 plus the link's 30; the thumbnail replaces the placeholder colour.
		waitFor(() -> "4:13".equals(card.getDuration()) && likes.getText().toString().equals("32")
				&& thumbnail.getDrawable() instanceof BitmapDrawable);
		// views 5, with the link's 100 clicks when those came after the duration
		assertTrue(views.getText().toString(), views.getText().toString().matches("4:13 \u2022 (5|105)"));
	}
}
