/*
 * Reports a login event to the server. The constructor moves the caller's "key" param into a
 * header, adds platform, model and device id, then AES-encrypts the params under the stored
 * security key and sends them as one "info" field. Responses are only logged; failures are
 * ignored.
 */
package cc.quicklogin.sdk.request;

import android.content.Context;
import android.os.Build;

import cc.quicklogin.sdk.util.DeviceIdUtil;

import app.util.AesUtil;
import app.util.Logger;

import app.http.BaseRequest;
import app.http.HttpClientResponse;
import app.http.RequestListener;

import app.error.ApiException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginReportRequest extends BaseRequest {
    private String reportKey;

    public LoginReportRequest(Context context, JSONObject params, RequestListener listener) {
        super(context, "log/sdk/login/report", params, listener);
        JSONObject jo = new JSONObject();
        try {
            // "key" is taken out before encryption so that it travels only in the header built by
            // getHeaders; optString gives "" when the caller sent no key.
            reportKey = params.optString("key");
            params.remove("key");
            //device
            params.put("platform", 1);
            params.put("model", Build.MODEL);
            params.put("device_id", DeviceIdUtil.getDeviceId(context));
            Logger.debug("log report: " + params.toString());
            // The key is the one PrecheckConfigRequest saves through setSecurityKey, so this
            // report depends on that request having stored one.
            jo.put("info", AesUtil.encrypt(params.toString(), getStorage().getSecurityKey(), AesUtil.DEFAULT_IV, true));
            setParams(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isGetMethod() {
        return false;
    }

    @Override
    public void onSuccess(HttpClientResponse response) {
        Logger.debug("LoginReportRequest, response:" + response.toString());
    }

    @Override
    public void onFailure(ApiException exception) {

    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> map = new HashMap<>();
        map.put("sdkVersion", "2.0.1");
        // reportKey is the removed "key" param, or "" if none was given.
        map.put("key", reportKey);
        map.put("type", "1");
        map.put("Connection", "close");
        return map;
    }
}
