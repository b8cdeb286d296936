package www.lxs.dkrd.fview.util;

import android.content.Context;

/** Screen measures for placing the floating views. */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** The screen's height in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
