package com.bytedance.sdk.dp.host.core.base;

/** The view side of a presenter. */
public interface BaseView {
}
