package com.meltara.speech.voicereadsdk.ui.widget.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The page dots under a poster pager; hidden when the user may not turn the pages.
 */
public class PageIndicatorView extends View {

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
