/*
 * Stand-in for Google Mobile Ads' InterstitialAd (the ad service is not rebuilt here): loadAd
 * reports onAdLoaded on the main thread, show() logs that the full-screen ad showed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private static final String TAG = "InterstitialAd";

    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    /**
     * Only logs; the real call shows a full-screen ad.
     */
    public void show() {
        Log.i(TAG, "showed " + adUnitId);
    }
}
