/*
 * Drops clicks that arrive within 800 ms of the last accepted one, timed on elapsedRealtime.
 */
package com.meltara.speech.util;

import android.os.SystemClock;
import android.view.View;

/**
 * 给 View 加防连点。在 800ms 内只会触发一次 {@link #onDebouncedClick(View)}。
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    public long lastClickTime;

    @Override
    public void onClick(View v) {
        //点击频率
        long frequency = 800;

        if (SystemClock.elapsedRealtime() - lastClickTime > frequency) {
            onDebouncedClick(v);
            // Stamped after the callback, e.g. clicks at 1000 and 1500 ms: only the first fires.
            lastClickTime = SystemClock.elapsedRealtime();
        }
    }

    public abstract void onDebouncedClick(View v);
}
