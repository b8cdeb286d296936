package cc.quicklogin.sdk.prefetch;

import android.content.Context;

import cc.quicklogin.sdk.entity.OperatorConfig;
import cc.quicklogin.sdk.entity.OperatorRequest;
import cc.quicklogin.sdk.entity.PrefetchRequests;
import cc.quicklogin.sdk.model.PreAuthParamsBuilder;
import cc.quicklogin.sdk.model.TelecomCredentials;
import cc.quicklogin.sdk.open.OperatorType;
import cc.quicklogin.sdk.util.ConfigParser;
import cc.quicklogin.sdk.util.SdkPreferences;
import cc.quicklogin.sdk.util.CipherAlgorithm;
import cc.quicklogin.sdk.util.RsaUtils;
import cc.quicklogin.sdk.util.SignUtils;

import app.util.AesUtil;
import app.util.DigestUtils;
import app.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预取号请求构建器
 */
public class PrefetchRequestBuilder {

    public static PrefetchRequests build(Context context, String traceId, OperatorType operatorType) {
        SdkPreferences store = SdkPreferences.getInstance(context);
        PrefetchRequests Request = new PrefetchRequests();
        switch (operatorType) {
            case CM: {
                OperatorConfig info = ConfigParser.parseOperatorConfig(store.getCmConfig());
                if (info == null) {
                    Logger.debug("移动预取号未获取到配置信息，使用SDK默认配置信息");
                    info = new OperatorConfig();
                }

                OperatorRequest request = new OperatorRequest();
                try {
                    request.setUrl("https://verify.cmpassport.com/h5/getMobile");
                    request.setMethod("post");
                    String appId = info.getAppId(0);
                    String appkey = info.getAppKey(0);
                    String operatorType1 = info.getBusinessType(0);
                    String version = info.getVersion(0);
                    JSONObject jsonParams = new JSONObject();
                    String thisTraceId = UUID.randomUUID().toString();
                    String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date());
                    String sign = DigestUtils.md5(appId + operatorType1 + thisTraceId + time + thisTraceId + version + appkey);
                    jsonParams.put("version", version);
                    jsonParams.put("timestamp", time);
                    jsonParams.put("appId", appId);
                    jsonParams.put("businessType", operatorType1);
                    jsonParams.put("traceid", thisTraceId);
                    jsonParams.put("sign", sign);
                    jsonParams.put("msgId", thisTraceId);
                    request.setBody(jsonParams.toString());
                } catch (JSONException ignore) {
                }
                request.setContentType("application/json");
                Request.setCmRequest(request);
                break;
            }
            case CU: {
                OperatorConfig info = ConfigParser.parseOperatorConfig(store.getCuConfig());
                if (info == null) {
                    Logger.debug("联通预取号未获取到配置信息，使用SDK默认配置信息");
                    info = new OperatorConfig();
                }

                OperatorRequest request = new OperatorRequest();
                try {
                    request.setUrl("https://opencloud.wostore.cn/openapi/netuid/preGetMobile/v1");
                    request.setMethod("post");
                    String appId = info.getAppId(2);
                    String format = info.getFormat(2);
                    String clientType = info.getClientType(2);
                    String version = info.getVersion(2);
                    String timeStamp = String.valueOf(System.currentTimeMillis());
                    String sign = DigestUtils.md5(appId + clientType + format + "CU" + timeStamp + version);
                    String body = "client_type=" + clientType + "&format=" + format + "&operatortype=" + "CU" + "&timeStamp=" + timeStamp + "&sign=" + sign;
                    request.setBody(body);
                    Map<String, String> headers = new HashMap<>();
                    headers.put("version", version);
                    headers.put("client_id", appId);
                    request.setHeaders(headers);
                    request.setContentType("application/x-www-form-urlencoded");
                    Request.setCuRequest(request);
                } catch (Exception e) {
                }
                break;
            }
            case CT: {
                OperatorConfig info = ConfigParser.parseOperatorConfig(store.getCtConfig());
                buildCtRequest(Request, info, 1);
                break;
            }
            default:
                break;
        }
        return Request;
    }

    public static PrefetchRequests buildCtRequest(PrefetchRequests Request, OperatorConfig info, int type) {
        if (info == null) {
            Logger.debug("电信预取号未获取到配置信息，使用SDK默认配置信息");
            info = new OperatorConfig();
        }

        OperatorRequest request = new OperatorRequest();
        try {
            request.setUrl("https://id6.me/auth/preauth.do");
            request.setMethod("post");
            String appId = info.getAppId(1);
            String appKey = info.getAppKey(1);
            String format = info.getFormat(1);
            String version = info.getVersion(1);
            String clientType = info.getClientType(type);
            //公钥
            String publicKey = info.getPublicKey(1);
            String paramKey = AesUtil.generateKey();
            //设置key
            request.setKey(paramKey);

            String paramStr = "timeStamp=" + System.currentTimeMillis();
            if (type == 3) {
                paramStr = paramStr + "&bussinessType=qhx";
            }

            //加密参数
            paramStr = AesUtil.encrypt(paramStr, paramKey, "0000000000000000".getBytes(), false);
            //RSA加密
            String secret = RsaUtils.encrypt(paramKey, publicKey, CipherAlgorithm.RSA1024withRSA.getValue());

            String sign = appId + clientType + format + secret + paramStr + version;
            sign = SignUtils.hmac(sign, appKey);
            sign = SignUtils.encode(sign);


            String body = "appId=" + appId + "&clientType=" + clientType + "&format=" + format + "&version=" + version +
                    "&paramKey=" + secret + "&paramStr=" + paramStr + "&sign=" + sign;

            request.setBody(body);
        } catch (Exception ignore) {

        }

        request.setContentType("application/x-www-form-urlencoded");
        Request.setCtRequest(request);
        return Request;
    }

    /**
     * China Telecom's pre-auth call from the app's credentials: the builder makes the body and
     * its reply key.
     */
    public static PreAuthParamsBuilder buildTelecomRequest(PreAuthParamsBuilder builder, TelecomCredentials credentials, int type) {
        builder.setCredentials(credentials);
        builder.setBusinessType(type);
        return builder;
    }


}
