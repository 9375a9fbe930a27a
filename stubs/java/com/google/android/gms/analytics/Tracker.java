/*
 * Stand-in for Google Analytics' Tracker (the analytics service is not rebuilt here): send logs
 * the hit, with the current screen name, under the tag "Tracker".
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private static final String TAG = "Tracker";

    private final String name;
    private String screenName;

    Tracker(String name) {
        this.name = name;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        // Only logs; nothing reaches Analytics.
        Log.i(TAG, name + " screen=" + screenName + " " + params);
    }
}
