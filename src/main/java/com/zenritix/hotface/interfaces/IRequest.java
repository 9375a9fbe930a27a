package com.zenritix.hotface.interfaces;

/**
 * Issues a request to path, marked with tag in the request queue.
 */
public interface IRequest {
    void getRequest(String path, String tag);

    void postRequest(String path, String tag);
}
