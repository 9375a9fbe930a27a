/*
 * Checks the share-link dialog. Done with an empty name sets an error on the field and saves
 * nothing. With name, title and link filled in, the dialog shows the shared toast and closes. It
 * saves a Video row with status 0 and the sharer's name, raises the installation's sharedLinks to
 * 1, and keeps the name and the count in preferences.
 */
package com.zenritix.facehot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.zenritix.hotface.utils.Constants;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ShareTest extends AppTestBase {

	@Test
	public void sharedLinkIsSavedForReview() throws Exception {
		MainActivity main = launch();
		main.findViewById(R.id.menu_share_link).performClick();
		View dialog = dialogView(main, "ShareLinkDialog");
		EditText name = (EditText) dialog.findViewById(R.id.layout_share_link_edt_name);

		dialog.findViewById(R.id.layout_share_link_btn_done).performClick();
		assertNotNull(name.getError());
		// An empty query on Video finds no rows, so nothing reached the server.
		assertEquals(0, find("Video", new JSONObject()).length());

		name.setText("Ann");
		((EditText) dialog.findViewById(R.id.layout_share_link_edt_title)).setText("My clip");
		((EditText) dialog.findViewById(R.id.layout_share_link_edt_link)).setText(LINK + "hfVideo0005");
		dialog.findViewById(R.id.layout_share_link_btn_done).performClick();
		// The toast is checked before the dialog is gone; the dismissal is only awaited after it.
		assertEquals(main.getString(R.string.msg_shared), ShadowToast.getTextOfLatestToast());
		waitForDismiss(main, "ShareLinkDialog");

		// The server writes finish after the dialog closes, so both checks wait for a matching
		// row.
		waitForOnServer("Video", new JSONObject().put("title", "My clip").put("videoLink", LINK + "hfVideo0005")
				.put("sharedBy", "Ann").put("status", 0));
		waitForOnServer("_Installation", new JSONObject().put("name", "Ann").put("sharedLinks", 1));
		SharedPreferences preferences = main.getSharedPreferences(Constants.PREFERENCE_NAME, 0);
		assertEquals("Ann", preferences.getString("name", null));
		assertEquals(1, preferences.getInt("PREFERENCE_SHARED_LINKS", 0));

		// The name is kept: the next share shows it locked.
		main.findViewById(R.id.menu_share_link).performClick();
		name = (EditText) dialogView(main, "ShareLinkDialog").findViewById(R.id.layout_share_link_edt_name);
		assertEquals("Ann", name.getText().toString());
		assertFalse(name.isEnabled());
	}
}
