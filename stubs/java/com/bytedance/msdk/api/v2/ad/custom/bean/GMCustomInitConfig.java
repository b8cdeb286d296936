/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2.ad.custom.bean;

/** The settings the mediation config gives a custom network: its app id. */
public class GMCustomInitConfig {
    private final String appId;

    public GMCustomInitConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
