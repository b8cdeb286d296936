package com.bytedance.sdk.dp.net.partner;

import com.bytedance.sdk.dp.core.DevInfo;

public final class PartnerHelper {

    private PartnerHelper() {
    }

    /** The partner the requests of this category are made for. */
    public static String getPartner(String category) {
        return DevInfo.sPartner == null ? "" : DevInfo.sPartner;
    }
}
