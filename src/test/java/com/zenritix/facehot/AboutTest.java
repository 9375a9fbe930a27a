/*
 * Opens the about dialog from the home screen with a double tap, checks its text and its analytics
 * screen hit, collapses it, waits until it is gone and then recreates the main activity.
 */
package com.zenritix.facehot;

import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowView;

public class AboutTest extends AppTestBase {

	@Test
	public void aboutOpensFromTheDeckAndCollapses() throws Exception {
		MainActivity main = launch();
		// A quick double tap shows it once: closed, it leaves nothing that breaks a restart.
		main.findViewById(R.id.home_fragment_imv_about).performClick();
		main.findViewById(R.id.home_fragment_imv_about).performClick();
		// The dialog fragment is found by its tag; dialogView idles the looper first so the
		// fragment transaction has run.
		View dialog = dialogView(main, "AboutAppDialog");
		assertTrue(ShadowView.innerText(dialog).contains(main.getString(R.string.msg_about_app)));
		assertTrue(log("Tracker").contains("screen=ABOUT_PAGE"));

		// Dismissal follows the slide-out, so the fragment leaves the manager only once the
		// animation has ended, which is why the test waits below.
		dialog.findViewById(R.id.about_frament_imv_collapse).performClick();
		waitForDismiss(main, "AboutAppDialog");
		mainController.recreate();
	}
}
