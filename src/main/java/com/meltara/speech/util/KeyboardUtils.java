package com.meltara.speech.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.Window;

/**
 * The soft keyboard's height, as what the window's content loses to it.
 */
public class KeyboardUtils {

    public static int getKeyboardHeight(Context context, Window window) {
        Rect visible = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(visible);
        int height = window.getDecorView().getRootView().getHeight() - visible.bottom;
        // A small difference is the navigation bar, not a keyboard.
        return height > DensityUtils.dpToPx(100) ? height : 0;
    }

    public interface KeyboardHeightListener {
        void onKeyboardHeightChanged(int height);
    }
}
