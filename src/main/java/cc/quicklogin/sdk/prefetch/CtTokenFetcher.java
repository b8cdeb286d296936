package cc.quicklogin.sdk.prefetch;

import android.content.Context;
import android.net.Network;

import cc.quicklogin.sdk.entity.OperatorRequest;
import cc.quicklogin.sdk.open.OperatorType;

import app.error.ApiException;
import app.http.HttpClient;
import app.http.NetworkReadyListener;
import app.http.NetworkSwitcher;
import app.util.AesUtil;
import app.util.Logger;
import app.util.NetworkUtils2;
import app.util.UrlUtils;

import org.json.JSONObject;

/**
 * 电信预取号
 */

public class CtTokenFetcher {
    private Network network;
    private final Object lock = new Object();

    public void fetchToken(Context context, OperatorRequest request, final TokenCallback callback) {
        try {
            Logger.debug("ctcc id start network");
            boolean isMobileAvailable = NetworkUtils2.isMobileNetworkActive(context);
            if (!isMobileAvailable) {
                NetworkSwitcher.getInstance(context).requestMobileNetwork(new NetworkReadyListener() {
                    @Override
                    public void onAvailable(Network network) {
                        Logger.debug("ctcc id start network onAvailable");
                        CtTokenFetcher.this.network = network;
                        synchronized (lock) {
                            try {
                                Logger.debug("ctcc id start notifyAll");
                                lock.notifyAll();
                            } catch (Exception ignore) {
                            }
                        }
                    }

                    @Override
                    public void onUnavailable() {
                        synchronized (lock) {
                            try {
                                Logger.debug("ctcc id start notifyAll");
                                lock.notifyAll();
                            } catch (Exception ignore) {
                            }
                        }
                    }

                });
                Logger.debug("ctcc id start wait");
                if (network == null) {
                    synchronized (lock) {
                        try {
                            lock.wait(3000);
                        } catch (InterruptedException e) {
                            Logger.logException(e);
                        }
                    }
                }
            }

            Logger.debug("ctcc id start");
            if (isMobileAvailable || network != null) {

                HttpClient client = HttpClient.getInstance(context);
                String queryString = UrlUtils.parseQuery(request.getUrl());
                String res = client.doRequest(network, request.getUrl(), request.getMethod(), request.getHeaders(), request.getBody(), queryString, request.getContentType()).getBody();

                Logger.debug("response==" + res);
                if (res == null || res.length() <= 0) {
                    callback.onResult(OperatorType.CT, 1, "Response响应异常", "");
                    return;
                }
                JSONObject responseObj = new JSONObject(res);
                int compareResultCode = responseObj.optInt("result", -1);
                String resultDesc = responseObj.optString("msg", "失败");
                if (compareResultCode == 0) {
                    String token = "";
                    String decryptToken = responseObj.optString("data", "");
                    if (request.getKey() != null) {
                        String ctKey = request.getKey();
                        if (ctKey.length() == 16) {
                            decryptToken = AesUtil.decrypt(decryptToken, ctKey, AesUtil.DEFAULT_IV, false);
                            JSONObject resultJson = new JSONObject(decryptToken);
                            if ("CT".equals(resultJson.optString("operatorType", "CT"))) {
                                token = resultJson.optString("accessCode", "");
                                callback.onResult(OperatorType.CT, 0, resultDesc, token);
                            } else {
                                callback.onResult(OperatorType.CT, 1, "电信运营商错误", "");
                            }
                        } else {
                            callback.onResult(OperatorType.CT, 1, "ctkey参数异常", "");
                        }
                    } else {
                        callback.onResult(OperatorType.CT, 1, "auth参数异常", "");
                    }
                } else {
                    callback.onResult(OperatorType.CT, 1, resultDesc, "");
                }
            } else {
                callback.onResult(OperatorType.CT, 1, "蜂窝网络切换失败", "");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            String errorMessage = e.getMessage();
            if (e instanceof ApiException) {
                errorMessage = ((ApiException) e).getMessage();
            }
            callback.onResult(OperatorType.CT, 1, errorMessage, "");
        }
    }
}
