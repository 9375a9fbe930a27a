/*
 * Checks that the category spinner decides which server videos form the deck. By default both
 * status-1 videos show, newest first, and selection 2 shows only the status-2 one. Selection 3,
 * which no seeded video matches, leaves an empty deck with the empty snapshot shown.
 */
package com.zenritix.facehot;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zenritix.hotface.fragment.HomeFragment;

import org.junit.Test;

public class DeckTest extends AppTestBase {

	@Test
	public void categoriesQueryTheServer() throws Exception {
		seedVideo("Older new", "hfVideo0001", 1, 0, 0);
		seedVideo("Newer new", "hfVideo0002", 1, 0, 0);
		seedVideo("Comedy", "hfVideo0003", 2, 0, 0);

		MainActivity main = launch();
		HomeFragment home = home(main);
		assertEquals(2, home.fltBody.getChildCount());
		assertEquals("Newer new", topTitle(main));

		main.btnChooseCategory.setSelection(2);
		waitForDeck();
		assertEquals(1, home.fltBody.getChildCount());
		assertEquals("Comedy", topTitle(main));

		main.btnChooseCategory.setSelection(3);
		waitForDeck();
		assertEquals(0, home.fltBody.getChildCount());
		assertEquals(View.VISIBLE, main.findViewById(R.id.home_fragment_imv_empty_snapshot).getVisibility());
	}
}
