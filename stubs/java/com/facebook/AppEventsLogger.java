/*
 * Stand-in for the Facebook SDK's AppEventsLogger (the app-events service is not rebuilt here):
 * activating and deactivating the app only logs.
 */
package com.facebook;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    /**
     * This only logs, unlike the Facebook SDK, which records the activation as an app event.
     */
    public static void activateApp(Context context, String applicationId) {
        Log.i(TAG, "activateApp " + applicationId);
    }

    public static void deactivateApp(Context context, String applicationId) {
        Log.i(TAG, "deactivateApp " + applicationId);
    }
}
