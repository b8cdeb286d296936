package cc.quicklogin.sdk.prefetch;

import android.content.Context;
import android.net.Network;

import cc.quicklogin.sdk.entity.OperatorRequest;
import cc.quicklogin.sdk.open.OperatorType;

import app.error.ApiException;
import app.http.HttpClient;
import app.http.NetworkReadyListener;
import app.http.NetworkSwitcher;
import app.util.Logger;
import app.util.NetworkUtils2;
import app.util.UrlUtils;

import org.json.JSONObject;

/**
 * 移动预取号
 */
public class CmTokenFetcher {
    private final Object lock = new Object();
    private Network network;

    public void fetchToken(Context context, OperatorRequest request, final TokenCallback callback) {
        try {
            boolean isMobileAvailable = NetworkUtils2.isMobileNetworkActive(context);
            if (!isMobileAvailable) {
                NetworkSwitcher.getInstance(context).requestMobileNetwork(new NetworkReadyListener() {
                    @Override
                    public void onAvailable(Network network) {
                        CmTokenFetcher.this.network = network;
                        synchronized (lock) {
                            try {
                                lock.notifyAll();
                            } catch (Exception ignore) {
                            }
                        }
                    }

                    @Override
                    public void onUnavailable() {
                        synchronized (lock) {
                            try {
                                lock.notifyAll();
                            } catch (Exception ignore) {
                            }
                        }
                    }
                });
                if (network == null) {
                    synchronized (lock) {
                        try {
                            lock.wait(3000);
                        } catch (InterruptedException ignore) {
                        }
                    }
                }
            }
            if (isMobileAvailable || network != null) {
                final String queryString = UrlUtils.parseQuery(request.getUrl());
                HttpClient client = HttpClient.getInstance(context);
                String res = client.doRequest(network, request.getUrl(), request.getMethod(), request.getHeaders(), request.getBody(), queryString, request.getContentType()).getBody();
                Logger.debug("response==" + res);
                if (res == null || res.length() <= 0) {
                    callback.onResult(OperatorType.CM, 1, "Response响应异常", "");
                    return;
                }
                JSONObject responseObj = new JSONObject(res);
                JSONObject body = responseObj.optJSONObject("body");
                if (body == null || body.length() <= 0) {
                    callback.onResult(OperatorType.CM, 1, "body响应异常", "");
                    return;
                }
                String compareResultCode = body.optString("resultCode", "-1");
                String resultDesc = body.optString("resultDesc", "失败");
                if (compareResultCode.equals("103000")) {
                    String token = body.optString("token", "***");
                    callback.onResult(OperatorType.CM, 0, resultDesc, token);
                } else {
                    callback.onResult(OperatorType.CM, 1, resultDesc, "");
                }
            } else {
                callback.onResult(OperatorType.CM, 1, "蜂窝网络切换失败", "");
            }
        } catch (Throwable e) {
            String errorMessage = e.getMessage();
            if (e instanceof ApiException) {
                errorMessage = ((ApiException) e).getMessage();
            }
            callback.onResult(OperatorType.CM, 1, errorMessage, "");
        }
    }
}
