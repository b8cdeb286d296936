package com.meltara.speech.download;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A download button that fills from the left as the download runs.
 */
public class DownloadButtonHelper {

    private static final Map<TextView, android.graphics.drawable.Drawable> ORIGINAL_BACKGROUNDS = new WeakHashMap<>();

    public static void showProgress(TextView button, int percent) {
        if (!(button.getTag() instanceof LayerDrawable)) {
            ClipDrawable fill = new ClipDrawable(new ColorDrawable(0xFFFF3360), Gravity.START, ClipDrawable.HORIZONTAL);
            LayerDrawable progress = new LayerDrawable(new android.graphics.drawable.Drawable[]{new ColorDrawable(0xFFFFB3C3), fill});
            button.setTag(progress);
            ORIGINAL_BACKGROUNDS.put(button, button.getBackground());
            button.setBackground(progress);
        }
        ((LayerDrawable) button.getTag()).getDrawable(1).setLevel(percent * 100);
    }

    public static void reset(TextView button) {
        if (button.getTag() instanceof LayerDrawable) {
            button.setBackground(ORIGINAL_BACKGROUNDS.remove(button));
            button.setTag(null);
        }
    }
}
