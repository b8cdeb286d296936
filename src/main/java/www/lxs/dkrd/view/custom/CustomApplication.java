package www.lxs.dkrd.view.custom;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

import api.SdkInitializer;
import download.AppHelper;
import www.lxs.dkrd.config.AppConfig;
import www.lxs.dkrd.storage.PrefsStore;

/**
 * The app's Application: keeps the activity that is in front, which the SDK screens and the ad
 * plumbing read through {@link #getActivity()}.
 */
public class CustomApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private static Activity activity;
    private static Context context;
    private static boolean adsPreloaded;

    /** The activity in front, or null when none is. */
    public static Activity getActivity() {
        return activity;
    }

    /** The application's context, for helpers that are handed none. */
    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        registerActivityLifecycleCallbacks(this);
        // the login a WeChat sign-in saved
        AppConfig.memberToken = PrefsStore.getInstance(this).get("access_token");
        AppHelper.getWxApi(this);
        SdkInitializer.init(this);
        SpeechVoiceSdk.init(this, new VoiceConfig.Builder().appId(getPackageName()).debug(false).build());
        DPSdk.init(this, "", new DPSdkConfig.Builder().debug(false).needInitAppLog(false).build());
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        if (!adsPreloaded) {
            // the ad units load ahead once, for the first screen
            adsPreloaded = true;
            SdkInitializer.preloadAds(a);
        }
        activity = a;
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityResumed(Activity a) {
        activity = a;
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity a) {
        if (activity == a) {
            activity = null;
        }
    }
}
