/*
 * Shows a non-cancelable dialog with two choices and reports the tapped item through the public
 * clickListener, passing index 0 for the first layout item and 1 for the second.
 */
package com.meltara.speech.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;

import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.R;

public class AdvertTypeChoiceDialog extends Dialog {

    /**
     * The caller sets this after construction. While it is null, taps on either item do nothing,
     * and because neither handler dismisses, closing the dialog is left to the listener.
     */
    public DialogInterface.OnClickListener clickListener;

    public AdvertTypeChoiceDialog(@NonNull Context context) {
        super(context, R.style.xlx_voice_dialog);

        setContentView(R.layout.xlx_voice_dialog_advert_type_choice);
        setCancelable(false);

        findViewById(R.id.xlx_voice_layout_item1).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(AdvertTypeChoiceDialog.this, 0);
                }
            }
        });

        findViewById(R.id.xlx_voice_layout_item2).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(AdvertTypeChoiceDialog.this, 1);
                }
            }
        });
    }
}
