/*
 * Builds the dialog once in the constructor and shows it on request. Because it is not cancelable,
 * back presses and outside taps do not dismiss it. Every dismissal therefore goes through one of
 * the two buttons and reaches the listener. Calling show again reuses the same dialog.
 */
package com.hd.gamesdk.common.utils_ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.hd.gamesdk.common.utils_base.interfaces.ExitCallBackLister;

/**
 * Asks whether to leave the game: confirm reports onExitDialogSuccess, cancel onExitDialogCancel.
 */
public class ExitDialog {
    private final AlertDialog dialog;

    public ExitDialog(Activity activity, ExitCallBackLister listener) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle("退出游戏")
                .setMessage("确定要退出游戏吗？")
                .setCancelable(false)
                .setPositiveButton("退出", (d, which) -> listener.onExitDialogSuccess())
                .setNegativeButton("取消", (d, which) -> listener.onExitDialogCancel())
                .create();
    }

    public void show() {
        dialog.show();
    }
}
