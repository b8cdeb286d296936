package cc.quicklogin.sdk.model;

import org.json.JSONObject;

/** The app as China Mobile registered it: id, key, signature and package name. */
public class CmccConfig {
    private final JSONObject json;

    public CmccConfig(JSONObject json) {
        this.json = json;
    }

    public String getAppId() {
        return json.optString("appId");
    }

    public String getAppKey() {
        return json.optString("appKey");
    }

    public String getAppSignature() {
        return json.optString("appSignature");
    }

    public String getAppPackageName() {
        return json.optString("appPackageName");
    }
}
