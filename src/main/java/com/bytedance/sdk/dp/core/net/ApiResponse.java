package com.bytedance.sdk.dp.core.net;

import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONObject;

/**
 * The envelope of the content API's answers: {@code ret} (0 is success), {@code msg},
 * {@code req_id}, and the data the API parses.
 */
public class ApiResponse<T> {
    private int code = -1;
    private String message;
    private String requestId;
    private T data;

    /** Reads ret, msg and req_id. */
    public void parseHeader(JSONObject json) {
        code = JSON.getInt(json, "ret", -1);
        message = JSON.getString(json, "msg");
        requestId = JSON.getString(json, "req_id");
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public Object getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
