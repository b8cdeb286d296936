package com.bytedance.sdk.dp.core;

import android.content.Context;
import android.view.View;

/**
 * The "luck" (reward) entrance a reward plug-in may add to the SDK's pages.
 */
public final class LuckInfo {

    public interface Callback {
        View createLuckView(Context context, String scene);
    }

    /** Set by the reward plug-in; none is installed in this build. */
    public static Callback sCallback;

    private LuckInfo() {
    }

    /** The plug-in's view for the scene, or null without a plug-in. */
    public static View createLuckView(Context context, String scene) {
        return sCallback == null ? null : sCallback.createLuckView(context, scene);
    }
}
