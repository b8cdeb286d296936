package com.bytedance.sdk.dp.core.live;

/** Callbacks of a live card; callers override the ones they need. */
public abstract class LiveCardListener<T> {
}
