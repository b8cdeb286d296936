package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The banner header of the news feed.
 */
public class DPBanner extends FrameLayout {

    /** One page of the banner, carrying its item. */
    public interface BannerItem<T> {
        T getFeed();
    }

    public DPBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
