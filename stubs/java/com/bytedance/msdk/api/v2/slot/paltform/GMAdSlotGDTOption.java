/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2.slot.paltform;

import android.widget.FrameLayout;

/** Options for the GDT network. */
public class GMAdSlotGDTOption {
    FrameLayout.LayoutParams nativeAdLogoParams;

    public static class Builder {
        private final GMAdSlotGDTOption option = new GMAdSlotGDTOption();

        public Builder setNativeAdLogoParams(FrameLayout.LayoutParams params) {
            option.nativeAdLogoParams = params;
            return this;
        }

        public GMAdSlotGDTOption build() {
            return option;
        }
    }
}
