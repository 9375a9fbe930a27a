/*
 * Holds process-wide static state: the current video list and the active filter. Each is created
 * on first read when unset, with the filter defaulting to NEW.
 */
package com.zenritix.hotface.app;

import com.zenritix.hotface.models.FilterType;
import com.zenritix.hotface.models.Video;

import java.util.ArrayList;
import java.util.List;

public class AppData {
	private static List<Video> videos;
	private static FilterType filterType;
	
	public static List<Video> getVideos() {
		if (videos == null){
			// An empty list replaces a null one, so getVideos never returns null, even after
			// setVideos(null).
			videos = new ArrayList<Video>();
		}
		return videos;
	}
	public static void setVideos(List<Video> video) {
		AppData.videos = video;
	}
	public static FilterType getFilterType() {
		if (filterType == null){
			filterType = FilterType.NEW;
		}
		return filterType;
	}
	public static void setFilterType(FilterType filterType) {
		AppData.filterType = filterType;
	}
}
