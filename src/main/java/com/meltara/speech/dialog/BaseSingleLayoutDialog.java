/*
 * Base for full-screen, non-cancelable dialogs built from one layout. The constructor stores the
 * title, inflates getLayoutId, then calls findViews before setListeners, so listeners can use the
 * found views and the title. Subclass fields assigned after super() are still unset during those
 * calls.
 */
package com.meltara.speech.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;

import com.meltara.speech.voicereadsdk.R;

public abstract class BaseSingleLayoutDialog extends BaseDialog {

    public View.OnClickListener downloadListener;
    public View.OnClickListener secondaryListener;
    public final String title;

    public BaseSingleLayoutDialog(@NonNull Context context, String title) {
        super(context, R.style.xlx_voice_dialog);
        this.title = title;
        setContentView(getLayoutId());
        setCancelable(false);
        initialize();
    }

    /**
     * 布局id
     */
    public abstract int getLayoutId();

    public void initialize() {
        findViews();
        setListeners();
    }

    public abstract void setListeners();

    public abstract void findViews();

    @Override
    public void show() {
        try {
            super.show();
            // The full-screen size is applied after super.show(); any Throwable here is swallowed,
            // so showing never throws to the caller.
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(params);
        } catch (Throwable ignored) {
        }
    }
}
