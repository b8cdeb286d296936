/*
 * Abstract base that passes a context and theme resource straight to CountdownDialog and adds a
 * public dismissible flag.
 */
package com.meltara.speech.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * 应用主题的dialog.
 */
abstract public class BaseThemedDialog extends CountdownDialog {

    public boolean dismissible;

    public BaseThemedDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

}
