/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2.slot;

import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;

/** What a rewarded video request asks for. */
public class GMAdSlotRewardVideo {
    boolean muted;
    float volume;
    GMAdSlotGDTOption gdtOption;
    GMAdSlotBaiduOption baiduOption;
    String rewardName;
    int rewardAmount;
    String userId;
    boolean useSurfaceView;
    int orientation;

    public static class Builder {
        private final GMAdSlotRewardVideo slot = new GMAdSlotRewardVideo();

        public Builder setMuted(boolean muted) {
            slot.muted = muted;
            return this;
        }

        public Builder setVolume(float volume) {
            slot.volume = volume;
            return this;
        }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            slot.gdtOption = option;
            return this;
        }

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            slot.baiduOption = option;
            return this;
        }

        public Builder setRewardName(String name) {
            slot.rewardName = name;
            return this;
        }

        public Builder setRewardAmount(int amount) {
            slot.rewardAmount = amount;
            return this;
        }

        public Builder setUserID(String userId) {
            slot.userId = userId;
            return this;
        }

        public Builder setUseSurfaceView(boolean use) {
            slot.useSurfaceView = use;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public GMAdSlotRewardVideo build() {
            return slot;
        }
    }
}
