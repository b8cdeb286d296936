package com.bytedance.sdk.dp.host.core.base;

/** Told when its page goes away. */
public interface LifecycleListener {

    void onDestroy();
}
