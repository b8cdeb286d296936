package com.bytedance.sdk.dp;

/** The host's hooks into the video-card strip. */
public interface IDPVideoCardListener {

    /** The host's own dislike button and window for the cards, or null for the built-in popup. */
    DPVideoCardDislikeView getVideoCardDislikeView();
}
