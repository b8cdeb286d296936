package cc.quicklogin.sdk.entity;

import org.json.JSONObject;

/** The app's own id and key at the China Mobile SDK. */
public class AppConfig {
    private final JSONObject json;

    public AppConfig(JSONObject json) {
        this.json = json;
    }

    public String getAppId() {
        return json.optString("appId");
    }

    public String getAppKey() {
        return json.optString("appKey");
    }
}
