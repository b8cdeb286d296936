/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api;

import android.content.Context;

public class UIUtils {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
