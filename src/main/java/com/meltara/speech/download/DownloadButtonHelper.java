package com.meltara.speech.download;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A download button that fills from the left as the download runs.
 */
public class DownloadButtonHelper {

    public static void showProgress(TextView button, int percent) {
        if (!(button.getTag() instanceof LayerDrawable)) {
            ClipDrawable fill = new ClipDrawable(new ColorDrawable(0xFFFF3360), Gravity.START, ClipDrawable.HORIZONTAL);
            LayerDrawable progress = new LayerDrawable(new android.graphics.drawable.Drawable[]{new ColorDrawable(0xFFFFB3C3), fill});
            button.setTag(progress);
            button.setTag(android.R.id.background, button.getBackground());
            button.setBackground(progress);
        }
        ((LayerDrawable) button.getTag()).getDrawable(1).setLevel(percent * 100);
    }

    public static void reset(TextView button) {
        if (button.getTag() instanceof LayerDrawable) {
            button.setBackground((android.graphics.drawable.Drawable) button.getTag(android.R.id.background));
            button.setTag(null);
        }
    }
}
