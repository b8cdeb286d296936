/*
 * Asks Android for a cellular data network and hands it to a NetworkReadyListener as a Network
 * that can be passed to HttpClient. From Lollipop on it registers a ConnectivityManager callback,
 * first reusing the cached network while it is still connected and cellular. On older versions it
 * enables a mobile network feature by reflection and polls until it connects. The singleton keeps
 * the last network, the callback and a disconnected flag between calls. release unregisters the
 * callback and clears the network and callback.
 */
package app.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.SystemClock;

import app.error.ApiErrors;
import app.error.ApiException;
import app.error.ExceptionHandlers;
import app.util.Logger;

import java.lang.reflect.Method;

public class NetworkSwitcher {
    private static NetworkSwitcher instance = null;
    private ConnectivityManager connectivityManager;
    private Network network;
    private ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Starts true so the first request never reuses a network. It is set false in onAvailable and
     * true again on loss or unavailability.
     */
    private boolean disconnected = true;


    private NetworkSwitcher(Context context) {
        // Only the ConnectivityManager is kept; the context itself is not stored.
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static NetworkSwitcher getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkSwitcher.class) {
                if (instance == null) {
                    instance = new NetworkSwitcher(context);
                }
            }
        }
        return instance;
    }

    public ConnectivityManager getConnectivityManager() {
        return connectivityManager;
    }

    public void requestMobileNetwork(final NetworkReadyListener listener) {
        if (listener == null) {
            ApiException exception = ApiErrors.NETWORK_SWITCH_FAILED;
            exception.setMessage("mobileCallback不可为空");
            throw exception;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The cached network is returned at once only if no loss has been seen since it became
            // available and it still reports cellular transport; otherwise a fresh request is
            // made.
            if (network != null && !disconnected) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    listener.onAvailable(network);//回调网络切换成功
                    return;
                }
            }

            if (networkCallback != null) {
                //先尝试解绑之前的networkCallback对象
                try {
                    // If unregistering throws, the field is cleared; it is replaced just below in
                    // either case.
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                } catch (Throwable t) {
                    networkCallback = null;// networkCallback对象重置
                }
            }
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            // 必须使用移动数据。
            builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);

            // Callbacks arrive on a system thread rather than the caller's. The exception handler
            // is installed on that thread before the listener is called.
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network netCallbackNetwork) {
                    super.onAvailable(netCallbackNetwork);
                    Logger.debug("mNetworkCallback onAvailable 当前线程：" + Thread.currentThread().getId());
                    Thread.currentThread().setUncaughtExceptionHandler(ExceptionHandlers.getHandler());
                    network = netCallbackNetwork;
                    disconnected = false;
                    listener.onAvailable(netCallbackNetwork);
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    // Only the flag changes; the stored network stays but is not reused while
                    // disconnected is true.
                    disconnected = true;
                }

                @Override
                public void onUnavailable() {
                    super.onUnavailable();
                    Thread.currentThread().setUncaughtExceptionHandler(ExceptionHandlers.getHandler());
                    disconnected = true;
                    listener.onUnavailable();//回调切换网络失败
                }
            };

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From O the request carries a 10000 ms timeout, after which onUnavailable fires.
                // Earlier versions pass no timeout, so the listener may never hear of a failure.
                connectivityManager.requestNetwork(builder.build(), networkCallback, 10000);
            } else {
                connectivityManager.requestNetwork(builder.build(), networkCallback);
            }
        } else {
            try {
                // Any reflection error, and a -1 result, ends in NETWORK_SWITCH_FAILED.
                Method method = connectivityManager.getClass().getMethod("startUsingNetworkFeature", int.class, String.class);

                Integer result = (Integer) method.invoke(connectivityManager, ConnectivityManager.TYPE_MOBILE, "enableHIPRI");
                if (result != null && result == -1) {
                    ApiException exception = ApiErrors.NETWORK_SWITCH_FAILED;
                    exception.setMessage("当前系统版本切换蜂窝网络异常。状态码：" + result);
                    throw exception;
                }
            } catch (Exception e) {
                ApiException exception = ApiErrors.NETWORK_SWITCH_FAILED;
                exception.setMessage("当前系统版本切换蜂窝网络异常，startUsingNetworkFeature()方法调用异常。");
                throw exception;
            }

            try {
                // Polls at most 10 times, one second apart, on the calling thread, so this can
                // block for about 10 s. onAvailable(null) is called even if CONNECTED was never
                // seen.
                int count = 0;
                while (count < 10) {
                    NetworkInfo network = connectivityManager.getNetworkInfo(5);
                    NetworkInfo.State state = network.getState();

                    if (state.compareTo(NetworkInfo.State.CONNECTED) == 0) {
                        break;
                    }
                    count++;
                    SystemClock.sleep(1000);
                }
            } catch (Exception e) {
                ApiException exception = ApiErrors.NETWORK_SWITCH_FAILED;
                exception.setMessage("当前系统版本切换蜂窝网络异常。");
                throw exception;
            }
            listener.onAvailable(null); //回调网络已切换好可用
        }
    }

    /**
     * Unregister errors are ignored. network and networkCallback are cleared either way, but
     * disconnected keeps its last value.
     */
    public void release(){
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && connectivityManager != null && networkCallback != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            }
        } catch (Throwable t) {
            // the references are cleared below either way
        }
        this.network = null;
        this.networkCallback = null;
    }
}
