// Stand-in for the HD game platform SDK, which can't be had here: the callback its results reach.
package cn.alleria.gameplatfrom.core.module.framwork;

public interface HDCallback {
    void onFinished(String result);
}
