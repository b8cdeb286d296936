package com.jd.ad.sdk.utils;

import android.content.Context;
import android.view.ViewConfiguration;

/** A gesture's thresholds on this screen, in pixels: touch slop (low) and paging slop (high). */
public class DeviceUtils {

    public static int getLowWater(Context context) {
        return ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static int getHighWater(Context context) {
        return ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }
}
