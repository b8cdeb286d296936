/*
 * Acts as a PermissionDialog action that asks the system for the microphone permission on the
 * stored activity with request code 1, then closes the dialog. The grant result is delivered to
 * that activity's onRequestPermissionsResult, not to this listener.
 */
package com.meltara.speech.dialog;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;

public class RecordAudioPermissionListener implements PermissionDialog.PermissionActionListener {

    public final Activity activity;

    public RecordAudioPermissionListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(final PermissionDialog dialog) {
        ActivityCompat.requestPermissions(activity,
                new String[] { Manifest.permission.RECORD_AUDIO }, 1);
        dialog.dismiss();
    }
}
