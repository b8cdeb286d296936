package com.jd.ad.sdk.util;

import android.content.Context;

public class DensityUtils {
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
