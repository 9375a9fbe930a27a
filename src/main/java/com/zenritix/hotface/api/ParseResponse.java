/*
 * Runs the listener's onExecute on the first string in the background and passes its result to
 * onPostExecute on the main thread; with no strings, onPostExecute receives null.
 */
package com.zenritix.hotface.api;

import android.os.AsyncTask;

import com.zenritix.hotface.interfaces.ResponseListener;

public class ParseResponse extends AsyncTask<String, String, Object> {

    private ResponseListener responseListener;

    public ParseResponse(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    protected Object doInBackground(String... params) {
        if (params.length == 0)
            return null;
        else {
            return responseListener.onExecute(params[0]);
        }

    }

    @Override
    protected void onPostExecute(Object t) {
        responseListener.onPostExecute(t);
    }
}
