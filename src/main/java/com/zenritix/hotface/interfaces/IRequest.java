package com.zenritix.hotface.interfaces;

/**
 * Issues a request to path and reports the result through callback.
 */
public interface IRequest {
    void getRequest(String path, String callback);

    void postRequest(String path, String callback);
}
