package cc.quicklogin.sdk.model;

import android.text.TextUtils;

import app.util.AesUtil;

import cc.quicklogin.sdk.util.SignUtils;

/**
 * Builds the China Telecom pre-auth body from the app's credentials: the timestamp (and, for
 * business type 3, the one-tap login mark) AES-encrypted with a fresh key, signed with the app
 * secret.
 */
public class PreAuthParamsBuilder {
    private TelecomCredentials credentials;
    private int businessType;

    public void setCredentials(TelecomCredentials credentials) {
        this.credentials = credentials;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    /** Null when there are no credentials. */
    public PreAuthParams build() {
        if (credentials == null || TextUtils.isEmpty(credentials.getAppId()) || TextUtils.isEmpty(credentials.getAppSecret())) {
            return null;
        }
        String aesKey = AesUtil.generateKey();
        String paramStr = "timeStamp=" + System.currentTimeMillis();
        if (businessType == 3) {
            paramStr = paramStr + "&bussinessType=qhx";
        }
        paramStr = AesUtil.encrypt(paramStr, aesKey, AesUtil.DEFAULT_IV, false);
        String sign = SignUtils.encode(SignUtils.hmac(credentials.getAppId() + paramStr, credentials.getAppSecret()));
        return new PreAuthParams("appId=" + credentials.getAppId() + "&paramStr=" + paramStr + "&sign=" + sign, aesKey);
    }
}
