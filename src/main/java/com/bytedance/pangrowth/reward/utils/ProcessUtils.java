package com.bytedance.pangrowth.reward.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

public final class ProcessUtils {

    private ProcessUtils() {
    }

    /** The name of the process this runs in, or null when the system doesn't list it. */
    public static String getCurrentProcessName(Application application) {
        ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
