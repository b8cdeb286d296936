/*
 * Acts as the success callback for a PermissionDialog. onAction receives the dialog that invoked
 * it, so the listener keeps no state and closes whichever dialog called it.
 */
package com.meltara.speech.dialog;

import app.net.EventTracker;

import java.util.HashMap;

/**
 * 语音授权成功后：上报点击事件并关闭弹窗
 */
public class AuthSuccessListener implements PermissionDialog.PermissionActionListener {
    @Override
    public void onAction(final PermissionDialog dialog) {
        HashMap<String, Object> voiceParams = new HashMap<>();
        // The flag goes into the event parameters as the integer 1.
        voiceParams.put("issuccess", 1);
        EventTracker.track("voice_auth_click", voiceParams);
        dialog.dismiss();
    }
}
