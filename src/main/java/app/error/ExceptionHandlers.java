package app.error;

import app.util.Logger;

/**
 * The handler installed on the system threads that deliver network callbacks: an exception a
 * listener throws there is logged instead of ending the process.
 */
public class ExceptionHandlers {
    private static final Thread.UncaughtExceptionHandler HANDLER = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            Logger.logException(throwable);
        }
    };

    public static Thread.UncaughtExceptionHandler getHandler() {
        return HANDLER;
    }
}
