/*
 * Drives the favorites screen and its list adapter. Rows are written straight into the favorites
 * table, then the screen is opened from the menu and checked through the sticky-header list. The
 * test covers grouping by status with one header per group, collapsing a group, opening a row into
 * the player, and deleting a single row or a whole group. The second test builds a
 * FavoriteVideoAdapter by hand and reuses one row for two videos. It checks that a thumbnail load
 * finishing late does not overwrite the row's current image.
 */
package com.zenritix.facehot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenritix.hotface.adapter.FavoriteVideoAdapter;
import com.zenritix.hotface.app.AppController;
import com.zenritix.hotface.models.PastVideo;
import com.zenritix.hotface.models.Video;
import com.zenritix.hotface.models.VideoCache;
import com.zenritix.hotface.utils.Constants;
import com.zenritix.hotface.utils.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.WrapperView;

public class FavoritesTest extends AppTestBase {

	/**
	 * Writes a favorite directly, always with duration 4:13. The 5 ms sleep gives each row its own
	 * added-at stamp, and the order within a group depends on it, as Comedy new showing above
	 * Comedy old shows.
	 */
	private static void addFavorite(String id, String title, int status) throws InterruptedException {
		Video video = new Video();
		video.setObjectId(id);
		video.setTitle(title);
		video.setLinkVideo(LINK + "hfVideo0001");
		video.setStatus(status);
		database().getTableVideo().insertRow(video, "4:13");
		Thread.sleep(5);
	}

	/**
	 * Idles 50 ms so the list can lay out, then returns the visible child at that position. Each
	 * child is a WrapperView holding the row and, for the first row of a group, its header.
	 */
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
		// With an empty table, the empty-state text shows. menu_back returns home, so the screen
		// is opened again once the rows exist.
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
		// Status-2 rows form the first group, under COMEDY, newest first. The status-1 row follows
		// under FUNNY VIDEOS.
		assertEquals("Comedy new", title(list, 0));
		assertEquals("Comedy old", title(list, 1));
		assertEquals("Funny", title(list, 2));
		assertEquals("COMEDY", ((TextView) row(list, 0).getHeader().findViewById(R.id.favorite_tv_header)).getText().toString());
		assertEquals("FUNNY VIDEOS", ((TextView) row(list, 2).getHeader().findViewById(R.id.favorite_tv_header)).getText().toString());

		// The Funny header belongs to group index 1. One click collapses it and a second click
		// expands it again.
		row(list, 2).getHeader().performClick();
		assertTrue(list.isHeaderCollapsed(1));
		row(list, 2).getHeader().performClick();
		assertTrue(!list.isHeaderCollapsed(1));

		// Opening a row starts the player with that VideoCache and records a past-video row with
		// the view flag set.
		shadowOf(list.getWrappedList()).performItemClick(0);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals("comedy2", ((VideoCache) intent.getSerializableExtra(Constants.INTENT_VIDEO)).getId());
		PastVideo past = database().getTablePastVideo().getAllRows().get(0);
		assertEquals("comedy2", past.getId());
		assertEquals(1, past.isView());

		// Cancel removes the row both from the screen and from the table, so Funny moves up to
		// position 1.
		row(list, 1).getItem().findViewById(R.id.item_favorite_video_imv_cancel).performClick();
		assertEquals("Funny", title(list, 1));
		assertEquals(2, database().getTableVideo().getAllRows().size());

		// The header's delete button asks through YesNoDialog. OK drops the whole Funny group,
		// which leaves only comedy2.
		row(list, 1).getHeader().findViewById(R.id.favorite_imv_delete).performClick();
		clickInDialog(main, "YesNoDialog", R.id.yes_no_dialog_tv_ok);
		assertEquals(1, list.getWrappedList().getChildCount());
		assertEquals("comedy2", database().getTableVideo().getAllRows().get(0).getId());

		// Removing the last row brings the empty-state text back.
		row(list, 0).getItem().findViewById(R.id.item_favorite_video_imv_cancel).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.favorite_fragment_tv_empty).getVisibility());
		assertTrue(database().getTableVideo().getAllRows().isEmpty());
	}

	@Test
	public void aReusedRowKeepsTheThumbnailOfItsNewVideo() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		FavoriteVideoAdapter adapter = new FavoriteVideoAdapter(context, R.layout.item_favorite_video, Arrays.asList(
				new VideoCache("a", "A", LINK + "hfVideo0001", "4:13", 1),
				new VideoCache("b", "B", LINK + "hfVideo0002", "1:02:03", 1)));
		FrameLayout parent = new FrameLayout(context);
		// A fresh row for A. The wait ends once A's thumbnail has loaded as a bitmap, so a later
		// bind to A can show it at once.
		View firstRow = adapter.getView(0, null, parent);
		ImageView first = (ImageView) firstRow.findViewById(R.id.item_favorite_video_imv_thumbnail);
		waitFor(() -> first.getDrawable() instanceof BitmapDrawable);
		// Bound to a video whose thumbnail is not loaded yet, the row shows the placeholder again.
		adapter.getView(1, firstRow, parent);
		assertTrue(first.getDrawable() instanceof ColorDrawable);

		// The row starts loading B's thumbnail, then is reused for A before that load ends.
		View row = adapter.getView(1, null, parent);
		adapter.getView(0, row, parent);
		ImageView thumbnail = (ImageView) row.findViewById(R.id.item_favorite_video_imv_thumbnail);
		// A's bitmap shows as soon as the reused row is bound to A.
		Bitmap shown = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
		// Waits until B's load has filled the loader cache, then idles 200 ms so any late delivery
		// would land. The row must still hold A's bitmap.
		waitFor(() -> AppController.getInstance(context).getImageLoader()
				.isCached(Utils.getYoutubeThumbnailUrl(LINK + "hfVideo0002"), 0, 0));
		idle(200);
		assertSame(shown, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap());
	}
}
