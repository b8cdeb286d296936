package com.bytedance.pangrowth.reward.core.manager;

import android.content.Context;
import android.text.TextUtils;

/** The red packet side of the reward SDK: ready once init ended and a device id is known. */
final class LuckyCatBridge {
    static final LuckyCatBridge instance = new LuckyCatBridge();

    private boolean initialized;
    private String did;

    void afterInit() {
        initialized = true;
    }

    void setDid(Context context, String did) {
        this.did = did;
    }

    boolean isReady(Context context) {
        return initialized && !TextUtils.isEmpty(did != null ? did : SdkInitHelper.INSTANCE.getDid());
    }
}
