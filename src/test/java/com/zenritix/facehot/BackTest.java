/*
 * Checks back navigation from the main screen. Clicks made after the state is saved open and then
 * leave the favourites and restore the category bar. A first back press shows the press-again
 * toast without finishing. After 5 s of idling, a press counts as the first again, and a second
 * press 4 s after that one finishes the activity.
 */
package com.zenritix.facehot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.zenritix.hotface.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BackTest extends AppTestBase {

	@Test
	public void backLeavesFavoritesThenExitsOnASecondPress() throws Exception {
		MainActivity main = launch();
		// Taps that land after the state was saved still open the favourites and go back.
		mainController.pause().stop().saveInstanceState(new Bundle());
		main.findViewById(R.id.menu_favorite).performClick();
		mainController.start().resume();
		idle(500);
		assertTrue(main.mainFragment.isVisible());
		mainController.pause().stop().saveInstanceState(new Bundle());
		main.findViewById(R.id.menu_back).performClick();
		mainController.start().resume();
		idle(500);
		assertTrue(main.mainFragment instanceof HomeFragment);
		// The favourites fragment is removed, not only hidden.
		assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("FavoriteFragment"));
		assertEquals(View.VISIBLE, main.findViewById(R.id.choose_category).getVisibility());

		String pressAgain = main.getString(R.string.lbl_press_one_more_time_to_exit);
		main.onBackPressed();
		assertEquals(pressAgain, ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());

		// After 5 s a press counts as the first again.
		idle(5000);
		// Clears the first press's toast so the check below sees a new toast.
		ShadowToast.reset();
		main.onBackPressed();
		assertEquals(pressAgain, ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// 4000 ms after the renewed first press is still inside the window, so this press
		// finishes.
		idle(4000);
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}
}
