package cc.quicklogin.sdk.entity;

import org.json.JSONObject;

/**
 * An operator's settings: the operator type with the app's id and key there, and per block (the
 * number the getters take) the parameters of one kind of request. Empty when nothing is stored.
 */
public class OperatorConfig {
    private final JSONObject json;

    public OperatorConfig() {
        this(new JSONObject());
    }

    public OperatorConfig(JSONObject json) {
        this.json = json;
    }

    public String getOperatorType() {
        return json.optString("operatorType", "0");
    }

    public String getAppId() {
        return json.optString("appId");
    }

    public String getAppKey() {
        return json.optString("appKey");
    }

    public String getAppId(int block) {
        return get(block, "appId");
    }

    public String getAppKey(int block) {
        return get(block, "appKey");
    }

    public String getBusinessType(int block) {
        return get(block, "businessType");
    }

    public String getVersion(int block) {
        return get(block, "version");
    }

    public String getFormat(int block) {
        return get(block, "format");
    }

    public String getClientType(int block) {
        return get(block, "clientType");
    }

    public String getPublicKey(int block) {
        return get(block, "publicKey");
    }

    private String get(int block, String key) {
        JSONObject values = json.optJSONObject(String.valueOf(block));
        return values == null ? "" : values.optString(key);
    }
}
