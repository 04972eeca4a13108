/*
 * Plain holder passed between the lists, the database and the players. Only the fields its
 * producer sets are filled, so id, path or thumb may be null, and videoResourceId is 0 when unset.
 */
package com.prirerix.maxplayerpro.javafiles;

/**
 * One video: a bundled resource, a device file, a feed entry or a bookmark.
 */
public class Video {
	/**
	 * For feed entries this is the item's guid, as RssFeedParser sets it.
	 */
	private String id;
	private String title;
	private String path;
	/**
	 * Path of a cached thumbnail image, set when a device video is bookmarked.
	 */
	private String thumb;
	private String duration;
	private int videoResourceId;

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

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public int getVideoResourceId() {
		return videoResourceId;
	}

	public void setVideoResourceId(int videoResourceId) {
		this.videoResourceId = videoResourceId;
	}
}
