/*
 * Measures the keyboard height after each global layout pass and notifies the listener only when
 * the height differs from the last one seen.
 */
package com.meltara.speech.util;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.view.Window;

/**
 * 键盘状态回调
 */
public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * A one-element array holding the last reported height. The caller owns it, so its starting
     * value decides whether the first layout pass triggers a callback, e.g. 0 means a keyboard
     * that is closed at startup is not reported.
     */
    public final int[] heights;
    public final Context mContext;
    public final Window window;
    public final KeyboardUtils.KeyboardHeightListener listener;


    public KeyboardLayoutListener(Context context, Window window, int[] heights, KeyboardUtils.KeyboardHeightListener listener) {
        this.mContext = context;
        this.window = window;
        this.heights = heights;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        int keyboardHeight = KeyboardUtils.getKeyboardHeight(mContext, window);
        // 判断键盘的高度是否跟上次打开时有所变化，有所变化再回调出去
        if (heights[0] != keyboardHeight) {
            listener.onKeyboardHeightChanged(keyboardHeight);
            // Updated after the callback, so the listener sees the new height while heights[0]
            // still holds the old one.
            heights[0] = keyboardHeight;
        }
    }
}
