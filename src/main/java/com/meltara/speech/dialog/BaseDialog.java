package com.meltara.speech.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The base of the SDK's dialogs, each shown in one of the SDK's dialog themes.
 */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
