/*
 * Lazily opens one private SharedPreferences file through the SDK ad manager's context and reads
 * or writes a few keyed values in it.
 */
package com.meltara.speech.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

/**
 * SDK 内部的 SharedPreferences 封装，统一写入/读取名为 "xzzq_data" 的偏好文件。
 *
 * <p>记录语音 token/trackId、是否首次点击体验等业务标记。
 */
public class PrefsHelper {

    /** SDK 偏好文件名。 */
    private static final String KEY_XZZQ_DATA = "xzzq_data";

    private static final String KEY_SPEECH_TOKEN = "speech_token";
    private static final String KEY_SPEECH_TRACK_ID = "speech_track_id";

    /** 是否处于首次点击体验流程的标记。 */
    private static final String KEY_IN_FIRST_CLICK_EXPERIENCE = "key_is_first_click_experience";

    /**
     * volatile so the double-checked lock in getPrefs never exposes a half-initialised reference
     * to other threads.
     */
    public static volatile SharedPreferences prefs;

    /** 标记"是否处于首次点击体验流程"（流程中为 true）。 */
    public static void setFirstClickExperience(boolean firstClickExperience) {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putBoolean(KEY_IN_FIRST_CLICK_EXPERIENCE, firstClickExperience);
        // apply writes to disk asynchronously; the new value is visible to readers of the same
        // instance at once.
        edit.apply();
    }

    /** 是否首次点击体验流程（默认为 true）。 */
    public static boolean isFirstClickExperience() {
        return getPrefs().getBoolean(KEY_IN_FIRST_CLICK_EXPERIENCE, true);
    }

    /** 懒加载并返回 SDK 专用的 SharedPreferences（双重检查锁定单例）。 */
    public static SharedPreferences getPrefs() {
        if (null == prefs) {
            // Locks on SharedPreferences.class, a lock shared with any other code synchronizing on
            // that class.
            synchronized (SharedPreferences.class) {
                if (null == prefs) {
                    // The ad manager must already hold a context on the first call; after that the
                    // cached instance is reused.
                    prefs = SpeechVoiceSdk.getAdManger().getContext().getSharedPreferences(KEY_XZZQ_DATA, Context.MODE_PRIVATE);
                }
            }
        }

        return prefs;
    }

    /** 读语音 token。 */
    public static String getSpeechToken() {
        return getPrefs().getString(KEY_SPEECH_TOKEN, "");
    }

    /** 读语音 trackId。 */
    public static String getSpeechTrackId() {
        return getPrefs().getString(KEY_SPEECH_TRACK_ID, "");
    }
}
