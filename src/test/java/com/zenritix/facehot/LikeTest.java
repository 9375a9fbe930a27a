/*
 * Covers the like action on the top card. The first like asks through YesNoDialog, and after
 * Cancel the card stays and nothing is saved. A swipe right then saves the video as a favorite
 * with its duration, plus a past-video row with the favorite flag set. The second test checks that
 * an open like dialog is found again after the activity is recreated, and can still be cancelled.
 */
package com.zenritix.facehot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenritix.hotface.fragment.HomeFragment;
import com.zenritix.hotface.models.PastVideo;
import com.zenritix.hotface.models.VideoCache;
import com.zenritix.hotface.views.VideoCard;

import org.junit.Test;

import java.util.List;

public class LikeTest extends AppTestBase {

	@Test
	public void likeAsksFirstThenKeepsTheVideo() throws Exception {
		seedVideo("Third", "hfVideo0003", 1, 0, 0);
		seedVideo("Second", "hfVideo0002", 1, 0, 0);
		// Seeded last, First is the top card.
		String firstId = seedVideo("First", "hfVideo0001", 1, 0, 0);
		MainActivity main = launch();
		HomeFragment home = home(main);
		VideoCard first = home.getContentMain();
		// The duration arrives later. Waiting for it makes the saved favorite carry 4:13.
		waitFor(() -> "4:13".equals(first.getDuration()));

		// The first like asks; Cancel leaves the card where it was.
		main.findViewById(R.id.home_fragment_imv_like).performClick();
		clickInDialog(main, "YesNoDialog", R.id.yes_no_dialog_tv_cancel);
		idle(500);
		assertEquals("First", topTitle(main));
		assertTrue(database().getTableVideo().getAllRows().isEmpty());

		// A swipe of 150 to the right likes the card with no further dialog click. The deck then
		// refills to two cards with Second on top.
		swipe(first, 150);
		waitFor(() -> home.getContentMain() != first && home.fltBody.getChildCount() == 2);
		assertEquals("Second", topTitle(main));
		assertTrue(home.arrSnapshotMain.isEmpty());

		List<VideoCache> favorites = database().getTableVideo().getAllRows();
		assertEquals(1, favorites.size());
		assertEquals(firstId, favorites.get(0).getId());
		assertEquals("4:13", favorites.get(0).getDuration());
		List<PastVideo> past = database().getTablePastVideo().getAllRows();
		assertEquals(firstId, past.get(0).getId());
		assertEquals(1, past.get(0).isFavorite());
	}

	@Test
	public void theLikeDialogOutlivesARestart() throws Exception {
		seedVideo("First", "hfVideo0001", 1, 0, 0);
		MainActivity main = launch();
		main.findViewById(R.id.home_fragment_imv_like).performClick();
		idle(50);
		mainController.recreate();
		MainActivity again = mainController.get();
		clickInDialog(again, "YesNoDialog", R.id.yes_no_dialog_tv_cancel);
		waitForDismiss(again, "YesNoDialog");
	}
}
