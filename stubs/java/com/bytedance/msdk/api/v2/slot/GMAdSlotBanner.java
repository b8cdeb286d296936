/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2.slot;

import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdmobNativeAdOptions;

/** What a banner request asks for. */
public class GMAdSlotBanner {
    int bannerSize;
    int width;
    int height;
    boolean allowShowCloseBtn;
    GMAdSlotGDTOption gdtOption;
    GMAdmobNativeAdOptions admobOptions;
    boolean muted;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static class Builder {
        private final GMAdSlotBanner slot = new GMAdSlotBanner();

        public Builder setBannerSize(int size) {
            slot.bannerSize = size;
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setAllowShowCloseBtn(boolean allow) {
            slot.allowShowCloseBtn = allow;
            return this;
        }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            slot.gdtOption = option;
            return this;
        }

        public Builder setAdmobNativeAdOptions(GMAdmobNativeAdOptions options) {
            slot.admobOptions = options;
            return this;
        }

        public Builder setMuted(boolean muted) {
            slot.muted = muted;
            return this;
        }

        public GMAdSlotBanner build() {
            return slot;
        }
    }
}
