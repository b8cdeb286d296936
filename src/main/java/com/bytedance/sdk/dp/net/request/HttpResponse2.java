package com.bytedance.sdk.dp.net.request;

/**
 * An HTTP answer: its status code and body.
 */
public class HttpResponse2<T> {
    public int code;
    public T body;
}
