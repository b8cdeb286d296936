package com.jd.ad.sdk.data;

import org.json.JSONException;
import org.json.JSONObject;

/** The ad server's answer: code (0 is a fill), message, and in data the ad's markup (adm). */
public class AdSession {

    private final int code;
    private final String message;
    public final JSONObject adm;

    public AdSession(int code, String message, JSONObject adm) {
        this.code = code;
        this.message = message;
        this.adm = adm;
    }

    public static AdSession parse(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        JSONObject data = root.optJSONObject("data");
        return new AdSession(root.getInt("code"), root.optString("msg"), data == null ? null : data.optJSONObject("adm"));
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
