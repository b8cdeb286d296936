package com.meltara.speech.dialog;

import android.content.Context;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;

/**
 * Shows the slogan to read in large type; the user closes it to go on reading.
 */
public class SloganDialog extends BaseDialog {

    public final Callback callback;

    public SloganDialog(Context context, String slogan, Callback callback) {
        super(context, R.style.xlx_voice_dialog);
        this.callback = callback;
        setContentView(R.layout.xlx_voice_dialog_slogan);
        ((TextView) findViewById(R.id.xlx_voice_tv_content)).setText(slogan);
        findViewById(R.id.xlx_voice_tv_confirm).setOnClickListener(v -> dismiss());
    }

    /** The page the dialog was opened from. */
    public interface Callback {
    }
}
