/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2.slot;

import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;

/** What a full-screen interstitial request asks for. */
public class GMAdSlotInterstitialFull {
    GMAdSlotGDTOption gdtOption;
    GMAdSlotBaiduOption baiduOption;
    int width;
    int height;
    float volume;
    String userId;
    int orientation;

    public static class Builder {
        private final GMAdSlotInterstitialFull slot = new GMAdSlotInterstitialFull();

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            slot.gdtOption = option;
            return this;
        }

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            slot.baiduOption = option;
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setVolume(float volume) {
            slot.volume = volume;
            return this;
        }

        public Builder setUserID(String userId) {
            slot.userId = userId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public GMAdSlotInterstitialFull build() {
            return slot;
        }
    }
}
