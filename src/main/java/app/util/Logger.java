package app.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "quicklogin";

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
