package com.jd.ad.sdk.constant;

public class AdConstants {

    /** The order is fixed: the native loader picks the ad class by ordinal. */
    public enum AdType {
        UNKNOWN, FEED, BANNER, INTERSTITIAL, SPLASH, FULLSCREEN
    }

    public enum AdChannel {
        AN
    }

    /** The type with the slot's number, UNKNOWN for a number out of range. */
    public static AdType toAdType(int slotAdType) {
        AdType[] types = AdType.values();
        return slotAdType > 0 && slotAdType < types.length ? types[slotAdType] : AdType.UNKNOWN;
    }
}
