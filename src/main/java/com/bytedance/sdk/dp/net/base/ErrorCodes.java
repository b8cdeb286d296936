package com.bytedance.sdk.dp.net.base;

/**
 * Messages of the SDK's own error codes.
 */
public final class ErrorCodes {

    private ErrorCodes() {
    }

    public static String getMessage(int code) {
        switch (code) {
            case -1:
                return "network error";
            case -2:
                return "parse error";
            default:
                return "error " + code;
        }
    }
}
