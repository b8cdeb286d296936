package com.bytedance.sdk.dp.core.net;

import android.support.annotation.Nullable;

/**
 * Result of an SDK API call, delivered on the main thread.
 */
public interface ApiCallback<T> {

    void onSuccess(T response);

    void onError(int code, String message, @Nullable T response);
}
