package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * An image with rounded corners (an eighth of its shorter side), e.g. an advert's icon.
 */
public class XzVoiceRoundImageView extends ImageView {
    public XzVoiceRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), Math.min(view.getWidth(), view.getHeight()) / 8f);
            }
        });
        setClipToOutline(true);
    }
}
