package com.bytedance.pangrowth.reward.core.manager;

import android.content.Context;

/** Keeps the application context and the device id the reward SDK runs with. */
enum SdkInitHelper {
    INSTANCE;

    private Context context;
    private String did;

    void init(Context context) {
        this.context = context.getApplicationContext();
    }

    void setDid(Context context, String did) {
        this.did = did;
    }

    String getDid() {
        return did;
    }
}
