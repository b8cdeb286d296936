/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2.slot;

import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;

/** What a native ad request asks for: how many ads, of which style and size. */
public class GMAdSlotNative {
    GMAdSlotGDTOption gdtOption;
    int adStyleType;
    int width;
    int height;
    int adCount = 1;

    public int getAdCount() {
        return adCount;
    }

    public static class Builder {
        private final GMAdSlotNative slot = new GMAdSlotNative();

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            slot.gdtOption = option;
            return this;
        }

        public Builder setAdStyleType(int type) {
            slot.adStyleType = type;
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public GMAdSlotNative build() {
            return slot;
        }
    }
}
