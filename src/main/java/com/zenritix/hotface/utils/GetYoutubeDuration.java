/*
 * Looks up a YouTube video's duration off the UI thread through Utils.getYoutubeDuration and hands
 * the string to an optional listener.
 */
package com.zenritix.hotface.utils;

import android.content.Context;
import android.os.AsyncTask;

public class GetYoutubeDuration extends AsyncTask<String, String, String> {

    private Context context;
    public interface OnGetYoutubeInfoListener {
        void onGetDuration(String duration);
    }
    private OnGetYoutubeInfoListener onGetYoutubeInfoListener;

    public GetYoutubeDuration(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(String... params) {
        // Only the first argument is used; calling execute() with no arguments throws here.
        String url = params[0];
        return Utils.getYoutubeDuration(context, url);
    }

    @Override
    protected void onPostExecute(String result) {
        // onPostExecute runs on the UI thread. With no listener set, the result is dropped, so set
        // the listener before execute().
        if (onGetYoutubeInfoListener != null) {
            onGetYoutubeInfoListener.onGetDuration(result);
        }
    }

    public OnGetYoutubeInfoListener getOnGetYoutubeInfoListener() {
        return onGetYoutubeInfoListener;
    }

    public void setOnGetYoutubeInfoListener(OnGetYoutubeInfoListener onGetYoutubeInfoListener) {
        this.onGetYoutubeInfoListener = onGetYoutubeInfoListener;
    }
}
