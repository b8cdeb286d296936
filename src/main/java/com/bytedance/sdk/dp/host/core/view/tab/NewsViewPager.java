package com.bytedance.sdk.dp.host.core.view.tab;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** The pager of the news channels. */
public class NewsViewPager extends ViewPager {

    public NewsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
