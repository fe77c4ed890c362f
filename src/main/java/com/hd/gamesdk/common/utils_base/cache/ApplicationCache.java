/*
 * Holds one Application in a process-wide singleton. Until setApplication runs, getApplication
 * returns null, and every helper that reaches the context through it fails on that null.
 */
package com.hd.gamesdk.common.utils_base.cache;

import android.app.Application;

/**
 * The game's application, kept by initSDK for the parts that have no context of their own.
 */
public class ApplicationCache {
    private static final ApplicationCache instance = new ApplicationCache();
    private Application application;

    public static ApplicationCache getInstance() {
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }
}
