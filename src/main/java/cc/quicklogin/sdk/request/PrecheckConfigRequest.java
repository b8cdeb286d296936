/*
 * Fetches the SDK config from the server. The constructor puts auth, time, device and network data
 * into params, generates and stores a new AES security key, encrypts params into "info", and sends
 * that with plain fields and an HMAC sign. When the code is 0 and the body is not empty, onSuccess
 * saves the config, records the update time and clears the need-update flag before notifying the
 * listener. Every other outcome goes to notifyFailure.
 */
package cc.quicklogin.sdk.request;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cc.quicklogin.sdk.util.ConfigParser;
import cc.quicklogin.sdk.util.DeviceIdUtil;
import cc.quicklogin.sdk.util.NetworkUtil;
import cc.quicklogin.sdk.util.SdkPreferences;
import cc.quicklogin.sdk.util.SignUtils;

import app.util.AesUtil;
import app.util.DeviceInfo;
import app.util.Logger;

import app.http.BaseRequest;
import app.http.HttpClientResponse;
import app.http.RequestListener;

import app.error.ApiErrors;
import app.error.ApiException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下发配置信息请求
 */
public class PrecheckConfigRequest extends BaseRequest {

    /**
     * Field initializers run after super() returns, so this reads the context field the base
     * constructor has already set.
     */
    private final SdkPreferences preferences = SdkPreferences.getInstance(context);

    public PrecheckConfigRequest(Context context, JSONObject params, RequestListener listener) {
        super(context, "uaid/v2/auth/precheck/config", params, listener);
        try {
            // One timestamp is shared by the encrypted params, the plain "timestamp" field and the
            // sign string, so all three match.
            String timestamp = String.valueOf(System.currentTimeMillis());
            params.put("api_version", "1.0");
            params.put("auth", getStorage().getAuth());
            params.put("sdk_version", "2.0.1");
            params.put("timestamp", timestamp);
            params.put("timezone", DeviceInfo.getInstance(context).getTimezone());
            //device info
            JSONObject device = new JSONObject();
            device.put("os", 1);
            device.put("os_version", Build.VERSION.RELEASE);
            device.put("model", Build.MODEL);
            device.put("manufacturer", Build.MANUFACTURER);
            device.put("device_type", DeviceInfo.getInstance(context).getDeviceType());
            device.put("screen_width", DeviceInfo.getInstance(context).getScreenWidth());// 手机分辨率，宽
            device.put("screen_height", DeviceInfo.getInstance(context).getScreenHeight());//手机分辨率，高
            device.put("device_id", DeviceIdUtil.getDeviceId(context));
            device.put("imei", DeviceInfo.getInstance(context).getImei());
            device.put("android_id", DeviceInfo.getInstance(context).getAndroidId());
            device.put("oaid", getStorage().getOaid());
            params.put("device", device);
            //network info
            JSONObject network = new JSONObject();
            network.put("connect_type", NetworkUtil.getConnectType(context));
            network.put("carrier", String.valueOf(NetworkUtil.getCarrier(context).getType()));
            params.put("network", network);

            JSONObject temp = new JSONObject();
            Logger.debug("params==" + params.toString());
            // temp is still empty here, so optString always falls back to a freshly generated key;
            // each request replaces the stored security key that LoginReportRequest later encrypts
            // with.
            String securityKey = temp.optString("securityKey", AesUtil.generateKey());
            getStorage().setSecurityKey(securityKey);

            // Encrypts under the key just stored, read back through storage.
            temp.put("info", AesUtil.encrypt(params.toString(), getStorage().getSecurityKey(), AesUtil.DEFAULT_IV, true));
            temp.put("timestamp", timestamp);
            temp.put("platform", 1);
            temp.put("sdk_version", "2.0.1");
            temp.put("config_version", preferences.getConfigVersion());//配置版本号
            temp.put("app_version", DeviceInfo.getInstance(context).getAppVersion());

            // The sign input joins timestamp, platform 1 and SDK version with "&", giving
            // "<timestamp>&1&2.0.1".
            String signStr = timestamp + "&" + 1 + "&" + "2.0.1";
            // The HMAC key is the caller's "key" param, or "" when it is absent.
            String signKey = params.optString("key", "");
            String sign = SignUtils.hmac(signStr, signKey);
            temp.put("sign", sign);

            setParams(temp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isGetMethod() {
        return false;
    }

    @Override
    public int getPriority() {
        // Priority 20, against 10 for both Telecom pre-auth requests.
        return 20;
    }

    @Override
    public void onSuccess(HttpClientResponse httpClientResponse) {
        try {
            String result = httpClientResponse.getBody();
            JSONObject ret = new JSONObject(result);
            // A missing code reads as -1, so it counts as a failure.
            int errorCode = ret.optInt("code", -1);
            String msg = ret.optString("msg", "无错误信息返回");
            if (errorCode == 0) {
                // A zero code with an empty "body" is still reported as a failure.
                String info = ret.optString("body");
                if (!TextUtils.isEmpty(info)) {
                    // The config is saved before the time and flag are updated, so a save
                    // exception leaves the need-update flag unchanged and ends in the catch block.
                    ConfigParser.saveConfig(context, info, getStorage());
                    preferences.updateConfigTime();
                    preferences.setNeedUpdateConfig(false);
                    notifySuccess(result);
                } else {
                    Logger.error("get config info error, body is empty. code:" + errorCode + ",msg:" + msg);
                    ApiException exception = ApiErrors.CONFIG_ERROR;
                    exception.setMessage("get config info error, body is empty. code:" + errorCode + ",msg:" + msg);
                    notifyFailure(exception);
                }
            } else {
                Logger.error("get config info error. code:" + errorCode + ",msg:" + msg);
                ApiException exception = ApiErrors.CONFIG_ERROR;
                exception.setMessage("get config info error. code:" + errorCode + ",msg:" + msg);
                notifyFailure(exception);
            }
        } catch (Exception e) {
            Logger.error("get config info error. msg: " + e.getMessage());
            Logger.logException(e);
            ApiException exception = ApiErrors.CONFIG_ERROR;
            exception.setMessage(e.getMessage());
            notifyFailure(exception);
        }
    }

    @Override
    public void onFailure(ApiException exception) {
        notifyFailure(exception);
    }

    private void notifyFailure(ApiException exception) {
        // setEnabled(true) runs before the listener is told, on every failure path in this class.
        setEnabled(true);
        if (getListener() != null) {
            getListener().onFailure(exception);
        }
    }

    private void notifySuccess(String result) {
        if (getListener() != null) {
            getListener().onSuccess(result);
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> map = new HashMap<>();
        map.put("Connection", "close");
        return map;
    }
}
