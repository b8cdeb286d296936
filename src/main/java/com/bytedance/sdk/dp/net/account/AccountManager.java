package com.bytedance.sdk.dp.net.account;

import com.bytedance.sdk.dp.utils.SpHelper;

/**
 * The content account's access token, kept in the SDK's store; empty before one is issued.
 */
public final class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public String getAccessToken() {
        String token = SpHelper.getInstance().getString("access_token");
        return token == null ? "" : token;
    }
}
