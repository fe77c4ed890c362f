/*
 * Exactly one of the two methods runs per request, and from HttpRequestManager onSuccess always
 * receives a String.
 */
package com.hd.gamesdk.common.utils_base.net.request;

/**
 * Called on the main thread with the response body, or with the HTTP code (-1 for an I/O error).
 */
public interface RequestCallback {
    void onSuccess(Object object);

    void onFailure(int errCode, String message);
}
