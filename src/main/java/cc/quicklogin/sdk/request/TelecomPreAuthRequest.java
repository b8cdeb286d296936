/*
 * Prefetches the phone number through the Telecom HTTP endpoint. onStart reads the Telecom API
 * config, builds a session from its app id and secret through PrefetchRequestBuilder, and sends
 * the session body form-encoded. onSuccess checks "result", decrypts "data" with the session's AES
 * key, and passes the listener JSON with a token, the number, an expiry in seconds and the
 * operator app id. Every failure goes through notifyFailure; a result of -6 also flags the config
 * for refresh.
 */
package cc.quicklogin.sdk.request;

import android.content.Context;
import android.text.TextUtils;

import cc.quicklogin.sdk.model.PreAuthParams;
import cc.quicklogin.sdk.model.PreAuthParamsBuilder;
import cc.quicklogin.sdk.model.TelecomConfig;
import cc.quicklogin.sdk.model.TelecomCredentials;
import cc.quicklogin.sdk.net.HeaderBuilder;
import cc.quicklogin.sdk.prefetch.PrefetchRequestBuilder;
import cc.quicklogin.sdk.util.ConfigParser;
import cc.quicklogin.sdk.util.SdkPreferences;

import app.util.AesUtil;
import app.util.DeviceInfo;
import app.util.Logger;

import app.http.BaseRequest;
import app.http.HttpClientResponse;
import app.http.RequestListener;

import app.error.ApiErrors;
import app.error.ApiException;

import java.util.Map;

import org.json.JSONObject;

/**
 * 电信预取号（普通版）
 *
 * @see cc.quicklogin.sdk.request.TelecomSdkPreAuthRequest
 */
public class TelecomPreAuthRequest extends BaseRequest {
    /**
     * Built in onStart; onSuccess reads its AES key, so onStart must succeed before a response is
     * handled.
     */
    private PreAuthParams sdkSession;
    private String appId;
    private String appSecret;

    public TelecomPreAuthRequest(Context context, JSONObject params, RequestListener listener) {
        super(context, "https://id6.me/auth/preauth.do", params, listener);
    }

    /**
     * 进行预取号（普通版）
     */
    @Override
    public void onStart() {
        try {
            TelecomConfig info = ConfigParser.parseTelecomConfig(SdkPreferences.getInstance(context).getTelecomApiConfig());
            // With no saved Telecom API config the request fails at once and no data is set.
            if (info == null) {
                ApiException e = ApiErrors.TELECOM_PREFETCH_FAILED;
                e.setMessage("电信预取号失败，原因：电信SDK初始化失败了，请检查是否开通了电信一键登录权限。");
                notifyFailure(e);
                return;
            }
            appId = info.getAppId();
            appSecret = info.getAppSecret();

            PreAuthParamsBuilder builder = new PreAuthParamsBuilder();
            TelecomCredentials ctCredentials = new TelecomCredentials();
            ctCredentials.setAppId(appId);
            ctCredentials.setAppSecret(appSecret);

            PrefetchRequestBuilder.buildTelecomRequest(builder, ctCredentials, 3);

            sdkSession = builder.build();
            // A null session means the builder could not assemble the parameters; this is reported
            // as its own failure.
            if (sdkSession == null) {
                ApiException e = ApiErrors.TELECOM_PREFETCH_FAILED;
                e.setMessage("电信预取号失败，原因：请求参数拼接异常！");
                notifyFailure(e);
                return;
            }

            setData(sdkSession.getBody());
        } catch (Exception e) {
            e.printStackTrace();
            ApiException exception = ApiErrors.TELECOM_PREFETCH_FAILED;
            exception.setMessage("电信预取号失败，原因：" + e.getMessage());
            notifyFailure(exception);
        }
    }

    @Override
    public boolean isGetMethod() {
        return false;
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    @Override
    public boolean isFormEncoded() {
        return true;
    }

    @Override
    public int getPriority() {
        return 10;
    }

    @Override
    public void onSuccess(HttpClientResponse response) {
        try {
            // {"data":"加密的数据","result":0,"msg":"success"}
            String _infoResult = response.getBody();
            if (!TextUtils.isEmpty(_infoResult)) {
                JSONObject jsonObject = new JSONObject(_infoResult);
                // A missing result reads as -1, so it is treated as an error code.
                int result = jsonObject.optInt("result", -1);
                String msg = jsonObject.optString("msg", "");
                if (result != 0) {
                    reportError(result, msg);
                } else {
                    String data = jsonObject.optString("data", "");
                    String aesKey = sdkSession.getAesKey();
                    // Only a 16-character key is used; any other length is reported as a decrypt
                    // failure without trying to decrypt.
                    if (aesKey.length() == 16) {
                        //解密
                        String ctApiResult = AesUtil.decrypt(data, aesKey, AesUtil.DEFAULT_IV, false);
                        Logger.debug("ctApiRequest result received, empty: " + TextUtils.isEmpty(ctApiResult));

                        // An empty decrypted string is reported as an empty accessCode.
                        if (!TextUtils.isEmpty(ctApiResult)) {
                            JSONObject jsonObject1 = new JSONObject(ctApiResult);
                            String accessCode = jsonObject1.optString("accessCode", "");
                            String number = jsonObject1.optString("number", "");
                            //默认一小时  单位  秒
                            int expiredTime = jsonObject1.optInt("expiredTime", 60 * 60);

                            JSONObject jo = new JSONObject();
                            // The token is the accessCode with "4" appended, so "abc" becomes
                            // "abc4"; the SDK-based request appends "3", so tokens from the two
                            // paths differ in their last character.
                            jo.put("token", accessCode + "4");
                            jo.put("mobile", number);
                            jo.put("expiredTime", expiredTime);
                            jo.put("operatorAppId", appId);
                            if (getListener() != null) {
                                getListener().onSuccess(jo.toString());
                            }
                        } else {
                            ApiException e = ApiErrors.TELECOM_PREFETCH_FAILED;
                            e.setMessage("电信预取号失败，原因：accessCode返回结果为空！");
                            notifyFailure(e);
                        }
                    } else {
                        ApiException e = ApiErrors.TELECOM_PREFETCH_FAILED;
                        e.setMessage("电信预取号失败，原因：解密失败！");
                        notifyFailure(e);
                    }
                }
            } else {
                ApiException e = ApiErrors.TELECOM_PREFETCH_FAILED;
                e.setMessage("电信预取号失败，原因：未返回结果");
                notifyFailure(e);
            }
        } catch (Exception e) {
            ApiException exception = ApiErrors.TELECOM_PREFETCH_FAILED;
            exception.setMessage("电信预取号失败，错误信息：" + e.getMessage());
            notifyFailure(exception);
        }
        // Logged after every outcome, success or failure.
        Logger.debug("CTSdkRequest, httpClientResponse: " + response);
    }

    @Override
    public void onFailure(ApiException exception) {
        notifyFailure(exception);
    }

    @Override
    public Map<String, String> getHeaders() {
        return HeaderBuilder.build(context);
    }


    private void reportError(int result, String result_msg) {
        // Result -6 sets the need-update flag that PrecheckConfigRequest clears after a successful
        // config save.
        if (-6 == result) {
            SdkPreferences.getInstance(context).setNeedUpdateConfig(true);
        }

        // For -20005 the message gets the app's package name and signature appended, so they can
        // be checked against what was registered.
        if (-20005 == result) {
            result_msg = result_msg + "应用包名：" + context.getPackageName() + "，签名：" + DeviceInfo.getInstance(context).getSignature() + "，请检查是否与报备的一致！";
        }
        Logger.error("电信预取号失败，原因：" + result + "," + result_msg);
        ApiException e = ApiErrors.TELECOM_PREFETCH_FAILED;
        e.setMessage("电信预取号失败，原因：" + result + "," + result_msg);
        notifyFailure(e);
    }

    private void notifyFailure(ApiException exception) {
        // setEnabled(true) runs before the listener hears of the failure.
        setEnabled(true);
        if (getListener() != null) {
            getListener().onFailure(exception);
        }
    }
}
