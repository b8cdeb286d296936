/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2.ad.custom.bean;

/** The settings the mediation config gives one ad unit of a custom network: its slot id there and how it bids. */
public class GMCustomServiceConfig {
    private final String adnNetworkSlotId;
    private final int biddingType;

    public GMCustomServiceConfig(String adnNetworkSlotId, int biddingType) {
        this.adnNetworkSlotId = adnNetworkSlotId;
        this.biddingType = biddingType;
    }

    public String getADNNetworkSlotId() {
        return adnNetworkSlotId;
    }

    public int getBiddingType() {
        return biddingType;
    }
}
