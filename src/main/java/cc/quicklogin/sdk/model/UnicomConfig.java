package cc.quicklogin.sdk.model;

import org.json.JSONObject;

/** China Unicom's precheck parameters, per block (the number the getters take). */
public class UnicomConfig {
    private final JSONObject json;

    public UnicomConfig(JSONObject json) {
        this.json = json;
    }

    public String getClientType(int block) {
        return get(block, "clientType");
    }

    public String getVersion(int block) {
        return get(block, "version");
    }

    public String getClientId(int block) {
        return get(block, "clientId");
    }

    public String getFormat(int block) {
        return get(block, "format");
    }

    public String getCallback(int block) {
        return get(block, "callback");
    }

    public String getBusinessType(int block) {
        return get(block, "businessType");
    }

    public String getSignPrivateKey(int block) {
        return get(block, "signPrivateKey");
    }

    private String get(int block, String key) {
        JSONObject values = json.optJSONObject(String.valueOf(block));
        return values == null ? "" : values.optString(key);
    }
}
