package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The download button of an introduce page: its label, or the download's percent while it runs.
 */
public class DownloadProgressButton extends TextView {

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int percent) {
        setText(percent + "%");
    }

    /** The download is paused: the label tells how to go on. */
    public void setPause(String label) {
        setText(label);
    }
}
