/*
 * Shows long, centred toasts through one shared Toast, and only when the SDK's VoiceConfig enables
 * toasts. A missing config counts as disabled.
 */
package com.meltara.speech.util;

import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

public class ToastUtils {

    public static Toast toast;

    public static void show(CharSequence text) {
        VoiceConfig config = SpeechVoiceSdk.getAdManger().getVoiceConfig();
        if (config == null || !config.isShowToast()) {
            show(text, true);
        } else {
            show(text, false);
        }
    }

    /**
     * disable true or empty text shows nothing.
     */
    public static void show(CharSequence text, boolean disable) {

        if (disable) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }

        if (toast != null) { // toast 已经存在
            // Before Android 8.1 the existing toast's text is swapped in place. From 8.1 on, it is
            // cancelled and a new one is made from the SDK context.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
                toast.setText(text);
            } else {
                toast.cancel();
                toast = Toast.makeText(SpeechVoiceSdk.getAdManger().getContext() , text , Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);// 居中显示
            }
        } else { // toast 还不存在
            toast = Toast.makeText(SpeechVoiceSdk.getAdManger().getContext() , text , Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);// 居中显示
        }

        toast.show();
    }
}
