/*
 * Hands out one HttpRequestManager as an IRequestManager, created when the class loads, so every
 * caller's requests share the same main-thread handler.
 */
package com.hd.gamesdk.common.utils_base.net;

import com.hd.gamesdk.common.utils_base.net.request.HttpRequestManager;
import com.hd.gamesdk.common.utils_base.net.request.IRequestManager;

public class RequestFactory {
    private static final IRequestManager requestManager = new HttpRequestManager();

    public static IRequestManager getRequestManager() {
        return requestManager;
    }
}
