/*
 * Builds a signed GET pre-fetch request and reports the returned access code, mobile and operator
 * type as JSON. The constructor picks the path: with useNetAuth it uses a random host from the
 * stored list or two fixed defaults, and otherwise a fixed host. onStart reads the block-3 values
 * from the stored config, signs their concatenation with SHA1withRSA and sets them as params,
 * recording client_id as operatorAppId for the success data. Every failure is thrown as an
 * ApiException rather than passed to the listener's onFailure.
 */
package cc.quicklogin.sdk.request;

import android.content.Context;
import android.text.TextUtils;

import app.error.ApiErrors;
import app.error.ApiException;
import app.http.BaseRequest;
import app.http.HttpClientResponse;
import app.http.RequestListener;
import app.util.Logger;

import cc.quicklogin.sdk.model.NetAuthConfig;
import cc.quicklogin.sdk.model.UnicomConfig;
import cc.quicklogin.sdk.util.CipherAlgorithm;
import cc.quicklogin.sdk.util.SdkPreferences;
import cc.quicklogin.sdk.util.ConfigParser;
import cc.quicklogin.sdk.util.RsaUtils;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  预取号请求，传给联通云认证的数据，params中为空，实际内容交给request去封装
 */
public class PrecheckRequest extends BaseRequest {

    /**
     * Set in onStart to client_id; it stays null if onStart has not run.
     */
    String operatorAppId;

    /**
     * Static, so all instances share one generator for picking hosts.
     */
    private static final Random random = new Random();
    private boolean useNetAuth = false;
    private String[] hostIps;

    public PrecheckRequest(Context context, JSONObject params, boolean useNetAuth, RequestListener bsRequestListener) {
        super(context, "", params, bsRequestListener);
        this.useNetAuth = useNetAuth;
        String path;
        if (useNetAuth) {
            // 获取默认配置
            NetAuthConfig netAuthDftConf = ConfigParser.parseNetAuthConfig(SdkPreferences.getInstance(context).getNetAuthConfig());
            String hosts = netAuthDftConf != null ? netAuthDftConf.getHosts() : null;
            if (!TextUtils.isEmpty(hosts)) {
                // Split on commas without trimming, so "a:443, b:443" yields " b:443" with a
                // leading space.
                hostIps = hosts.split(",");
            } else {
                hostIps = new String[]{"210.22.123.92:443", "116.128.209.136:443"};
            }
            // With two hosts, nextInt(2) returns 0 or 1, choosing each entry with equal chance.
            path = "https://" + hostIps[random.nextInt(hostIps.length)] + "/openapi/netauth/precheck/u3";
        } else {
            path = "https://opencloud.wostore.cn/openapi/netauth/precheck/u3";
        }
        setPath(path);
    }

    @Override
    public void onSuccess(HttpClientResponse httpClientResponse) {
        String body = httpClientResponse.getBody();
        if (TextUtils.isEmpty(body)) {
            ApiException error = ApiErrors.GET_PHONE_FAILED;
            error.setMessage("\u9884\u53d6\u53f7\u5931\u8d25\uff0c\u9884\u53d6\u53f7\u8fd4\u56de\u7ed3\u679c\u4e3a\u7a7a");
            throw error;
        }
        try {
            // 获取json格式数据
            JSONObject jsonObject = new JSONObject(body);
            String code = jsonObject.optString("code");
            // msg falls back to the code text; for example, code "5" with no msg gives msg "5".
            String msg = jsonObject.optString("msg", code + "");
            // optString turns a numeric 0 into "0", so a numeric or string zero both count as
            // success.
            if (!"0".equals(code)) {
                ApiException error = ApiErrors.GET_PHONE_FAILED;
                error.setMessage("\u9884\u53d6\u53f7\u5931\u8d25\uff0c\u65e0\u7ed3\u679c\u8fd4\u56de\uff0c\u539f\u56e0\uff1a" + msg);
                throw error;
            }
            JSONObject result = jsonObject.optJSONObject("data");
            if (result == null) {
                ApiException error = ApiErrors.GET_PHONE_FAILED;
                error.setMessage("\u9884\u53d6\u53f7\u5931\u8d25\uff0c\u65e0\u6570\u636e\u8fd4\u56de\uff0c\u539f\u56e0\uff1a" + msg);
                throw error;
            }
            // Missing fields become empty strings rather than failures.
            String token = result.optString("accessCode");
            String mobile = result.optString("mobile");
            String operatorType = result.optString("operatorType");
            if (getListener() != null) {
                JSONObject data = new JSONObject();
                data.put("token", token);
                data.put("mobile", mobile);
                data.put("operatorTypeStr", operatorType);
                data.put("operatorAppId", operatorAppId);
                getListener().onSuccess(data.toString());
            }
        } catch (JSONException e) {
            ApiException error = ApiErrors.GET_PHONE_FAILED;
            error.setMessage("\u9884\u53d6\u53f7\u5931\u8d25\uff0cjson\u89e3\u6790\u5f02\u5e38");
            throw error;
        }
    }

    @Override
    public void onFailure(ApiException error) {
        // The error is rethrown here instead of being delivered to the listener.
        throw error;
    }

    @Override
    public boolean isGetMethod() {
        return true;
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    @Override
    public String getHost() {
        // When useNetAuth is set the path holds an IP address, so this supplies a fixed host name;
        // otherwise it returns null.
        if (useNetAuth) {
            return "opencloud.wostore.cn";
        } else {
            return null;
        }
    }

    @Override
    public void onStart() {
        JSONObject jsonObject = new JSONObject();
        UnicomConfig unicomConfig = ConfigParser.parseUnicomConfig(SdkPreferences.getInstance(context).getUnicomConfig());
        // Without stored config nothing is built, and CONFIG_MISSING is thrown.
        if (unicomConfig == null) {
            Logger.debug("\u672a\u83b7\u53d6\u5230\u914d\u7f6e\u4fe1\u606f\uff0c\u9884\u53d6\u53f7\u4f7f\u7528SDK\u9ed8\u8ba4\u914d\u7f6e\u4fe1\u606f");
            throw ApiErrors.CONFIG_MISSING;
        }
        long timestamp = System.currentTimeMillis();
        // "3" parses to 3 and selects which config block every getter below reads.
        String block = "3";
        String client_type = unicomConfig.getClientType(Integer.parseInt(block));
        String version = unicomConfig.getVersion(Integer.parseInt(block));
        String client_id = unicomConfig.getClientId(Integer.parseInt(block));
        this.operatorAppId = client_id;
        String format = unicomConfig.getFormat(Integer.parseInt(block));
        String callback = unicomConfig.getCallback(Integer.parseInt(block));
        String business_type = unicomConfig.getBusinessType(Integer.parseInt(block));
        String sign_privateKey = unicomConfig.getSignPrivateKey(Integer.parseInt(block));
        try {
            jsonObject.put("timestamp", timestamp);
            jsonObject.put("callback", callback);
            jsonObject.put("client_id", client_id);
            jsonObject.put("client_type", client_type);
            jsonObject.put("version", version);
            jsonObject.put("format", format);
            jsonObject.put("business_type", business_type);
            // The values are joined with no separators, in alphabetical order of their keys;
            // timestamp is the decimal millisecond count.
            String sign = RsaUtils.sign(business_type + callback + client_id + client_type + format + timestamp + version, sign_privateKey, CipherAlgorithm.SHA1withRSA);
            jsonObject.put("sign", sign);
            setParams(jsonObject);
        } catch (JSONException e) {
            ApiException error = ApiErrors.GET_PHONE_FAILED;
            error.setMessage("json \u5b58\u50a8\u5f02\u5e38");
            throw error;
        } catch (Exception e1) {
            ApiException error = ApiErrors.SIGN_FAILED;
            error.setMessage("\u7b7e\u540d\u5f02\u5e38");
            throw error;
        }
    }

    @Override
    public int getPriority() {
        return 10;
    }
}
