package cc.quicklogin.sdk.prefetch;

import cc.quicklogin.sdk.open.OperatorType;

/** A fetcher's answer: code 0 with the token, else 1 with the reason. */
public interface TokenCallback {
    void onResult(OperatorType operatorType, int code, String message, String token);
}
