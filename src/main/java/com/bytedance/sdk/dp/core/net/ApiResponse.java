package com.bytedance.sdk.dp.core.net;

import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONObject;

/**
 * The envelope of the content API's answers: {@code ret} (0 is success), {@code msg},
 * {@code req_id}, and the data the API parses. Some APIs copy the status into code and message
 * instead; success reads ret when it was set, else code.
 */
public class ApiResponse<T> {
    private static final int UNSET = Integer.MIN_VALUE;

    private int ret = UNSET;
    private String msg;
    private int code = UNSET;
    private String message;
    private String requestId;
    private T data;

    /** Reads the envelope: ret and msg, also as code and message, and req_id. */
    public void setJson(JSONObject json) {
        ret = JSON.getInt(json, "ret", -1);
        code = ret;
        msg = JSON.getString(json, "msg");
        message = msg;
        requestId = JSON.getString(json, "req_id");
    }

    public boolean isSuccess() {
        return (ret != UNSET ? ret : code) == 0;
    }

    public boolean isValid() {
        return isSuccess();
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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
