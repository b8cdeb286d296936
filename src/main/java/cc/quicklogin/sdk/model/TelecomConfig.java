package cc.quicklogin.sdk.model;

import org.json.JSONObject;

/** The app's id and secret at China Telecom. */
public class TelecomConfig {
    private final JSONObject json;

    public TelecomConfig(JSONObject json) {
        this.json = json;
    }

    public String getAppId() {
        return json.optString("appId");
    }

    public String getAppSecret() {
        return json.optString("appSecret");
    }
}
