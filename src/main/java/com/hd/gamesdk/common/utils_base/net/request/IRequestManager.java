/*
 * Lets callers issue a GET with query parameters and receive the outcome through a
 * RequestCallback.
 */
package com.hd.gamesdk.common.utils_base.net.request;

import java.util.Map;

public interface IRequestManager {
    void get(String url, Map<String, Object> params, RequestCallback callback);
}
