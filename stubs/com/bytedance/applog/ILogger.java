// Stand-in for Toutiao's AppLog SDK, which can't be had here: the logger that AppLog writes to.
package com.bytedance.applog;

public interface ILogger {
    void log(String msg, Throwable e);
}
