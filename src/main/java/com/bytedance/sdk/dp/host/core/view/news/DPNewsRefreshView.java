package com.bytedance.sdk.dp.host.core.view.news;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The header shown while the feed refreshes.
 */
public class DPNewsRefreshView extends FrameLayout {

    public DPNewsRefreshView(Context context) {
        super(context);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setBgColor(int colorRes) {
        setBackgroundColor(getResources().getColor(colorRes));
    }
}
