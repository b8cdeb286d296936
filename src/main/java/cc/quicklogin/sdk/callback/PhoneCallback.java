package cc.quicklogin.sdk.callback;

import app.error.ApiException;

public interface PhoneCallback {
    void onSuccess(PhoneResult result);

    void onFailure(ApiException exception);
}
