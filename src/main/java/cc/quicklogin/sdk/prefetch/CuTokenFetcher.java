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
 * 联通预取号
 */

public class CuTokenFetcher {
    private final Object lock = new Object();
    private Network network;

    public void fetchToken(Context context, OperatorRequest request, final TokenCallback callback) {
        Logger.debug("Cucc getToken 当前线程：" + Thread.currentThread().getId());

        try {
            boolean isMobileAvailable = NetworkUtils2.isMobileNetworkActive(context);
            if (!isMobileAvailable) {
                NetworkSwitcher.getInstance(context).requestMobileNetwork(new NetworkReadyListener() {

                    @Override
                    public void onAvailable(Network network) {
                        Logger.debug("onAvailable 当前线程：" + Thread.currentThread().getId());
                        CuTokenFetcher.this.network = network;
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

                String queryString = UrlUtils.parseQuery(request.getUrl());
                HttpClient client = HttpClient.getInstance(context);
                String res = client.doRequest(network, request.getUrl(), request.getMethod(), request.getHeaders(), request.getBody(), queryString, request.getContentType()).getBody();
                Logger.debug("response==" + res);
                if (res == null || res.length() <= 0) {
                    callback.onResult(OperatorType.CU, 1, "Response响应异常", "");
                    return;
                }

                JSONObject resultJson = new JSONObject(res);
                String compareResultCode = resultJson.optString("code", "-1");
                String resultDesc = resultJson.optString("msg", "失败");
                if (compareResultCode.equals("0")) {
                    JSONObject jsonData = resultJson.optJSONObject("data");
                    if (jsonData != null) {
                        String token = jsonData.optString("accessCode", "***");
                        callback.onResult(OperatorType.CU, 0, resultDesc, token);
                    } else {
                        callback.onResult(OperatorType.CU, 1, "data 为空", "");
                    }
                } else {
                    callback.onResult(OperatorType.CU, 1, resultDesc, "");
                }
            } else {
                callback.onResult(OperatorType.CU, 1, "蜂窝网络切换失败", "");
            }
        } catch (Throwable e) {
            String errorMessage = e.getMessage();
            if (e instanceof ApiException) {
                errorMessage = ((ApiException) e).getMessage();
            }
            callback.onResult(OperatorType.CU, 1, errorMessage, "");
        }
    }


}
