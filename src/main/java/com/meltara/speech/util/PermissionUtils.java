/*
 * Checks whether a runtime permission is granted, using the context held by the SDK's ad manager.
 */
package com.meltara.speech.util;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

public class PermissionUtils {
    /**
     * @return true: 同意这种权限 false: 没有同意权限
     */
    public static boolean hasPermission(@NonNull String permission) {
        // Any result other than PERMISSION_GRANTED, including denial, returns false.
        if (ContextCompat.checkSelfPermission(SpeechVoiceSdk.getAdManger().getContext(),
                permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }
}
