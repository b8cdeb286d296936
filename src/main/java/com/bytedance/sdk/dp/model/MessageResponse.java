/*
 * Response carrying only a message string; code and retry setters drop their values.
 */
package com.bytedance.sdk.dp.model;

import com.bytedance.sdk.dp.core.net.ApiResponse;

public class MessageResponse extends ApiResponse<Object> {
    private String message;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCode(int code) {
    }

    public void setRetry(int retry) {
    }
}
