/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2;

/** The price a shown ad was bought at. */
public class GMAdEcpmInfo {
    private final String preEcpm;

    GMAdEcpmInfo(String preEcpm) {
        this.preEcpm = preEcpm;
    }

    public String getPreEcpm() {
        return preEcpm;
    }
}
