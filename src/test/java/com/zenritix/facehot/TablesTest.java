/*
 * Unit checks on the two local tables. TablePastVideo rejects null, keeps the first row for a
 * repeated id, replaces time and flags on update, and forgets a deleted id. TableVideo stores a
 * favorite with its duration, status and a positive added-at stamp, rejects null, and is empty
 * after a delete.
 */
package com.zenritix.facehot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenritix.hotface.database.TablePastVideo;
import com.zenritix.hotface.database.TableVideo;
import com.zenritix.hotface.models.PastVideo;
import com.zenritix.hotface.models.Video;
import com.zenritix.hotface.models.VideoCache;

import org.junit.Test;

public class TablesTest extends AppTestBase {

	@Test
	public void pastVideosAreInsertedOnceUpdatedAndDeleted() {
		TablePastVideo table = database().getTablePastVideo();
		assertFalse(table.insertRow(null));
		table.insertRow(new PastVideo("v1", "Mon", 1, 0));
		// A second insert with id v1 is ignored: one row stays, still with time Mon.
		table.insertRow(new PastVideo("v1", "Tue", 0, 0));
		assertTrue(table.isContains("v1"));
		assertEquals(1, table.getAllRows().size());
		assertEquals("Mon", table.getAllRows().get(0).getTime());

		// PastVideo's third and fourth arguments are the favorite and view flags, as the reads
		// below show.
		table.updateRow(new PastVideo("v1", "Wed", 1, 1));
		PastVideo row = table.getAllRows().get(0);
		assertEquals("Wed", row.getTime());
		assertEquals(1, row.isFavorite());
		assertEquals(1, row.isView());

		table.deleteRow("v1");
		assertFalse(table.isContains("v1"));
		assertTrue(table.getAllRows().isEmpty());
	}

	@Test
	public void favoriteVideosKeepTheirDetails() {
		TableVideo table = database().getTableVideo();
		Video video = new Video();
		video.setObjectId("v2");
		video.setTitle("Clip");
		video.setLinkVideo(LINK + "hfVideo0001");
		video.setStatus(3);
		assertFalse(table.insertRow(null, "0:01"));
		table.insertRow(video, "4:13");

		VideoCache row = table.getAllRows().get(0);
		assertEquals("v2", row.getId());
		assertEquals("Clip", row.getTitle());
		assertEquals(LINK + "hfVideo0001", row.getVideoLink());
		assertEquals("4:13", row.getDuration());
		assertEquals(3, row.getStatus());
		// The added-at stamp is a numeric string set on insert.
		assertTrue(Long.parseLong(row.getAddedAt()) > 0);

		table.deleteRow("v2");
		assertTrue(table.getAllRows().isEmpty());
	}
}
