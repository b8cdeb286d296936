/*
 * Response that carries a single token string through plain accessors.
 */
package com.bytedance.sdk.dp.model;

import com.bytedance.sdk.dp.core.net.ApiResponse;

public class TokenResponse extends ApiResponse<Object> {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
