/*
 * Serializable data holder for one video's id, title, link, duration, added time and status. It
 * offers only plain getters and setters. The five-argument constructor leaves addedAt null. The
 * empty constructor leaves every field null or 0, for callers that fill it through the setters.
 */
package com.zenritix.hotface.models;

import com.zenritix.hotface.base.BaseVideo;

import java.io.Serializable;

/**
 * A video as the app keeps it locally, in the video table and as the INTENT_VIDEO extra.
 */
public class VideoCache implements BaseVideo, Serializable {
	/**
	 * A fixed value keeps serialized instances readable after compatible changes to the class;
	 * otherwise Java derives one from the class's shape.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String videoLink;
	private String duration;
	private String addedAt;
	private int status;

	public VideoCache() {
	}

	/**
	 * addedAt is not set here and stays null until setAddedAt is called.
	 */
	public VideoCache(String id, String title, String videoLink, String duration, int status) {
		this.id = id;
		this.title = title;
		this.videoLink = videoLink;
		this.duration = duration;
		this.status = status;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getVideoLink() {
		return videoLink;
	}

	public void setVideoLink(String videoLink) {
		this.videoLink = videoLink;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getAddedAt() {
		return addedAt;
	}

	public void setAddedAt(String addedAt) {
		this.addedAt = addedAt;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
