package com.bytedance.sdk.dp.utils;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Size and colour helpers.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    private static float density() {
        return InnerManager.getContext().getResources().getDisplayMetrics().density;
    }

    public static int dp2px(float dp) {
        return (int) (dp * density() + 0.5f);
    }

    public static int sp2px(float sp) {
        return (int) (sp * InnerManager.getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int px2dp(float px) {
        return (int) (px / density() + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Grows the view's touch area by the given pixels on each side, through its parent. */
    public static void expandTouchArea(final View view, final int extra) {
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getHitRect(rect);
                rect.inset(-extra, -extra);
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }

    public static String orDefault(String color, String def) {
        return TextUtils.isEmpty(color) ? def : color;
    }
}
