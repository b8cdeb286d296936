/*
 * Stand-in for ByteDance's growth SDK (com.bytedance.pangrowthsdk), which no registry serves: only the members the
 * project calls.
 */
package com.bytedance.pangrowthsdk.luckycat.api.mode;

/** The host's signed-in user as the growth SDK sees it. */
public class PangrowthAccount {
    private final long userId;
    private final boolean login;
    private final String sessionId;

    public PangrowthAccount(long userId, boolean login, String sessionId) {
        this.userId = userId;
        this.login = login;
        this.sessionId = sessionId;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isLogin() {
        return login;
    }

    public String getSessionId() {
        return sessionId;
    }
}
