/*
 * Asks for the status of one URL: the URL goes into the urls query parameter along with
 * format=json, and a GET to the link-status endpoint reports back to the given listener through
 * BaseRequest.
 */
package com.zenritix.hotface.api;

import android.content.Context;

import com.zenritix.hotface.interfaces.ResponseListener;
import com.zenritix.hotface.utils.Constants;

import java.util.HashMap;
import java.util.Map;

public class ApiConnection {
    public static void getLinkStatus(Context context, String url, ResponseListener iLoadData){
        String req = Constants.URL_FACEBOOK_LINK_STATUS;
        Map<String, String> params = new HashMap<>();
        params.put("urls", url);
        params.put("format", "json");
        BaseRequest baseRequest = new BaseRequest(context, params, iLoadData);
        baseRequest.getRequest(req, req);
    }
}
