package com.jd.ad.sdk.bitmap;

import android.os.Build;

/** Whether a decode may go to a hardware bitmap: from API 26, when asked for and sized. */
public final class HardwareConfigState {

    private static final HardwareConfigState INSTANCE = new HardwareConfigState();

    public static HardwareConfigState getInstance() {
        return INSTANCE;
    }

    public boolean isHardwareConfigAllowed(int width, int height, boolean allowed) {
        return allowed && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && width > 0 && height > 0;
    }
}
