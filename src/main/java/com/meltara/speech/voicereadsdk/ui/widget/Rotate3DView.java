package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Holds the two faces of a card that flips: child 0 the front, child 1 the back. */
public class Rotate3DView extends FrameLayout {

    public Rotate3DView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
