/*
 * Runs work on one shared fixed-size pool and hands work to the main looper. submit returns a
 * Future and executeAsync fires and forgets. runOnMainThread runs inline when already on the main
 * thread, while postAsyncToMain always hops through a pool thread first.
 */
package www.lxs.dkrd.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {
    private static final int corePoolSize = Runtime.getRuntime().availableProcessors();
    /**
     * Core equals max, so the pool stays this size; for example, 4 cores gives 5 threads and 8
     * cores gives 8.
     */
    private static final int maxPoolSize = Math.max(corePoolSize, 5);
    /**
     * The queue holds 128 waiting tasks; once it is full, execute and submit throw
     * RejectedExecutionException under the default policy.
     */
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(
            maxPoolSize,
            maxPoolSize,
            30L,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(128)
    );

    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static <T> Future<T> submit(Callable<T> task) {
        return executor.submit(task);
    }

    public static void executeAsync(Runnable task) {
        executor.execute(task);
    }

    public static void runOnMainThread(Runnable task) {
        boolean isMain = Thread.currentThread() == Looper.getMainLooper().getThread();
        if (isMain) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    // Posts the task to the main thread from a pool thread
    public static void postAsyncToMain(final Runnable task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                mainHandler.post(task);
            }
        });
    }
}
