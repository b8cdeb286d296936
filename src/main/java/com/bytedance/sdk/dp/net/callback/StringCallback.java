package com.bytedance.sdk.dp.net.callback;

import com.bytedance.sdk.dp.net.request.HttpRequest;
import com.bytedance.sdk.dp.net.request.HttpResponse2;

/**
 * Result of an {@link HttpRequest}, delivered on the main thread.
 */
public abstract class StringCallback<T> {

    public abstract void onFailure(HttpRequest request, int code, String error, Throwable throwable);

    public abstract void onResponse(HttpRequest request, HttpResponse2<T> response);
}
