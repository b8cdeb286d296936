package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The advert's icon in the SDK's dialogs.
 */
public class XlxVoiceCircleBorderImageView extends ImageView {
    public XlxVoiceCircleBorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
