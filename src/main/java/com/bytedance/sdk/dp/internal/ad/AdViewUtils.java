package com.bytedance.sdk.dp.internal.ad;

import android.view.ViewGroup;

/** Fits ad views to the cell that holds them. */
public final class AdViewUtils {

    private AdViewUtils() {
    }

    /** Stretches each ad view over its container. */
    public static void adjust(ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            ViewGroup.LayoutParams lp = container.getChildAt(i).getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            container.getChildAt(i).setLayoutParams(lp);
        }
    }
}
