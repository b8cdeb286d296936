package com.bytedance.sdk.dp.core.widget;

import android.view.View;

public abstract class ViewClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    public abstract void onViewClick(View v);
}
