package cc.quicklogin.sdk.model;

import org.json.JSONObject;

/** China Unicom's net-auth gateways, "host:port" comma-separated. */
public class NetAuthConfig {
    private final JSONObject json;

    public NetAuthConfig(JSONObject json) {
        this.json = json;
    }

    public String getHosts() {
        return json.optString("hosts");
    }
}
