/*
 * Tears down the ad flow in one call: AutoSize adaptation is restarted, every Activity pushed onto
 * the shared stack is finished and the stack emptied. Then the close is tracked, the
 * first-click-experience flag is set back to true, and the SDK's ad listener, if one is set, gets
 * onAdClose.
 */
package com.meltara.speech.util;

import android.app.Activity;

import com.meltara.speech.voicereadsdk.component.AutoSizeCanceler;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

import app.net.EventTracker;

import java.util.Stack;

/**
 * 广告关闭处理器（单例）。
 *
 * <p>统一维护广告相关页面的 Activity 栈（{@link #activities}），并在关闭时重启 AutoSize 适配、
 * 关闭所有已登记的广告页面、清空登记栈，并上报广告关闭埋点。
 */
public class AdCloseHandler {

    /** 当前广告流程中存活的 Activity 栈，关闭时逐个结束。 */
    public Stack<Activity> activities = new Stack<>();

    /**
     * 静态单例 Holder：类初始化时创建 {@link #INSTANCE}。
     */
    public static class SingletonHolder {
        public static final AdCloseHandler INSTANCE = new AdCloseHandler();
    }

    /**
     * 关闭广告：重启 AutoSize 适配、finish 所有登记的 Activity、清空栈、上报关闭埋点，
     * 重置首次点击体验标记，并通知 {@link SpeechVoiceSdk#getAdManger()} 的回调。
     */
    public void closeAd() {
        AutoSizeCanceler.restart();
        for (Activity activity : activities) {
            activity.finish();
        }
        // Cleared after finishing so a second closeAd doesn't finish the same Activities again.
        activities.clear();
        EventTracker.track("ad_close_monitor");
        PrefsHelper.setFirstClickExperience(true);
        if (SpeechVoiceSdk.getAdManger().getVoiceAdListener() != null) {
            SpeechVoiceSdk.getAdManger().getVoiceAdListener().onAdClose();
        }
    }
}
