/*
 * Global uncaught-exception handler: when a crash's localized message mentions the SDK package, it
 * builds a text stack trace covering the cause chain, adds app and ad-slot identifiers read from
 * SpeechVoiceSdk, and uploads it through AdReporter. Afterwards it passes the crash on to the
 * handler that was the default when this instance was built.
 */
package com.meltara.speech.animation;

import android.support.annotation.NonNull;

import com.meltara.speech.voicereadsdk.bean.req.UploadErrorData;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

import app.net.AdReporter;

/**
 * <p>
 * 全局异常捕获器
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {

    /**
     * Read once in the constructor, so it holds whatever handler was the default at that moment;
     * every crash is forwarded to it after any reporting, so normal crash handling still runs.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReporter() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {

        String message = e.getLocalizedMessage();
        // Only crashes whose localized message contains the SDK package name are reported; a null
        // message skips reporting and goes straight to the default handler.
        if (message != null && message.contains("com.meltara.speech.voicereadsdk")) {
            StringBuilder content = new StringBuilder(e.toString() + "\n");
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            for (StackTraceElement temp : stackTraceElements) {
                content.append("\tat " + temp + "\n");
            }
            Throwable ex = e;
            // Walks the cause chain until getCause returns null; each cause adds a "Caused by:"
            // header, and its frames get only a tab, while top-level frames get a tab plus "at ".
            while ((ex = ex.getCause()) != null) {
                content.append("Caused by: ").append(ex.toString()).append("\n");
                StackTraceElement[] cause = ex.getStackTrace();
                for (StackTraceElement temp : cause) {
                    content.append("\t").append(temp).append("\n");
                }
            }

            String stackTrace = content.toString();

            // Identifiers stay empty strings when the voice config or ad slot is missing, and
            // orEmpty turns null getter results into empty strings, so the upload never receives
            // null for these fields.
            String appId = "";
            if (SpeechVoiceSdk.getAdManger().getVoiceConfig() != null) {
                appId = orEmpty(SpeechVoiceSdk.getAdManger().getVoiceConfig().getAppId());
            }

            String resourceId = "";
            String mediaUserId = "";
            String logId = "";
            String userId = "";
            if (SpeechVoiceSdk.getAdManger().getAdSlot() != null) {
                resourceId = SpeechVoiceSdk.getAdManger().getAdSlot().getResourceId();
                resourceId = orEmpty(resourceId);

                userId = SpeechVoiceSdk.getAdManger().getAdSlot().getUserId();
                mediaUserId = SpeechVoiceSdk.getAdManger().getAdSlot().getMediaUserId();
                userId = orEmpty(userId);
                mediaUserId = orEmpty(mediaUserId);
            }

            // 错误堆栈上报
            AdReporter.uploadError(new UploadErrorData(logId, appId, resourceId, userId, mediaUserId, stackTrace, 2));
        }

        // 触发默认的崩溃处理
        defaultHandler.uncaughtException(t, e);
    }

    public final String orEmpty(String text) {
        return text == null ? "" : text;
    }
}
