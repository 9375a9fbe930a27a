/*
 * Holds the counts for one link (shares, likes, comments, clicks, totals), filled field by field,
 * through the all-fields constructor, or from JSON by parseJsonObject. parseJsonArray turns a JSON
 * array into a list by building one LinkStatus per entry with the JSONObject constructor, which
 * hands the object to BaseObject. Fields are plain and unsynchronized, and each setter just
 * overwrites one of them.
 */
package com.zenritix.hotface.models;

import com.zenritix.hotface.base.BaseObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LinkStatus extends BaseObject {
    private String url;
    private String normalized_url;
    private long share_count;
    private long like_count;
    private long comment_count;
    private long total_count;
    private long click_count;
    private long commentsbox_count;
    private long comments_fbid;

    public LinkStatus() {

    }

    public LinkStatus(String url, String normalized_url, long share_count, long like_count, long comment_count, long total_count, long click_count, long commentsbox_count, long comments_fbid) {
        this.url = url;
        this.normalized_url = normalized_url;
        this.share_count = share_count;
        this.like_count = like_count;
        this.comment_count = comment_count;
        this.total_count = total_count;
        this.click_count = click_count;
        this.commentsbox_count = commentsbox_count;
        this.comments_fbid = comments_fbid;
    }

    /**
     * Delegates wholly to BaseObject; no field is assigned here directly.
     */
    public LinkStatus(JSONObject object) {
        super(object);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNormalized_url() {
        return normalized_url;
    }

    public void setNormalized_url(String normalized_url) {
        this.normalized_url = normalized_url;
    }

    public long getShare_count() {
        return share_count;
    }

    public void setShare_count(long share_count) {
        this.share_count = share_count;
    }

    public long getLike_count() {
        return like_count;
    }

    public void setLike_count(long like_count) {
        this.like_count = like_count;
    }

    public long getComment_count() {
        return comment_count;
    }

    public void setComment_count(long comment_count) {
        this.comment_count = comment_count;
    }

    public long getTotal_count() {
        return total_count;
    }

    public void setTotal_count(long total_count) {
        this.total_count = total_count;
    }

    public long getClick_count() {
        return click_count;
    }

    public void setClick_count(long click_count) {
        this.click_count = click_count;
    }

    public long getCommentsbox_count() {
        return commentsbox_count;
    }

    public void setCommentsbox_count(long commentsbox_count) {
        this.commentsbox_count = commentsbox_count;
    }

    public long getComments_fbid() {
        return comments_fbid;
    }

    public void setComments_fbid(long comments_fbid) {
        this.comments_fbid = comments_fbid;
    }

    /**
     * Reads each key with optString or optLong, so a missing key gives an empty string or 0 rather
     * than throwing. For example, {"url":"a","like_count":3} yields url "a", like_count 3 and
     * every other count 0. A numeric string such as "5" is coerced to 5. Returns this so callers
     * can chain.
     */
    @Override
    public BaseObject parseJsonObject(JSONObject jsContent) {
        this.url = jsContent.optString("url");
        this.normalized_url = jsContent.optString("normalized_url");
        this.click_count = jsContent.optLong("click_count");
        this.comment_count = jsContent.optLong("comment_count");
        this.commentsbox_count = jsContent.optLong("commentsbox_count");
        this.comments_fbid = jsContent.optLong("comments_fbid");
        this.like_count = jsContent.optLong("like_count");
        this.share_count = jsContent.optLong("share_count");
        this.total_count = jsContent.optLong("total_count");
        return this;
    }

    /**
     * Keeps array order and produces exactly jsArray.length() items, so an empty array gives an
     * empty list. optJSONObject gives null for an entry that is not an object, and that null is
     * passed on to the constructor unchanged.
     */
    public static ArrayList<LinkStatus> parseJsonArray(JSONArray jsArray) {
        ArrayList<LinkStatus> res = new ArrayList<LinkStatus>();
        for (int index = 0; index < jsArray.length(); index++) {
            res.add(new LinkStatus(jsArray.optJSONObject(index)));
        }
        return res;
    }
}
