/*
 * Prefetches the phone number through the Telecom SDK endpoint by calling, through reflection, the
 * SDK's Helper class. onStart loads the Telecom SDK config, asks Helper for the URL and for a JSON
 * holding an AES key "k" and a post body "p", keeps the key, and sends the body form-encoded.
 * onSuccess reads a gw_auth value from the cookies, checks "result", decodes "data", has Helper
 * decrypt it with the saved key, and passes the listener a token, number, expiry, auth code and
 * operator app id. Failures go through notifyFailure; result "-6" also flags the config for
 * refresh.
 */
package cc.quicklogin.sdk.request;

import android.content.Context;
import android.text.TextUtils;

import cc.quicklogin.sdk.model.TelecomConfig;
import cc.quicklogin.sdk.net.HeaderBuilder;
import cc.quicklogin.sdk.util.ConfigParser;
import cc.quicklogin.sdk.util.SdkPreferences;

import app.util.DeviceInfo;
import app.util.EncodingUtil;
import app.util.Logger;

import app.http.BaseRequest;
import app.http.HttpClientResponse;
import app.http.RequestListener;

import app.error.ApiErrors;
import app.error.ApiException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预取号（SDK版本）
 */
public class TelecomSdkPreAuthRequest extends BaseRequest {
    private String appId;
    /**
     * Set from the "k" field of Helper's output in onStart; onSuccess needs it to decrypt the
     * response.
     */
    private String aesKey;
    private String appSecret;

    public TelecomSdkPreAuthRequest(Context context, JSONObject params, RequestListener listener) {
        super(context, "https://id6.me/auth/presdk.do", params, listener);
    }

    /**
     * 进行预取号（SDK版本）
     */
    @Override
    public void onStart() {
        try {
            TelecomConfig info = ConfigParser.parseTelecomConfig(SdkPreferences.getInstance(context).getTelecomSdkConfig());
            if (info == null) {
                ApiException e = ApiErrors.TELECOM_PREFETCH_FAILED;
                e.setMessage("电信预取号失败，原因：电信SDK初始化失败了，请检查是否开通了电信一键登录权限。");
                notifyFailure(e);
                return;
            }
            appId = info.getAppId();
            appSecret = info.getAppSecret();

            //开始拼接请求参数
            Class<?> proxy = Class.forName("cn.com.chinatelecom.account.api.Helper");
            Method[] methods = proxy.getDeclaredMethods();
            String methodName = "cepahsul";
            Method emulate = null;

            String finalUrl = null;
            // Methods are matched by name among Helper's declared methods; the first match is
            // invoked statically with one true argument, and its return is taken as the URL.
            for (Method method : methods) {
                if (methodName.equals(method.getName())) {
                    emulate = method;
                    finalUrl = (String) emulate.invoke(null, true);
                    break;
                }
            }
            // Falls back to the fixed endpoint when no method matched or it returned an empty
            // string.
            setPath(TextUtils.isEmpty(finalUrl) ? "https://id6.me/auth/presdk.do" : finalUrl);

            String dnepah = null;
            for (Method method : methods) {
                if ("dnepah".equals(method.getName())) {
                    // Invoked statically with the context, app id and secret, followed by fixed
                    // arguments as written; its return is a JSON string.
                    dnepah = (String) method.invoke(null, context, appId, appSecret, "tyx", 60 * 60, false, true, "");
                    Logger.debug("dnepah received, empty: " + TextUtils.isEmpty(dnepah));
                    break;
                }
            }
            // A missing method or an empty return is reported as a parameter error.
            if (TextUtils.isEmpty(dnepah)) {
                ApiException e = ApiErrors.TELECOM_PREFETCH_FAILED;
                e.setMessage("电信预取号失败，原因：请求参数错误！");
                notifyFailure(e);
                return;
            }
            //得到的结果json字符串{"k":"aesKey","p":"postBody"}
            JSONObject jsonObject = new JSONObject(dnepah);

            String postBody = jsonObject.optString("p");
            // optString gives "" when "k" or "p" is missing.
            aesKey = jsonObject.optString("k");

            setData(postBody);
        } catch (ClassNotFoundException e) {
            notifyFailure(ApiErrors.CLASS_NOT_FOUND);
        } catch (IllegalAccessException | JSONException | InvocationTargetException e) {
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

            String gwAuthCode = null;
            // Takes the first ";"-separated cookie part containing "gw_auth" and strips
            // "gw_auth=", so "gw_auth=xyz;a=1" gives "xyz"; gwAuthCode stays null when no part
            // matches.
            String cookie = response.getCookie();
            if (!TextUtils.isEmpty(cookie)) {
                String[] cookies = cookie.split(";");
                for (String s : cookies) {
                    if (s.contains("gw_auth")) {
                        gwAuthCode = s.replace("gw_auth=", "");
                        break;
                    }
                }
            }

            if (!TextUtils.isEmpty(_infoResult)) {
                JSONObject jsonObject = new JSONObject(_infoResult);
                // Result is compared as a string, defaulting to "-1", where TelecomPreAuthRequest
                // compares an int.
                String result = jsonObject.optString("result", "-1");
                String msg = jsonObject.optString("msg", "");
                if (!"0".equals(result)) {
                    reportError(result, msg);
                } else {
                    String data = jsonObject.optString("data");

                    // data is decoded to bytes by EncodingUtil, then Helper's "dnepmret" method
                    // decrypts them with aesKey.
                    byte[] _result = EncodingUtil.decode(data);
                    // Starts empty, so if Helper has no such method the string below is empty and
                    // the request fails as an empty accessCode.
                    byte[] encrypt = new byte[0];
                    //得到Helper Class
                    Class<?> proxy = Class.forName("cn.com.chinatelecom.account.api.Helper");
                    Method[] methods = proxy.getDeclaredMethods();
                    for (Method method : methods) {
                        if ("dnepmret".equals(method.getName())) {
                            encrypt = (byte[]) method.invoke(null, _result, aesKey);
                            break;
                        }
                    }

                    // new String decodes with the platform default charset.
                    String ctSdkRequest = new String(encrypt);
                    Logger.debug("ctSdkRequest result received, empty: " + TextUtils.isEmpty(ctSdkRequest));

                    if (!TextUtils.isEmpty(ctSdkRequest)) {
                        JSONObject jsonObject1 = new JSONObject(ctSdkRequest);
                        String accessCode = jsonObject1.optString("accessCode", "");
                        String number = jsonObject1.optString("number", "");
                        //默认一小时  单位  秒
                        int expiredTime = jsonObject1.optInt("expiredTime", 60 * 60);

                        JSONObject jo = new JSONObject();
                        // Suffix "3" here, against "4" in TelecomPreAuthRequest.
                        jo.put("token", accessCode + "3");
                        jo.put("mobile", number);
                        jo.put("expiredTime", expiredTime);
                        // If no gw_auth cookie was found, gwAuthCode is null, and JSONObject.put
                        // with a null value leaves authCode out of the JSON.
                        jo.put("authCode", gwAuthCode);
                        jo.put("operatorAppId", appId);
                        if (getListener() != null) {
                            getListener().onSuccess(jo.toString());
                        }
                    } else {
                        ApiException e = ApiErrors.TELECOM_PREFETCH_FAILED;
                        e.setMessage("电信sdk预取号失败，原因：accessCode返回结果为空！");
                        notifyFailure(e);
                    }
                }
            } else {
                ApiException e = ApiErrors.TELECOM_PREFETCH_FAILED;
                e.setMessage("电信sdk预取号失败，未返回结果");
                notifyFailure(e);
            }
        } catch (Exception e) {
            ApiException exception = ApiErrors.TELECOM_PREFETCH_FAILED;
            exception.setMessage("电信sdk预取号失败，错误信息：" + e.getMessage());
            notifyFailure(exception);
        }
        // Logged after every outcome.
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

    private void reportError(String result, String result_msg) {
        // Same handling as in TelecomPreAuthRequest, but matching string codes: "-6" sets the
        // need-update flag, and "-20005" gets the package name and signature appended.
        if ("-6".equals(result)) {
            SdkPreferences.getInstance(context).setNeedUpdateConfig(true);
        }

        if ("-20005".equals(result)) {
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
