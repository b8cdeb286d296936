package com.jd.ad.sdk.network;

public class HttpClient {
    public static HttpRequest.Builder newRequest() {
        return new HttpRequest.Builder();
    }
}
