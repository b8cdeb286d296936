package com.jd.ad.sdk.model.error;

public class JadErrorBuilder {
    public static JadError buildError(int code, String message) {
        return new JadError(code, message);
    }
}
