/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * The mediation entry point. initialize() loads the config (the app's local config stands for the
 * remote one) and tells the registered callbacks; until then configLoadSuccess() is false.
 */
public class GMMediationAdSdk {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<GMSettingConfigCallback> CALLBACKS = new ArrayList<>();
    private static GMAdConfig config;
    private static AdError nextFailure;
    private static boolean clickOnShow;

    public static void initialize(Context context, GMAdConfig adConfig) {
        config = adConfig;
        MAIN.post(() -> {
            List<GMSettingConfigCallback> waiting;
            synchronized (CALLBACKS) {
                waiting = new ArrayList<>(CALLBACKS);
            }
            for (GMSettingConfigCallback callback : waiting) {
                callback.configLoad();
            }
        });
    }

    public static boolean configLoadSuccess() {
        return config != null;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        synchronized (CALLBACKS) {
            CALLBACKS.add(callback);
        }
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        synchronized (CALLBACKS) {
            CALLBACKS.remove(callback);
        }
    }

    /** Nothing to load ahead: every load of the stand-in fills at once. */
    public static void preload(Activity activity, List<GMPreloadRequestInfo> requests, int parallelNum, int requestIntervalS) {
    }

    /** A test's own call: the next ad request fails with this error. */
    public static void failNextRequest(int code, String message) {
        nextFailure = new AdError(code, message);
    }

    /** A test's own call: a shown ad also reports the user's click on it. */
    public static void setClickOnShow(boolean click) {
        clickOnShow = click;
    }

    static AdError takeFailure() {
        AdError failure = nextFailure;
        nextFailure = null;
        return failure;
    }

    static boolean clickOnShow() {
        return clickOnShow;
    }

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
