package www.lxs.dkrd.view.custom;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

/**
 * The app's Application: keeps the activity that is in front, which the SDK screens and the ad
 * plumbing read through {@link #getActivity()}.
 */
public class CustomApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private static Activity activity;

    /** The activity in front, or null when none is. */
    public static Activity getActivity() {
        return activity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        SpeechVoiceSdk.init(this, new VoiceConfig.Builder().appId(getPackageName()).debug(false).build());
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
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
