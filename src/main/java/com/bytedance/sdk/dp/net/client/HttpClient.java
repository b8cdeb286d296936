package com.bytedance.sdk.dp.net.client;

import com.bytedance.sdk.dp.net.request.HttpRequest;

public final class HttpClient {

    private HttpClient() {
    }

    public static HttpRequest createRequest() {
        return new HttpRequest();
    }
}
