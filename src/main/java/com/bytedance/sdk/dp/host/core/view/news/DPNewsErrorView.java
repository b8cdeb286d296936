package com.bytedance.sdk.dp.host.core.view.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.dpsdk_lite.R$string;

/**
 * The feed's empty or error state: a tip and a retry button.
 */
public class DPNewsErrorView extends LinearLayout {
    private final TextView tip;
    private final Button retry;

    public DPNewsErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        tip = new TextView(context);
        tip.setText(R$string.ttdp_news_no_network_tip);
        addView(tip);
        retry = new Button(context);
        retry.setText(R$string.ttdp_str_retry);
        addView(retry);
    }

    public void setTipText(String text) {
        tip.setText(text);
    }

    /** True shows the "no data" state, which has nothing to retry; false shows the retry button. */
    public void c(boolean noData) {
        retry.setVisibility(noData ? GONE : VISIBLE);
    }

    public void setRetryListener(OnClickListener listener) {
        retry.setOnClickListener(listener);
    }
}
