/*
 * Static constants shared across the app: preference and intent keys, screen and event names, a
 * request URL and numeric limits. The class holds no state.
 */
package com.zenritix.hotface.utils;

public class Constants {

    /**
     * The strings and ints here are compile-time constants, so other classes inline their values.
     * After changing one, rebuild every class that reads it.
     */
    public static final String TAG = "HotVideo";

    public static final String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";

    public static final String URL_FACEBOOK_LINK_STATUS = "http://localhost:1337/method/links.getStats";
    public static final String USER_NAME = "name";

    public static final String FILTER_KEY = "FILTER_KEY";

    public static final String FAVORITE = "FAVORITE";

    public static final String NOPE = "NOPE";

    public static final String PREFERENCE_NAME = "HotVideo";

    public static final String INTENT_VIDEO = "INTENT_VIDEO";

    public static final String SHARE_VIDEO = "SHARE_VIDEO";

    public static final String SHARE_APP = "SHARE_APP";

    public static final String RATING_APP = "RATING_APP";

    /**
     * Largest move, in px on each axis, that still counts as a tap on a card, which opens its
     * video.
     */
    public static final int DISTANCE_MIN_TO_INTO_PROFILE = 15;

    public static final int REQUEST_SHARE = 10001;

    public static final int PER_PAGE = 100;

    /**
     * From here through CLICK_NOPE, each value is the constant's own name spelled out, so name and
     * value read the same.
     */
    public static final String SPLASH_SCREEN = "SPLASH_SCREEN";

    public static final String NEW_USER = "NEW_USER";

    public static final String HOME_PAGE = "HOME_PAGE";

    public static final String ABOUT_PAGE = "ABOUT_PAGE";

    public static final String PROFILE_PAGE = "PROFILE_PAGE";

    public static final String FAVORITE_PAGE = "FAVORITE_PAGE";

    public static final String PLAY_VIDEO_SCREEN = "PLAY_VIDEO_SCREEN";

    public static final String SHARE_LINK_DIALOG = "SHARE_LINK_DIALOG";

    public static final String CANCEL_SHARE_LINK_DIALOG = "CANCEL_SHARE_LINK_DIALOG";

    public static final String FAVORITE_EVENT = "FAVORITE_EVENT";

    public static final String CLICK_BUTTON_EVENT = "CLICK_BUTTON_EVENT";

    public static final String SWIPE_FAVORITE = "SWIPE_FAVORITE";

    public static final String SWIPE_NOPE = "SWIPE_NOPE";

    public static final String CLICK_FAVORITE = "CLICK_FAVORITE";

    public static final String CLICK_NOPE = "CLICK_NOPE";

    /**
     * The PREFERENCE_ keys follow the same naming rule. SHARED_LINKS differs, using the camel-case
     * value sharedLinks.
     */
    public static final String PREFERENCE_JOINED_AT = "PREFERENCE_JOINED_AT";

    public static final String PREFERENCE_SHOW_LIKE_DIALOG = "PREFERENCE_SHOW_LIKE_DIALOG";

    public static final String PREFERENCE_SHOW_NOPE_DIALOG = "PREFERENCE_SHOW_NOPE_DIALOG";

    public static final String PREFERENCE_SHARED_LINKS = "PREFERENCE_SHARED_LINKS";

    public static final String SHARED_LINKS = "sharedLinks";

}
