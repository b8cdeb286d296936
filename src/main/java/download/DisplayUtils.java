package download;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtils {

    /** The screen's width in dp. */
    public static float getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels / metrics.density;
    }
}
