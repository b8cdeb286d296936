/*
 * Builds and sends an encrypted pre-fetch request that obtains a phone script for the current SIM,
 * then chains a TokenRequest to turn that script into a login token for the caller's listener.
 * onStart has to run before the request is sent: it creates msgId, loads the stored config into
 * the fields, makes a fresh AES key and IV, wraps the key with RSA and puts the AES-encrypted
 * field string into the params. onSuccess decrypts the reply with that same aesKey and aesIv, and
 * reuses msgId and phoneId in the follow-up token request. Every failure path ends in
 * finishWithError, which re-enables the request and forwards the error.
 */
package cc.quicklogin.sdk.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import app.error.ApiErrors;
import app.error.ApiException;
import app.http.BaseRequest;
import app.http.HttpClientResponse;
import app.http.HttpManager;
import app.http.RequestListener;
import app.util.AesUtil;
import app.util.DigestUtils;
import app.util.Logger;
import app.util.NetworkUtils2;

import cc.quicklogin.sdk.common.RequestInfo;
import cc.quicklogin.sdk.model.CmccConfig;
import cc.quicklogin.sdk.util.CipherAlgorithm;
import cc.quicklogin.sdk.util.SdkPreferences;
import cc.quicklogin.sdk.util.ConfigParser;
import cc.quicklogin.sdk.util.NetworkUtil;
import cc.quicklogin.sdk.util.RsaUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取 phone_scrip
 */
public class PhoneScripRequest extends BaseRequest {

    /**
     * Filled in onStart from the stored config, or set to empty strings when it cannot be parsed;
     * operatorAppId is also echoed in the success result and in the headers.
     */
    private String appKey;
    private String appSignature;
    private String appPackageName;
    private String operatorAppId;
    /**
     * Made fresh in each onStart from the MD5 of a random UUID, giving 32 hex characters; it goes
     * into the signed payload, the headers, the token request's msgid and the report's traceId, so
     * all of them share one trace id.
     */
    private String msgId;
    private String phoneId;

    /**
     * Key and IV for this call only: onStart sets them before encrypting reqdata, and onSuccess
     * needs the very same pair to decrypt resultdata, so they must not change between the two.
     */
    private String aesKey;
    private byte[] aesIv;

    /**
     * The path given here is replaced in onStart by setPath, which picks the endpoint by operator
     * type.
     */
    public PhoneScripRequest(Context context, JSONObject params, RequestListener requestListener) {
        super(context, "https://rcs.cmpassport.com/unisdk/rs/scripAndTokenForHttps", params, requestListener);
    }

    /**
     * Common failure exit. The request is re-enabled before the listener is told, and nothing is
     * delivered when no listener is set.
     */
    private void finishWithError(ApiException error) {
        setEnabled(true);
        if (getListener() != null) {
            getListener().onFailure(error);
        }
    }

    /**
     * Only resultCode 103000 counts as success; it leads to decryption and a chained token
     * request, and every other outcome goes to finishWithError.
     */
    @Override
    public void onSuccess(final HttpClientResponse httpClientResponse) {
        try {
            String body = httpClientResponse.getBody();
            if (!TextUtils.isEmpty(body)) {
                JSONObject jsonObject = new JSONObject(body);
                // A missing resultCode falls back to "-1", which takes the error branch.
                String resultCode = jsonObject.optString("resultCode", "-1");
                String desc = jsonObject.optString("desc", "");
                // 预取号
                if ("103000".equals(resultCode)) {
                    // Spaces are removed from resultdata before it is decrypted with the same key,
                    // IV and flag that onStart used to encrypt.
                    String resultData = jsonObject.optString("resultdata", "").replaceAll(" ", "");
                    String decryptData = AesUtil.decrypt(resultData, aesKey, aesIv, true);
                    Logger.debug(decryptData);
                    JSONObject decryptJsonData = new JSONObject(decryptData);
                    final String source_id = decryptJsonData.optString("sourceid");
                    final String phone_scrip = decryptJsonData.optString("phonescrip");
                    final String securityPhone = decryptJsonData.optString("securityphone");
                    JSONObject params = new JSONObject();
                    params.put("scrip", phone_scrip);
                    params.put("sourceid", source_id);
                    params.put("phone_id", phoneId);
                    params.put("msgid", msgId);

                    // This listener runs later, when the token request completes, and its failures
                    // also go through finishWithError.
                    TokenRequest tokenRequest = new TokenRequest(context, params, new RequestListener() {
                        @Override
                        public void onFailure(ApiException error) {
                            finishWithError(error);
                        }

                        @Override
                        public void onSuccess(String response) {
                            JSONObject result = new JSONObject();
                            try {
                                // The token handed to the caller is the token response with "2"
                                // appended, and mobile is the securityphone value from the
                                // decrypted reply.
                                result.put("token", response + "2");
                                result.put("mobile", securityPhone);
                                result.put("operatorAppId", operatorAppId);
                            } catch (JSONException e) {
                            }
                            // The caller is notified before the report is sent. The report has a
                            // null listener, so its outcome never affects the result.
                            if (getListener() != null) {
                                getListener().onSuccess(result.toString());
                            }

                            try {
                                JSONObject reportParams = new JSONObject();
                                reportParams.put("traceId", msgId);
                                // interfaceType names the endpoint that onStart chose, since both
                                // use the same operator-type test on "1".
                                reportParams.put("interfaceType", "1".equals(OperatorInfoHelper.getOperatorType(context)) ? "getPrePhonescripForHttps;" : "scripAndTokenForHttps");
                                reportParams.put("requestType", "preGetMobile");
                                LoginReportRequest reportRequest = new LoginReportRequest(context, reportParams, null);
                                HttpManager.getInstance(context).submit(reportRequest, true);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    HttpManager.getInstance(context).submit(tokenRequest, true);

                } else {
                    // Both branches yield GET_PHONE_FAILED; code 103414 only adds an info log and
                    // a fixed code in the message.
                    ApiException error;
                    if ("103414".equals(resultCode)) {
                        Logger.info("\u4e2d\u56fd\u79fb\u52a8appid\u975e\u6cd5\u6216\u4e3a\u7a7a\uff0c\u8bf7\u8054\u7cfb\u5546\u52a1\u786e\u8ba4\u662f\u5426\u5f00\u901a\u4e86\u4e2d\u56fd\u79fb\u52a8\u4e00\u952e\u767b\u5f55\u529f\u80fd\uff01");
                        error = ApiErrors.GET_PHONE_FAILED;
                        error.setMessage("\u79fb\u52a8\u9884\u53d6\u53f7\u5931\u8d25\uff0c\u539f\u56e0\uff1a103414\uff0c" + desc);
                    } else {
                        error = ApiErrors.GET_PHONE_FAILED;
                        error.setMessage("\u79fb\u52a8\u9884\u53d6\u53f7\u5931\u8d25\uff0c\u539f\u56e0\uff1a" + resultCode + "\uff0c" + desc);
                    }
                    finishWithError(error);
                }
            } else {
                // An empty body is treated as a failure and never parsed.
                ApiException error = ApiErrors.GET_PHONE_FAILED;
                error.setMessage("\u79fb\u52a8\u9884\u53d6\u53f7\u5931\u8d25\uff0c\u7ed3\u679c\u4e3a\u7a7a\u3002");
                finishWithError(error);
            }
        } catch (Exception e) {
            ApiException error = ApiErrors.GET_PHONE_FAILED;
            error.setMessage("\u79fb\u52a8\u9884\u53d6\u53f7\u5931\u8d25\uff0c\u6355\u83b7\u5f02\u5e38\uff1a" + e.getMessage());
            finishWithError(error);
        }
        // Runs on every path, because no branch above returns early.
        Logger.debug("PhoneScripRequest, httpClientResponse: " + httpClientResponse);
    }

    @Override
    public void onFailure(ApiException error) {
        finishWithError(error);
    }

    @Override
    public boolean isGetMethod() {
        return false;
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    /**
     * Fills params in place. Exceptions here are only printed and never reach the listener.
     */
    @Override
    public void onStart() {
        try {
            JSONObject params = getParams();
            if (params == null) {
                params = new JSONObject();
            }
            msgId = DigestUtils.md5(UUID.randomUUID().toString());
            SdkPreferences instance = SdkPreferences.getInstance(context);
            phoneId = instance.getPhoneId();
            CmccConfig cmccConfig = ConfigParser.parseCmccConfig(instance.getCmccConfig());
            if (cmccConfig == null) {
                operatorAppId = "";
                appKey = "";
                appSignature = "";
                appPackageName = "";
            } else {
                operatorAppId = cmccConfig.getAppId();
                appKey = cmccConfig.getAppKey();
                appSignature = cmccConfig.getAppSignature();
                appPackageName = cmccConfig.getAppPackageName();
            }
            // Seventeen digits from year down to milliseconds; for example, a time of 09:05:03.007
            // contributes 090503007 to the end.
            SimpleDateFormat fm = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault());
            String timestamp = fm.format(new Date());
            // Operator type "1" uses the pre-fetch endpoint, a 1024-bit RSA key wrap and an IV
            // that is not sent. Any other type uses the combined script-and-token endpoint, OAEP,
            // and a random IV sent as encryptedIV.
            if ("1".equals(OperatorInfoHelper.getOperatorType(context))) {
                String appId = OperatorInfoHelper.getAppId(context);
                if (TextUtils.isEmpty(appId)) {
                    appId = "https://rcs.cmpassport.com/unisdk/rs/getPrePhonescripForHttps";
                }
                setPath("https://rcs.cmpassport.com/unisdk/rs/getPrePhonescripForHttps");
                String operatorType = String.valueOf(NetworkUtil.getCarrier(context).getType());
                String imsi = NetworkUtil.getImsi(context);
                // Index 0 holds the IPv4 address and index 1 the IPv6 address; both appear in the
                // sign and in signStr.
                String ipv4 = NetworkUtils2.getIps(true)[0];
                String ipv6 = NetworkUtils2.getIps(true)[1];
                // Lowercase MD5 over a separator-free concatenation, so the order of these values
                // must stay exactly as written.
                String sign = DigestUtils.md5("quick_login_android_5.8.1" + operatorAppId + "3" + operatorType + imsi + RequestInfo.getDeviceBrand() + RequestInfo.getDeviceModel() + RequestInfo.getSystemVersion() + "0" + msgId + timestamp + appKey + appSignature + appPackageName + ipv4 + ipv6).toLowerCase();
                // Fields are positional and separated by ampersands. Empty slots are kept as
                // adjacent ampersands, so adding or removing one shifts every later field.
                String signStr = "1.0&quick_login_android_5.8.1&" + operatorAppId + "&3&&&&" + operatorType + "&" + imsi + "&"
                        + RequestInfo.getDeviceBrand() + "&" + RequestInfo.getDeviceModel() + "&" + RequestInfo.getSystemVersion()
                        + "&0&7.0&&" + msgId + "&" + timestamp + "&&&&&&&&&&" + appSignature + "&" + appPackageName + "&" + sign + "&&" + ipv4 + "&" + ipv6;

                // phoneId is added as a trailing field only when it is non-empty.
                if (!TextUtils.isEmpty(phoneId)) {
                    signStr += "&" + phoneId;
                }
                Logger.debug(signStr);
                // A fresh AES key is made for each request; RSA-encrypting it with the embedded
                // public key produces the "encrypted" parameter.
                aesKey = AesUtil.generateKey();
                String encrypt = RsaUtils.encrypt(aesKey, "MIGfMA0GCSaRDMe6DETQNBRPG8QBCYROmXWEbTX/ARD5oiPKZiRw3Fm9F1rXxCc4n5JMnaxFE6klKlKdUJlkYH5Qkk095ESxDBoe7Q6v9DFDe/VUUj9ln3EFX/iytNAstLvTAss8Ntdb2P1wMxH9dQsBNotF+nBbC5zKQGz+xLDBc4m91xWeG9+YI6gzSUV7IncIWTFUXlI/sBfjieSRMHCE", CipherAlgorithm.RSA1024withRSA.getValue());

                // A new 16-byte array, left zero-filled, is used here. It is not sent, and
                // onSuccess decrypts with this same array.
                aesIv = new byte[16];
                String reqdata = AesUtil.encrypt(signStr, aesKey, aesIv, true);
                params.put("encrypted", encrypt);
                params.put("reqdata", reqdata);

            } else {
                String appId = OperatorInfoHelper.getAppId(context);
                if (TextUtils.isEmpty(appId)) {
                    appId = "https://rcs.cmpassport.com/unisdk/rs/scripAndTokenForHttps";
                }
                setPath("https://rcs.cmpassport.com/unisdk/rs/scripAndTokenForHttps");
                String operatorType = String.valueOf(NetworkUtil.getCarrier(context).getType());
                String imsi = NetworkUtil.getImsi(context);
                // remark is phoneId. Unlike the other branch, it goes into both the sign and
                // signStr even when it is empty.
                String remark = phoneId;

                String ipv4 = NetworkUtils2.getIps(true)[0];
                String ipv6 = NetworkUtils2.getIps(true)[1];
                // The field set and order differ from the other branch, with no "3" after the app
                // id and extra "001", remark and "pre" at the end, so the two formats cannot be
                // swapped.
                String sign = DigestUtils.md5("quick_login_android_5.9.3" + operatorAppId + operatorType + imsi + RequestInfo.getDeviceBrand() + RequestInfo.getDeviceModel() + RequestInfo.getSystemVersion() + "0" + msgId + timestamp + appKey + appSignature + appPackageName + ipv4 + ipv6 + "001" + remark + "pre").toLowerCase();
                String signStr = "1.0&quick_login_android_5.9.3&" + operatorAppId + "&&" + operatorType + "&" + imsi + "&"
                        + RequestInfo.getDeviceBrand() + "&" + RequestInfo.getDeviceModel() + "&" + RequestInfo.getSystemVersion()
                        + "&0&3.0&&" + msgId + "&" + timestamp + "&&" + sign + "&" + appSignature + "&" + appPackageName + "&&" + ipv4 + "&" + ipv6
                        + "&001&" + remark + "&&&pre";

                Logger.debug(signStr);
                aesKey = AesUtil.generateKey();
                String encrypt = RsaUtils.encrypt(aesKey, "MIGfMA0GCScUBFq9XJOCGMMJF1TRMODSlQUMmGVOKHdInQ3d4bXfezuaVMIeQDkPHzakC2i1XqthlHZVnSoHVJjh90ErP4yazpeLuBglZ4H4qfwAaMVhB/EfWOsD2DmyPCba8bwDhAvCuk1BEvfyqYrDVK6DRVD41Gu4/641ZUWNzxhXVyx5jMRg7XCMWy4Y/VGn8G/Q1UEYuTPc/dMBFLSO", CipherAlgorithm.RSA256OAEP.getValue());

                // A random IV is sent Base64-encoded as encryptedIV and also kept for decrypting
                // the reply.
                aesIv = AesUtil.generateIv();
                String iv = Base64.encodeToString(aesIv, Base64.DEFAULT);
                String reqdata = AesUtil.encrypt(signStr, aesKey, aesIv, true);
                params.put("encrypted", encrypt);
                params.put("encryptedIV", iv);
                params.put("reqdata", reqdata);
            }

            // Stores the params back, which matters when getParams returned null and a new object
            // was created.
            setParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getPriority() {
        // Same priority as PrecheckRequest.
        return 10;
    }

    /**
     * Uses the same operator-type test as onStart. msgId and operatorAppId are only filled once
     * onStart has run.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers;
        if ("1".equals(OperatorInfoHelper.getOperatorType(context))) {
            headers = RequestInfo.getPrePhonescripHeaders(context, msgId, operatorAppId);
        } else {
            headers = RequestInfo.getScripAndTokenHeaders(context, msgId, operatorAppId);
        }
        return headers;
    }
}
