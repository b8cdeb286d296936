package cc.quicklogin.sdk.prefetch;

import android.content.Context;
import android.text.TextUtils;

import cc.quicklogin.sdk.util.ConfigParser;
import cc.quicklogin.sdk.util.SdkPreferences;

import com.cmic.geo.sdk.a_2;
import com.cmic.geo.sdk.auth.GenAuthnHelper;
import com.cmic.geo.sdk.auth.GenTokenListener;
import com.cmic.geo.sdk.e.e_2;
import com.cmic.geo.sdk.e.h_2;
import com.cmic.geo.sdk.e.k_2;
import com.cmic.geo.sdk.e.n;
import com.cmic.geo.sdk.e.q;

import app.error.ApiErrors;
import app.error.ApiException;
import app.util.Logger;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 移动预取号
 **/
public class PhonePrefetcher {
    private static volatile PhonePrefetcher instance;
    private final Context appContext;
    private String appId;
    private String appKey;

    private final GenAuthnHelper authnHelper;

    private PhonePrefetcher(Context context) {
        this.appContext = context.getApplicationContext();
        this.authnHelper = GenAuthnHelper.getInstance(context);
    }

    public static PhonePrefetcher getInstance(Context context) {
        if (instance == null) {
            instance = new PhonePrefetcher(context);
        }
        return instance;
    }

    private a_2 createParams(final GenTokenListener tokenListener) {
        a_2 params = new a_2(64);
        String traceId = q.c();
        params.a(new com.cmic.geo.sdk.d.b());
        params.a("traceId", traceId);

        com.cmic.geo.sdk.e.c.a("traceId", traceId);
        e_2.a(traceId, tokenListener);
        // 默认将SDKRequestCode设置为-1
        params.a("SDKRequestCode", -1);
        return params;
    }

    /**
     * 加载配置
     */
    private void loadConfig() {
        if (TextUtils.isEmpty(appId)) {
            cc.quicklogin.sdk.entity.AppConfig qhxConfig = ConfigParser.parseAppConfig(SdkPreferences.getInstance(appContext).getAppConfig());
            if (qhxConfig == null) {
                appId = "";
                appKey = "";
            } else {
                appId = qhxConfig.getAppId();
                appKey = qhxConfig.getAppKey();
            }
        }
    }

    /**
     * 请求移动数据
     */
    private void requestMobile(final String appId, final String appKey, final int type, final int timeout, final cc.quicklogin.sdk.callback.PhoneCallback listener) {
        final boolean isPreGet = type == 3;
        final String method = isPreGet ? "preGetMobile" : "loginAuth";
        final GenTokenListener tokenListener = new GenTokenListener() {
            @Override
            public void onGetTokenComplete(int requestCode, JSONObject jsonObject) {
                if (jsonObject != null) {
                    Logger.debug("cmccsdk:" + jsonObject.toString());
                    if (listener != null) {
                        String resultCode = jsonObject.optString("resultCode", "-1");
                        String desc = jsonObject.optString("desc", "未知错误" + jsonObject.toString());
                        if ("103000".equals(resultCode)) {
                            // 取号成功
                            String phone = k_2.b("securityphone", "");
                            k_2.b("operatortype", "");
                            String token = jsonObject.optString("token", "");
                            cc.quicklogin.sdk.callback.PhoneResult result = new cc.quicklogin.sdk.callback.PhoneResult();
                            result.setToken(token + "1");
                            result.setPhone(phone);
                            result.setOperatorType(1);
                            result.setCode(ApiErrors.SUCCESS.getCode());
                            result.setAppId(appId);
                            listener.onSuccess(result);
                        } else {
                            if ("103119".equals(resultCode)) {
                                SdkPreferences.getInstance(appContext).setCmUnavailable(true);
                            }
                            ApiException e = ApiErrors.CM_SDK_FAILED;
                            e.setMessage("移动Sdk预取号失败，原因：" + resultCode + "，" + desc);
                            listener.onFailure(e);
                        }
                    }
                } else {
                    if (listener != null) {
                        ApiException e = ApiErrors.CM_SDK_FAILED;
                        e.setMessage("移动Sdk预取号失败，原因：移动返回结果为空");
                        listener.onFailure(e);
                    }
                }
            }
        };
        final a_2 params = createParams(tokenListener);

        n.a(new n.a(appContext, params) {
            @Override
            protected void a() {
                if (invokeAuthnHelper(params, appId, appKey, method, 3, timeout, tokenListener)) {
                    if (type == 1) {
                        String phoneScrip = h_2.a(appContext);
                        if (!TextUtils.isEmpty(phoneScrip)) {
                            params.a("phonescrip", phoneScrip);
                        }
                        params.a("logintype", 1);
                        h_2.a(true, false);

                        com.cmic.geo.sdk.auth.a.a(appContext).b(params, new com.cmic.geo.sdk.auth.b() {
                            @Override
                            public void a(String code, String message, a_2 callbackParams, JSONObject json) {
                                final a_2 params = callbackParams;
                                com.cmic.geo.sdk.auth.a.a(appContext).a(params, new com.cmic.geo.sdk.auth.b() {
                                    @Override
                                    public void a(String resultCode, String desc, a_2 resultParams, JSONObject resultJson) {
                                        Logger.debug("a: =====" + resultParams);
                                        String eventId = "103000".equals(resultCode) ? "authClickSuccess" : "authClickFailed";
                                        com.cmic.geo.sdk.d.a.a(eventId);
                                        handleResult(resultCode, desc, resultParams, resultJson);
                                    }
                                });
                            }
                        });
                    }
                    if (isPreGet) {
                        // 普通预取号
                        Object authCallback = com.cmic.geo.sdk.auth.c.getInstance(appContext);
                        invokeAuthCallback(authCallback, params);
                    }

                } else {
                    Logger.info("移动SDK方法调用失败");
                    if (listener != null) {
                        ApiException e = ApiErrors.CM_SDK_FAILED;
                        e.setMessage("移动Sdk预取号失败，原因：移动SDK方法调用失败");
                        listener.onFailure(e);
                    }
                }
            }
        });
    }

    private void handleResult(String resultCode, String desc, a_2 params, JSONObject json) {
        if ("103000".equals(resultCode)) {
            if (authnHelper != null && e_2.c(params.b("traceId")) != null) {
                dispatchResult(resultCode, desc, params, json);
            }
        } else if ("200020".equals(resultCode)) {
            if (authnHelper != null && e_2.c(params.b("traceId")) != null) {
                dispatchResult(resultCode, desc, params, json);
            }
        } else {
            dispatchResult(resultCode, desc, params, json);
        }
    }

    private boolean invokeAuthnHelper(a_2 params, String appId, String appKey, String method, int requestType, long timeout, GenTokenListener tokenListener) {
        try {
            Method m = authnHelper.getClass().getSuperclass().getDeclaredMethod("a", a_2.class,
                    String.class, String.class, String.class, int.class, GenTokenListener.class);
            m.setAccessible(true);
            m.invoke(authnHelper, params, appId, appKey, method, requestType, tokenListener);
            return true;
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return false;
    }


    private boolean invokeAuthCallback(Object authCallback, a_2 params) {
        try {
            Method[] methods = authCallback.getClass().getDeclaredMethods();
            for (Method method : methods) {
                if ("a".equals(method.getName())) {
                    Class[] params2 = method.getParameterTypes();
                    if (params2.length == 1) {
                        if ("com.cmic.geo.sdk.a".equals(params2[0].getName())) {
                            if (!method.isBridge()) {
                                method.setAccessible(true);
                                method.invoke(authCallback, params);
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return false;
    }

    private void dispatchResult(String resultCode, String desc, a_2 params, JSONObject json) {
        authnHelper.callBackResult(resultCode, desc, params, json);
    }

    /**
     * 移动预取号
     */
    public void preGetMobile(final cc.quicklogin.sdk.callback.PhoneCallback listener, int timeout) {
        loadConfig();
        requestMobile(appId, appKey, 3, timeout, listener);
    }

    /**
     * 移动取号
     */
    public void loginAuth(final cc.quicklogin.sdk.callback.PhoneCallback listener, int timeout) {
        loadConfig();
        requestMobile(appId, appKey, 1, timeout, listener);
    }

}
