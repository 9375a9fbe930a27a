/*
 * Checks dragging, the nope action on the home deck, and when the full-screen ad is shown. A short
 * drag snaps back, and the stamps fade in as the card is dragged. The first nope asks once and
 * stores the answer. The ad shows on the seventh nope in a row, and opening a video restarts the
 * count.
 */
package com.zenritix.facehot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.ImageView;

import com.zenritix.hotface.app.AppController;
import com.zenritix.hotface.models.PastVideo;
import com.zenritix.hotface.views.VideoCard;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NopeTest extends AppTestBase {

	@Test
	public void everySeventhNopeInARowShowsTheFullScreenAd() throws Exception {
		for (int i = 0; i < 15; i++) {
			seedVideo("Video " + i, "hfVideo0003", 1, 0, 0);
		}
		MainActivity main = launch();
		VideoCard first = home(main).getContentMain();

		// A short drag snaps back, and the next drag shows each stamp again.
		ImageView likeStamp = (ImageView) first.findViewById(R.id.video_imv_favorite);
		ImageView nopeStamp = (ImageView) first.findViewById(R.id.video_imv_nop);
		// A drag of 30 is too short to act, so the card snaps back.
		swipe(first, 30);
		idle(500);
		touch(first, MotionEvent.ACTION_DOWN, 100);
		// After a drag of 50 to the left, the nope stamp's image is fully opaque while the view's
		// alpha is 0.5.
		touch(first, MotionEvent.ACTION_MOVE, 50);
		assertEquals(255, nopeStamp.getImageAlpha());
		assertEquals(0.5f, nopeStamp.getAlpha(), 0);
		// Dragging back past the start, to the right, brings up the like stamp.
		touch(first, MotionEvent.ACTION_MOVE, 150);
		assertEquals(255, likeStamp.getImageAlpha());
		touch(first, MotionEvent.ACTION_UP, 150);
		idle(500);

		// The first nope, a swipe left, asks and remembers the answer.
		swipe(first, -150);
		clickInDialog(main, "YesNoDialog", R.id.yes_no_dialog_tv_ok);
		waitFor(() -> home(main).getContentMain() != first);
		PastVideo past = database().getTablePastVideo().getAllRows().get(0);
		assertEquals(first.getVideo().getObjectId(), past.getId());
		assertEquals(0, past.isFavorite());
		assertEquals(0, past.isView());
		// The answer turns the nope dialog off, so the button presses below move the deck without
		// asking.
		assertFalse(AppController.getInstance(RuntimeEnvironment.getApplication()).getSharedPreferenceHelper()
				.getBool("PREFERENCE_SHOW_NOPE_DIALOG", true));

		// Nopes 2 to 6 make six in a row, and no ad is logged.
		for (int i = 2; i <= 6; i++) {
			clickAndWaitForNextCard(main, R.id.home_fragment_imv_nop);
		}
		assertEquals("", log("InterstitialAd"));

		// Opening a video starts the count again: the next nope is the first of a new run.
		swipe(home(main).getContentMain(), 0);
		idle(500);
		clickAndWaitForNextCard(main, R.id.home_fragment_imv_nop);
		assertEquals("", log("InterstitialAd"));

		// With the first nope above, these six make seven in a row. The seventh shows the ad,
		// which is logged after a short idle.
		for (int i = 2; i <= 7; i++) {
			clickAndWaitForNextCard(main, R.id.home_fragment_imv_nop);
		}
		idle(50);
		assertTrue(log("InterstitialAd").contains("showed YOUR_FULL_SCREEN_AD_UNIT_ID"));
	}
}
