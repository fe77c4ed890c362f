/*
 * A listener tells the results apart by the callback_code in the JSON text.
 */
package com.hd.gamesdk.common.utils_base.interfaces;

/**
 * Receives every platform result (init, login, logout, pay, re-login) as its JSON text.
 */
public interface AccountCallBackLister {
    void onAccountEventCallBack(String result);
}
