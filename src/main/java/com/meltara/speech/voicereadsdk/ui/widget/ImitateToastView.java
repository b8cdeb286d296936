package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A tip drawn like a toast inside the page, so it stays with the page's guide. */
public class ImitateToastView extends TextView {

    public ImitateToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
