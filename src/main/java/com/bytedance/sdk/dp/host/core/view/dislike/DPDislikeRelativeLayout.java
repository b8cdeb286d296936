package com.bytedance.sdk.dp.host.core.view.dislike;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.dpsdk_lite.R$string;

/**
 * The dislike popup's content: one "not interested" action.
 */
public class DPDislikeRelativeLayout extends RelativeLayout {

    public interface OnDislikeListener {
        void call();
    }

    final TextView action;

    public DPDislikeRelativeLayout(Context context) {
        super(context);
        action = new TextView(context);
        action.setText(R$string.ttdp_dislike_index_dislike_text);
        action.setPadding(40, 24, 40, 24);
        action.setBackgroundColor(0xffffffff);
        action.setTextColor(0xff222222);
        addView(action);
    }
}
