/*
 * A Volley request that yields the response body as a String and hands it to a plain
 * Response.Listener. The body is decoded with the charset named in the response headers and cached
 * according to those headers; a decoding failure becomes a ParseError sent to the error listener.
 * Volley encodes the map returned by getParams as the body of POST and PUT requests.
 */
package com.zenritix.hotface.api;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class MyRequest extends Request<String> {

    private Response.Listener listener;
    private Map<String, String> params;

    private Map<String, File> fileUploads = new HashMap<>();

    public MyRequest(int method, String url, Map<String, String> params,
                     Response.Listener listener,
                     Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    public void addFileUpload(String param, File file) {
        fileUploads.put(param, file);
    }

    public Map<String, File> getFileUploads() {
        return fileUploads;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        Response<String> result;
        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            result = Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        }
        return result;
    }


    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
