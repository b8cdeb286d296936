/*
 * Converts dp to whole pixels using the display metrics of the SDK's context.
 */
package com.meltara.speech.util;

import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

public class DensityUtils {
    /**
     * dp 转换为 px
     */
    public static int dpToPx(float dp) {
        DisplayMetrics metrics = SpeechVoiceSdk.getAdManger().getContext().getResources().getDisplayMetrics();
        // applyDimension multiplies by the screen density and the cast truncates, e.g. 10 dp at
        // density 2.75 gives 27.5, returned as 27.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                metrics
        );
    }
}
