/*
 * Checks the duration and thumbnail lookups in Utils for both link forms, and the state AppData
 * starts with.
 */
package com.zenritix.facehot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zenritix.hotface.app.AppData;
import com.zenritix.hotface.models.FilterType;
import com.zenritix.hotface.models.Video;
import com.zenritix.hotface.utils.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class UtilsTest extends AppTestBase {

	@Test
	public void youtubeDurationsAreReadFromBothLinkForms() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals("4:13", Utils.getYoutubeDuration(context, LINK + "hfVideo0001"));
		assertEquals("1:02:03", Utils.getYoutubeDuration(context, "https://youtu.be/hfVideo0002"));
		// An id missing from the catalogue gives null instead of a duration.
		assertNull(Utils.getYoutubeDuration(context, LINK + "notInCatalogue"));
	}

	@Test
	public void thumbnailsComeFromBothLinkForms() {
		assertEquals("http://localhost:1337/vi/hfVideo0001/0.jpg", Utils.getYoutubeThumbnailUrl(LINK + "hfVideo0001"));
		// Both link forms give the same thumbnail address, built from the video id.
		assertEquals("http://localhost:1337/vi/hfVideo0002/0.jpg", Utils.getYoutubeThumbnailUrl("https://youtu.be/hfVideo0002"));
	}

	@Test
	public void appDataStartsWithNewAndAnEmptyList() {
		assertEquals(FilterType.NEW, AppData.getFilterType());
		List<Video> videos = AppData.getVideos();
		assertTrue(videos.isEmpty());
		// A second call returns an equal list.
		assertEquals(videos, AppData.getVideos());
		// After setVideos(null), getVideos no longer returns the old list.
		AppData.setVideos(null);
		assertNotSame(videos, AppData.getVideos());
	}
}
