package com.jd.ad.sdk;

import android.content.Context;

import com.jd.ad.sdk.config.storage.SdkStorage;
import com.jd.ad.sdk.utils.AppContextHolder;

/**
 * The SDK's entry: the host calls {@link #init} once, with its app id and the controller that
 * decides what the SDK may use.
 */
public class JadYunSdk {

    private static Controller controller = new Controller();

    public static void init(Context context, String appId, Controller custom) {
        AppContextHolder.init(context);
        SdkStorage.preferences.put("AppId", appId);
        controller = custom != null ? custom : new Controller();
    }

    public static Controller getController() {
        return controller;
    }

    /** The host's privacy choices; it overrides what it does not allow. */
    public static class Controller {
        public boolean isCanUseLocation() {
            return true;
        }
    }
}
