package com.bytedance.sdk.dp.internal.ad;

import com.bytedance.sdk.dp.core.ad.AdActionListener;

/**
 * Which loaded ad a slot's next cell shows. The ad manager holds no loaded ad (no ad network
 * ships in this build), so a slot has none and lists place no ad cells.
 */
public final class AdStrategy {
    private static final AdStrategy INSTANCE = new AdStrategy();

    public static AdStrategy getInstance() {
        return INSTANCE;
    }

    /** Whether the slot has an ad for its {@code count}-th cell of the page. */
    public boolean isAdAllowed(AdActionListener slot, int count) {
        return getDelegate(slot) != null;
    }

    public AdHolderDelegate getDelegate(AdActionListener slot) {
        return null;
    }
}
