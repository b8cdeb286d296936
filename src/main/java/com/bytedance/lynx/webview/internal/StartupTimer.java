/*
 * Measures four SDK startup phases with begin/end pairs that read SystemClock.elapsedRealtime, a
 * millisecond clock counted from boot. Each begin stores a start time and the matching end stores
 * end minus start, all in static fields, so begin must run before end. getSdkStartupTime gathers
 * the latest durations into a new map and logs it. A phase whose end has not been called reports
 * 0, and an end called without its begin yields the whole time since boot.
 */
package com.bytedance.lynx.webview.internal;

import android.os.SystemClock;

import com.bytedance.lynx.webview.util.WebViewLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录 SDK 内部的耗时
 */
public class StartupTimer {
    private static long initTTWebViewStart;
    private static long initTTWebViewDuration;

    private static long startImplStart;
    private static long startImplDuration;

    private static long doStartWebEngineStart;
    private static long doStartWebEngineDuration;

    private static long loadClassStart;
    private static long loadClassDuration;

    /**
     * For example, begin at 10000 ms and end at 10250 ms stores 250; calling end again later
     * overwrites it with a longer span.
     */
    public static void endDoStartWebEngine() {
        doStartWebEngineDuration = SystemClock.elapsedRealtime() - doStartWebEngineStart;
    }

    public static void endInitTTWebView() {
        initTTWebViewDuration = SystemClock.elapsedRealtime() - initTTWebViewStart;
    }

    public static void endLoadClass() {
        loadClassDuration = SystemClock.elapsedRealtime() - loadClassStart;
    }

    public static void endStartImpl() {
        startImplDuration = SystemClock.elapsedRealtime() - startImplStart;
    }

    public static Map<String, Long> getSdkStartupTime() {
        Map<String, Long> result = new HashMap<>();
        // 毫秒
        result.put("initTTWebView_time", initTTWebViewDuration);
        // 毫秒
        result.put("startImpl_time", startImplDuration);
        // 毫秒
        result.put("doStartWebEngine_time", doStartWebEngineDuration);
        // 毫秒
        result.put("loadClass_time", loadClassDuration);
        WebViewLog.info("StartupRecorder", "getSdkStartupTime:" + result);
        return result;
    }

    public static void beginDoStartWebEngine() {
        doStartWebEngineStart = SystemClock.elapsedRealtime();
    }

    public static void beginInitTTWebView() {
        initTTWebViewStart = SystemClock.elapsedRealtime();
    }

    public static void beginLoadClass() {
        loadClassStart = SystemClock.elapsedRealtime();
    }

    public static void beginStartImpl() {
        startImplStart = SystemClock.elapsedRealtime();
    }
}
