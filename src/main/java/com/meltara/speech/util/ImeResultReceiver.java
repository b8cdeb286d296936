/*
 * Receives the input method's result. When the keyboard ended up hidden, whether it was already
 * hidden or just became so, it toggles the soft input to show it again.
 */
package com.meltara.speech.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.inputmethod.InputMethodManager;

public class ImeResultReceiver extends ResultReceiver {

    public final Context context;

    public ImeResultReceiver(Handler handler, Context context) {
        // The handler decides which thread onReceiveResult runs on.
        super(handler);
        this.context = context;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN || resultCode == InputMethodManager.RESULT_HIDDEN) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // No toggle happens if the input method service is unavailable.
            if (imm != null) {
                imm.toggleSoftInput(0, 0);
            }
        }
    }
}
