package com.bytedance.sdk.dp;

import android.view.View;

/** A dislike button and window that the host gives the video cards in place of the built-in ones. */
public abstract class DPVideoCardDislikeView {

    public abstract View getDislikeView();

    /** Shows the host's dislike window at the anchor; false lets the built-in popup show instead. */
    public abstract boolean showDislikeWindow(View anchor, DislikeCallback callback);

    public interface DislikeCallback {
        void onDislike();
    }
}
