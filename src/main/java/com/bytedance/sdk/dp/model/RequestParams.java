package com.bytedance.sdk.dp.model;

import com.bytedance.sdk.dp.core.net.ApiResponse;

/**
 * Holds request metadata: timestamp, token and app version.
 */
public class RequestParams extends ApiResponse<Object> {
    /**
     * Boxed Long, so getTimestamp returns null until setTimestamp is called.
     */
    private Long timestamp;
    private String token;
    private String appVersion;

    public String getToken() {
        return token;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
