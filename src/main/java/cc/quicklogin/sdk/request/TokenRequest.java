package cc.quicklogin.sdk.request;

import android.content.Context;
import android.text.TextUtils;

import app.error.ApiErrors;
import app.error.ApiException;
import app.http.BaseRequest;
import app.http.HttpClientResponse;
import app.http.RequestListener;

import org.json.JSONObject;

/**
 * Trades China Mobile's phone scrip for a login token; the listener gets the token.
 */
public class TokenRequest extends BaseRequest {

    public TokenRequest(Context context, JSONObject params, RequestListener listener) {
        super(context, "https://rcs.cmpassport.com/unisdk/rs/getTokenForHttps", params, listener);
    }

    @Override
    public boolean isGetMethod() {
        return false;
    }

    @Override
    public int getPriority() {
        return 10;
    }

    @Override
    public void onSuccess(HttpClientResponse response) {
        try {
            JSONObject json = new JSONObject(response.getBody());
            String token = json.optString("token");
            if ("103000".equals(json.optString("resultCode")) && !TextUtils.isEmpty(token)) {
                getListener().onSuccess(token);
                return;
            }
            ApiException error = ApiErrors.GET_PHONE_FAILED;
            error.setMessage("token: " + json.optString("resultCode") + " " + json.optString("desc"));
            onFailure(error);
        } catch (Exception e) {
            ApiException error = ApiErrors.GET_PHONE_FAILED;
            error.setMessage("token: " + e.getMessage());
            onFailure(error);
        }
    }

    @Override
    public void onFailure(ApiException exception) {
        setEnabled(true);
        getListener().onFailure(exception);
    }
}
