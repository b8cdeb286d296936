package com.meltara.speech.landing;

import com.meltara.speech.dialog.PermissionDialog;

/** Reload of the live room's load-error dialog: fetches the room's data again. */
public class LoadErrorRetryListener implements PermissionDialog.PermissionActionListener {
    public final LiveRoomActivity activity;
    public final PermissionDialog dialog;

    public LoadErrorRetryListener(LiveRoomActivity activity, PermissionDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAction(PermissionDialog dialog) {
        dialog.dismiss();
        activity.loadOverPage();
    }
}
