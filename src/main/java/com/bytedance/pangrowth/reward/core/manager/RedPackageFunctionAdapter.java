package com.bytedance.pangrowth.reward.core.manager;

/** Hands the red packet SDK the host's functions and its ad video events. */
class RedPackageFunctionAdapter {
    private final Object catFunction;
    private final Object adVideoEventCallback;

    RedPackageFunctionAdapter(Object catFunction, Object adVideoEventCallback) {
        this.catFunction = catFunction;
        this.adVideoEventCallback = adVideoEventCallback;
    }
}
