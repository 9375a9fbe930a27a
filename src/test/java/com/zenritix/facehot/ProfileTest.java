/*
 * Checks the profile dialog opened from the menu. With nothing stored, it shows a placeholder
 * name, today's join date, zero shared links and an unknown rating. A double tap opens only one
 * dialog. After collapse and a restart, the dialog opens again and shows a name and link count
 * written to preferences.
 */
package com.zenritix.facehot;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.zenritix.hotface.utils.Constants;
import com.zenritix.hotface.utils.Utils;

import org.junit.Test;

import java.util.Date;

public class ProfileTest extends AppTestBase {

	/**
	 * Reads the text of a TextView inside the dialog by its id.
	 */
	private static String text(View dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void profileShowsTheUserAndCollapses() throws Exception {
		MainActivity main = launch();
		main.findViewById(R.id.menu_favorite).performClick();
		idle(500);
		// A quick double tap shows it once: closed, it leaves nothing that breaks a restart.
		main.findViewById(R.id.menu_person).performClick();
		main.findViewById(R.id.menu_person).performClick();
		View dialog = dialogView(main, "ProfileDialog");
		assertEquals("Name: <share a link to set your name>", text(dialog, R.id.profile_fragment_tv_name));
		assertEquals("Joined at: " + Utils.date2String(new Date()), text(dialog, R.id.profile_fragment_tv_joined_at));
		assertEquals("Your shared links: 0", text(dialog, R.id.profile_fragment_tv_shared));
		assertEquals("Rating: unknown", text(dialog, R.id.profile_fragment_tv_rating));

		dialog.findViewById(R.id.profile_frament_imv_collapse).performClick();
		waitForDismiss(main, "ProfileDialog");
		mainController.recreate();
		main = mainController.get();

		// Values written straight to preferences show on the next open, so the dialog reads them
		// each time it opens.
		main.getSharedPreferences(Constants.PREFERENCE_NAME, 0).edit().putString("name", "Ann")
				.putInt("PREFERENCE_SHARED_LINKS", 3).commit();
		main.findViewById(R.id.menu_person).performClick();
		dialog = dialogView(main, "ProfileDialog");
		assertEquals("Name: Ann", text(dialog, R.id.profile_fragment_tv_name));
		assertEquals("Your shared links: 3", text(dialog, R.id.profile_fragment_tv_shared));
	}
}
