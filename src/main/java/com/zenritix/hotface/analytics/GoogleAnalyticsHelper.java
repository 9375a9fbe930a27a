/*
 * Sends Google Analytics hits through the trackers that the application object keeps. Each method
 * casts the context's application context to Clip4UApplication, fetches the APP_TRACKER and sends
 * one hit built with the matching HitBuilders builder; only trackEcommerce also uses the
 * ECOMMERCE_TRACKER. The methods keep no state of their own, so they can be called in any order
 * from any component that has a Context.
 */
package com.zenritix.hotface.analytics;

import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zenritix.hotface.app.Clip4UApplication;

import java.util.Map;

public class GoogleAnalyticsHelper {
    /**
     * The screen name is set on the tracker itself, so later hits sent through the same tracker
     * carry it as well, not only this screen view.
     */
    public static void trackScreen(Context context, String screenName) {
        Clip4UApplication application = (Clip4UApplication) context.getApplicationContext();
        Tracker appTracker = application.getTracker(Clip4UApplication.TrackerName.APP_TRACKER);
        appTracker.setScreenName(screenName);
        appTracker.send(new HitBuilders.AppViewBuilder().build());
    }

    public static void trackEvent(Context context, String category, String action, String label) {
        Clip4UApplication application = (Clip4UApplication) context.getApplicationContext();
        Tracker appTracker = application.getTracker(Clip4UApplication.TrackerName.APP_TRACKER);
        appTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(category)
                        .setAction(action)
                        .setLabel(label)
                        .build()
        );
    }

    /**
     * Sends the same event as the four-argument form, with a numeric value attached to the hit.
     */
    public static void trackEvent(Context context, String category, String action, String label, long value) {
        Clip4UApplication application = (Clip4UApplication) context.getApplicationContext();
        Tracker appTracker = application.getTracker(Clip4UApplication.TrackerName.APP_TRACKER);
        appTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(category)
                        .setAction(action)
                        .setLabel(label)
                        .setValue(value)
                        .build()
        );
    }

    /**
     * The same prebuilt parameter map goes to both trackers, so one hit is recorded by each of
     * them.
     */
    public static void trackEcommerce(Context context, Map<String, String> eventParams) {
        Clip4UApplication application = (Clip4UApplication) context.getApplicationContext();
        Tracker appTracker = application.getTracker(Clip4UApplication.TrackerName.APP_TRACKER);
        Tracker ecommerceTracker = application.getTracker(Clip4UApplication.TrackerName.ECOMMERCE_TRACKER);
        appTracker.send(eventParams);
        ecommerceTracker.send(eventParams);
    }

    /**
     * The exception is sent only as its text description, with the fatal flag passed through as
     * given.
     */
    public static void trackException(Context context, String exception, boolean isFatal) {
        Clip4UApplication application = (Clip4UApplication) context.getApplicationContext();
        Tracker appTracker = application.getTracker(Clip4UApplication.TrackerName.APP_TRACKER);
        appTracker.send(new HitBuilders.ExceptionBuilder()
                .setDescription(exception)
                .setFatal(isFatal)
                .build());
    }

    public static void trackSocialNetwork(Context context, String network, String action, String target) {
        Clip4UApplication application = (Clip4UApplication) context.getApplicationContext();
        Tracker appTracker = application.getTracker(Clip4UApplication.TrackerName.APP_TRACKER);
        appTracker.send(new HitBuilders.SocialBuilder()
                .setNetwork(network)
                .setAction(action)
                .setTarget(target)
                .build());
    }
}
