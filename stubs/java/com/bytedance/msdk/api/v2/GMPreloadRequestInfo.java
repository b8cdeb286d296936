/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2;

import java.util.List;

/** One slot and the ad units to load ahead for it. */
public class GMPreloadRequestInfo {
    final Object adSlot;
    final List<String> adUnitIds;

    public GMPreloadRequestInfo(Object adSlot, List<String> adUnitIds) {
        this.adSlot = adSlot;
        this.adUnitIds = adUnitIds;
    }
}
