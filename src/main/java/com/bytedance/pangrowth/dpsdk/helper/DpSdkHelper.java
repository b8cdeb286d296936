package com.bytedance.pangrowth.dpsdk.helper;

import android.app.Application;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.core.DevInfo;

/**
 * Starts the content SDK for the reward SDK with the content account its config callback gives,
 * or hands the account to a content SDK the host started itself.
 */
public final class DpSdkHelper {

    /** The content account to start the content SDK with. */
    public interface ConfigCallback {
        String getPartner();

        String getSecureKey();
    }

    private static ConfigCallback configCallback;

    private DpSdkHelper() {
    }

    public static void setConfigCallback(ConfigCallback callback) {
        configCallback = callback;
    }

    public static void init(Application application) {
        onExternalInit();
        DPSdk.init(application, "", new DPSdkConfig.Builder().build());
    }

    public static void onExternalInit() {
        if (configCallback != null) {
            DevInfo.sPartner = configCallback.getPartner();
            DevInfo.sSecureKey = configCallback.getSecureKey();
        }
    }
}
