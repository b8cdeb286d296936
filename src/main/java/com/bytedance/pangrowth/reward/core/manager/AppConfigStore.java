package com.bytedance.pangrowth.reward.core.manager;

/** The reward settings the other parts read after init. */
enum AppConfigStore {
    INSTANCE;

    private String appId;
    private boolean debug;
    private String dpPartner;
    private String dpSecureKey;
    private String mockSessionId;

    void setAppId(String appId) {
        this.appId = appId;
    }

    void setDebug(boolean debug) {
        this.debug = debug;
    }

    String getDpPartner() {
        return dpPartner;
    }

    void setDpPartner(String dpPartner) {
        this.dpPartner = dpPartner;
    }

    String getDpSecureKey() {
        return dpSecureKey;
    }

    void setDpSecureKey(String dpSecureKey) {
        this.dpSecureKey = dpSecureKey;
    }

    void setMockSessionId(String mockSessionId) {
        this.mockSessionId = mockSessionId;
    }
}
