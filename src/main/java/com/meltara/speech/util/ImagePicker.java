/*
 * Opens the system gallery to pick an image, or shows PermissionDialog instead when write-storage
 * permission is missing. The pick result arrives in the activity's onActivityResult with request
 * code 1.
 */
package com.meltara.speech.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.meltara.speech.dialog.PermissionDialog;

/**
 * 图片选择封装类
 */

public class ImagePicker {


    public static void pickImage(Activity activity) {
        if (!PermissionUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionDialog.create(activity)
                    .show();
            return;
        }

        Intent intent = new Intent(Intent.ACTION_PICK , MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent , 1);
    }
}
