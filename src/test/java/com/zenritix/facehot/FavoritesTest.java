package com.zenritix.facehot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenritix.hotface.models.PastVideo;
import com.zenritix.hotface.models.Video;
import com.zenritix.hotface.models.VideoCache;
import com.zenritix.hotface.utils.Constants;

import org.junit.Test;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.WrapperView;

public class FavoritesTest extends AppTestBase {

	private static void addFavorite(String id, String title, int status) throws InterruptedException {
		Video video = new Video();
		video.setObjectId(id);
		video.setTitle(title);
		video.setLinkVideo(LINK + "hfVideo0001");
		video.setStatus(status);
		database().getTableVideo().insertRow(video, "4:13");
		Thread.sleep(5);
	}

	private static WrapperView row(ExpandableStickyListHeadersListView list, int position) {
		idle(50);
		return (WrapperView) list.getWrappedList().getChildAt(position);
	}

	private static String title(ExpandableStickyListHeadersListView list, int position) {
		return ((TextView) row(list, position).getItem().findViewById(R.id.item_favorite_video_tv_title)).getText().toString();
	}

	@Test
	public void favoritesAreGroupedOpenedAndDeleted() throws Exception {
		MainActivity main = launch();
		main.findViewById(R.id.menu_favorite).performClick();
		idle(500);
		assertEquals(View.VISIBLE, main.findViewById(R.id.favorite_fragment_tv_empty).getVisibility());
		main.findViewById(R.id.menu_back).performClick();
		idle(500);

		addFavorite("funny1", "Funny", 1);
		addFavorite("comedy1", "Comedy old", 2);
		addFavorite("comedy2", "Comedy new", 2);
		main.findViewById(R.id.menu_favorite).performClick();
		idle(500);
		ExpandableStickyListHeadersListView list = (ExpandableStickyListHeadersListView) main.findViewById(R.id.favorite_fragment_lv_favorite);
		assertEquals(View.GONE, main.findViewById(R.id.favorite_fragment_tv_empty).getVisibility());
		assertEquals("Comedy new", title(list, 0));
		assertEquals("Comedy old", title(list, 1));
		assertEquals("Funny", title(list, 2));
		assertEquals("COMEDY", ((TextView) row(list, 0).getHeader().findViewById(R.id.favorite_tv_header)).getText().toString());
		assertEquals("FUNNY VIDEOS", ((TextView) row(list, 2).getHeader().findViewById(R.id.favorite_tv_header)).getText().toString());

		row(list, 2).getHeader().performClick();
		assertTrue(list.isHeaderCollapsed(1));
		row(list, 2).getHeader().performClick();
		assertTrue(!list.isHeaderCollapsed(1));

		shadowOf(list.getWrappedList()).performItemClick(0);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals("comedy2", ((VideoCache) intent.getSerializableExtra(Constants.INTENT_VIDEO)).getId());
		PastVideo past = database().getTablePastVideo().getAllRows().get(0);
		assertEquals("comedy2", past.getId());
		assertEquals(1, past.isView());

		row(list, 1).getItem().findViewById(R.id.item_favorite_video_imv_cancel).performClick();
		assertEquals("Funny", title(list, 1));
		assertEquals(2, database().getTableVideo().getAllRows().size());

		row(list, 1).getHeader().findViewById(R.id.favorite_imv_delete).performClick();
		clickInDialog(main, "YesNoDialog", R.id.yes_no_dialog_tv_ok);
		assertEquals(1, list.getWrappedList().getChildCount());
		assertEquals("comedy2", database().getTableVideo().getAllRows().get(0).getId());

		row(list, 0).getItem().findViewById(R.id.item_favorite_video_imv_cancel).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.favorite_fragment_tv_empty).getVisibility());
		assertTrue(database().getTableVideo().getAllRows().isEmpty());
	}
}
