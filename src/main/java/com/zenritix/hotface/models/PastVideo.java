package com.zenritix.hotface.models;

/**
 * A row of the past video table: a video already swiped or opened, with 0/1 flags for favorite
 * and viewed.
 */
public class PastVideo {
	private String id;
	private String time;
	/**
	 * The flags are ints, 1 for set and 0 for unset, and isFavorite and isView return the int.
	 */
	private int isFavorite;
	private int isView;

	public PastVideo() {
	}

	/**
	 * time is kept as the string given. No format is checked here.
	 */
	public PastVideo(String id, String time, int isFavorite, int isView) {
		this.id = id;
		this.time = time;
		this.isFavorite = isFavorite;
		this.isView = isView;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int isFavorite() {
		return isFavorite;
	}

	public void setFavorite(int isFavorite) {
		this.isFavorite = isFavorite;
	}

	public int isView() {
		return isView;
	}

	public void setIsView(int isView) {
		this.isView = isView;
	}
}
