package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.sdk.dp.dpsdk_lite.R$string;

/**
 * A spinner with the loading text under it.
 */
public class DPLoadingView extends LinearLayout {
    private final TextView text;

    public DPLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        text = new TextView(context);
        text.setText(R$string.ttdp_news_loading_text);
        addView(text);
    }

    public void setTextSize(int unit, float size) {
        text.setTextSize(unit, size);
    }
}
