/*
 * Acts on the live page's quit dialog: it dismisses the dialog, tracks the quit click and closes
 * the ad.
 */
package com.meltara.speech.landing;

import com.meltara.speech.dialog.PermissionDialog;
import com.meltara.speech.util.AdCloseHandler;

import app.net.EventTracker;

public class LiveQuitDialogListener implements PermissionDialog.PermissionActionListener {
    /**
     * The live page is held here but onAction does not use it.
     */
    public final LiveRoomActivity liveAdPage;

    public LiveQuitDialogListener(LiveRoomActivity liveAdPage) {
        this.liveAdPage = liveAdPage;
    }

    @Override
    public void onAction(PermissionDialog dialog) {
        dialog.dismiss();
        EventTracker.track("live_quit_click");
        AdCloseHandler.SingletonHolder.INSTANCE.closeAd();
    }
}
