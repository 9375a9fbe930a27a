/*
 * Hooks around one request: before it, parsing the response, after it with the parsed result, or
 * on error.
 */
package com.zenritix.hotface.interfaces;

import com.android.volley.VolleyError;

public interface ResponseListener {

    void onPreExecute();

    Object onExecute(String response);

    void onPostExecute(Object objResult);

    void onError(VolleyError error);
}
