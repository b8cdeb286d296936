package com.meltara.speech.landing;

import com.meltara.speech.dialog.PermissionDialog;

/** Retry of the live room's play-error dialog: reconnects to the stream. */
public class LiveRetryListener implements PermissionDialog.PermissionActionListener {
    public final LiveRoomActivity activity;

    public LiveRetryListener(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(PermissionDialog dialog) {
        dialog.dismiss();
        activity.retryCount = 0;
        activity.reconnect();
    }
}
