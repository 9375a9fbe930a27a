/*
 * Wraps Volley requests in a callback sequence on a ResponseListener. onPreExecute runs before
 * queueing. On success the body goes to a ParseResponse task, which runs onExecute off the main
 * thread and then calls onPostExecute with the result. On failure onError runs, followed by
 * onPostExecute(null), so the caller gets onPostExecute either way.
 */
package com.zenritix.hotface.api;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenritix.hotface.app.AppController;
import com.zenritix.hotface.interfaces.IRequest;
import com.zenritix.hotface.interfaces.ResponseListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class BaseRequest implements IRequest {
    protected Context context;
    protected ResponseListener iLoadData;
    /**
     * Replaced by the constructor argument, which may be null; in that case getRequest sends the
     * URL without a query.
     */
    protected Map<String, String> params = new HashMap<>();
    protected Response.Listener<String> listener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            ParseResponse parseResponse = new ParseResponse(iLoadData);
            parseResponse.execute(response);
        }
    };
    protected Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Passing null to onPostExecute makes the failure path end the same way as success, so
            // the listener's post-request step runs in both cases.
            iLoadData.onError(error);
            iLoadData.onPostExecute(null);
        }
    };

    public BaseRequest(Context context, Map<String, String> params, ResponseListener iLoadData) {
        this.context = context;
        this.params = params;
        this.iLoadData = iLoadData;
    }

    @Override
    public void getRequest(String url, String tag) {
        iLoadData.onPreExecute();
        url = addQueryIntoUrl(url, params);
        // The params are already in the URL, so the request itself carries no body parameters.
        MyRequest request = new MyRequest(Request.Method.GET, url,
                null, listener, errorListener);
        AppController.getInstance(context).addToRequestQueue(request, tag);
    }

    @Override
    public void postRequest(String url, String tag) {
        iLoadData.onPreExecute();
        MyRequest postRequest = new MyRequest(Request.Method.POST, url,
                params, listener, errorListener);
        AppController.getInstance(context).addToRequestQueue(postRequest, tag);
    }

    /**
     * Appends each param as key=value with the value URL-encoded as UTF-8, so a base URL u with
     * {format: json} becomes u?format=json&; the order follows the map's iteration, and a non-null
     * map leaves a trailing ? or &.
     */
    private String addQueryIntoUrl(String url, Map<String, String> params) {
        if (params != null) {
            url += "?";
            for (Map.Entry<String, String> entry : params.entrySet()) {

                try {
                    url += entry.getKey() + "=" + URLEncoder.encode(entry.getValue(), "UTF-8") + "&";
                } catch (UnsupportedEncodingException e) {
                    url += entry.getKey() + "=" + entry.getValue() + "&";
                    e.printStackTrace();
                }
            }
        }
        return url;
    }
}
