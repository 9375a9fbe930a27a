/*
 * Maps one Parse "Video" row to an Android Parcelable. Each column is held twice: once in the
 * ParseObject's own data, reached through the private get and put wrappers, and once in plain Java
 * fields that the public getters return. Public setters write both copies. cacheData copies the
 * Parse data into the fields, so after a fetch or query it must run before the public getters show
 * the row. Parceling carries only the Java fields.
 */
package com.zenritix.hotface.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.zenritix.hotface.base.BaseVideo;

@ParseClassName("Video")
public class Video extends ParseObject implements Parcelable, BaseVideo {

    public static final String VIEWS = "views";
    public static final String LIKES = "likes";
    public static final String SHAREDS = "shareds";
    public static final String TITLE = "title";
    public static final String SHARED_BY = "sharedBy";
    public static final String LINK = "videoLink";
    public static final String STATUS = "status";
    public static final String UPDATED_AT = "updatedAt";

    public static final String OBJECT_ID = "objectId";

    private String title;
    private String linkVideo;
    private String sharedBy;
    private int status;
    private int likes;
    private int views;
    private int shareds;

    public Video() {
    }

    /**
     * Parse getInt yields 0 and getString null for a key the data lacks, so an unset column
     * becomes 0 or null here.
     */
    public void cacheData() {
        this.title = getParseTitle();
        this.linkVideo = getVideoLink();
        this.sharedBy = getShareBy();
        this.status = getVideoStatus();
        this.likes = getLike();
        this.views = getView();
        this.shareds = getShared();
    }

    /**
     * Reads in exactly the order writeToParcel writes: three strings, then status, likes, views
     * and shareds. Reordering either side alone shifts every later value. The rebuilt object has
     * only these fields; no objectId or Parse-side data is restored.
     */
    public Video(Parcel parcel) {
        this.title = parcel.readString();
        this.linkVideo = parcel.readString();
        this.sharedBy = parcel.readString();
        this.status = parcel.readInt();
        this.likes = parcel.readInt();
        this.views = parcel.readInt();
        this.shareds = parcel.readInt();
    }

    private String getParseTitle() {
        return getString(TITLE);
    }

    private void setParseTitle(String title) {
        put(TITLE, title);
    }

    private String getVideoLink() {
        return getString(LINK);
    }

    private void setVideoLink(String linkVideo) {
        put(LINK, linkVideo);
    }

    private String getShareBy() {
        return getString(SHARED_BY);
    }

    private void setShareBy(String shareBy) {
        put(SHARED_BY, shareBy);
    }

    private int getLike() {
        return getInt(LIKES);
    }

    private void setLike(int like) {
        put(LIKES, like);
    }

    private int getView() {
        return getInt(VIEWS);
    }

    private void setView(int view) {
        put(VIEWS, view);
    }

    private int getVideoStatus() {
        return getInt(STATUS);
    }

    private void setVideoStatus(int status) {
        put(STATUS, status);
    }

    private int getShared() {
        return getInt(SHAREDS);
    }

    private void setShared(int shared) {
        put(SHAREDS, shared);
    }

    public static ParseQuery<Video> getQuery() {
        return ParseQuery.getQuery(Video.class);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.title);
        parcel.writeString(this.linkVideo);
        parcel.writeString(this.sharedBy);
        parcel.writeInt(this.status);
        parcel.writeInt(this.likes);
        parcel.writeInt(this.views);
        parcel.writeInt(this.shareds);
    }

    /**
     * Uses the raw Creator type, returning Video through covariant overrides. Android uses it to
     * rebuild instances from a Parcel.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Video createFromParcel(Parcel parcel) {
            return new Video(parcel);
        }

        @Override
        public Video[] newArray(int i) {
            return new Video[i];
        }
    };

    public String getLinkVideo() {
        return linkVideo;
    }

    public void setLinkVideo(String linkVideo) {
        this.linkVideo = linkVideo;
        setVideoLink(linkVideo);
    }

    public String getSharedBy() {
        return sharedBy;
    }

    public void setSharedBy(String sharedBy) {
        this.sharedBy = sharedBy;
        setShareBy(sharedBy);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        setParseTitle(title);
    }

    public int getLikes() {
        return likes;
    }

    public int getViews() {
        return views;
    }

    public int getShareds() {
        return shareds;
    }

    /**
     * Sets the local copy and stages the Parse field with put. The server copy changes only when
     * the object is saved.
     */
    public void setLikes(int likes) {
        this.likes = likes;
        setLike(likes);
    }

    public void setViews(int views) {
        this.views = views;
        setView(views);
    }

    public void setShareds(int shareds) {
        this.shareds = shareds;
        setShared(shareds);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        setVideoStatus(status);
    }


}
