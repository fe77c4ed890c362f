/*
 * ExitDialog reports only the first two outcomes; a listener must still handle all three.
 */
package com.hd.gamesdk.common.utils_base.interfaces;

/**
 * The outcomes of the exit dialog.
 */
public interface ExitCallBackLister {
    void onExitDialogSuccess();

    void onExitDialogCancel();

    void onNotExitDialog();
}
