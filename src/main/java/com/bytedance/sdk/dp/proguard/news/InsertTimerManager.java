/*
 * Keeps one process-wide registry of insert-ad timer tasks, keyed by each ad slot's widget hash,
 * and all tasks share one background HandlerThread. The lazily built singleton starts that thread
 * and a 500 ms tick that posts itself again. addTask creates an InsertTimerTask on the shared
 * handler only when none exists yet for the hash, and removeTask removes the task and destroys it.
 * Page code looks tasks up by an integer id to set their visible and showing flags, which a task
 * checks before it shows an ad.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.NonNull;

import com.bytedance.sdk.dp.internal.ad.AdSlotParams;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InsertTimerManager implements Handler.Callback {
    private static volatile InsertTimerManager sInstance;
    /**
     * A ConcurrentHashMap lets callers on any thread add, look up and remove tasks without
     * locking; the key is AdSlotParams.getWidgetHash().
     */
    public Map<Integer, InsertTimerTask> taskMap = new ConcurrentHashMap<>();
    private final HandlerThread timerThread = new HandlerThread("InsertTimerThread");
    private final Handler handler;

    private InsertTimerManager() {
        timerThread.start();
        handler = new Handler(timerThread.getLooper(), this);
        // Starts the tick loop; from here on handleMessage posts message 1 again every 500 ms.
        handler.sendEmptyMessage(1);
    }

    /**
     * Double-checked locking; the volatile field makes sure other threads see a fully built
     * instance and not a half-constructed one.
     */
    public static InsertTimerManager getInstance() {
        if (sInstance == null) {
            synchronized (InsertTimerManager.class) {
                if (sInstance == null) {
                    sInstance = new InsertTimerManager();
                }
            }
        }
        return sInstance;

    }

    /**
     * 获取任务
     *
     * @param id 任务 id
     * @return InsertTimerTask
     */
    public InsertTimerTask getTask(int id) {
        // Ids of 0 or below always yield null without a map lookup, so setTaskVisible and
        // setTaskShowing do nothing for them.
        if (id > 0) {
            return taskMap.get(id);
        }
        return null;
    }

    public void setTaskVisible(int id, boolean visible) {
        InsertTimerTask task = getTask(id);
        if (task == null) {
            return;
        }
        task.setVisible(visible);
    }

    /**
     * 添加任务
     *
     * @param adData 广告信息
     */
    public void addTask(AdSlotParams adData) {
        if (adData == null) {
            return;
        }
        // Reusing an existing task keeps its pending timer; putting it back under the same hash
        // leaves the map entry as it was.
        InsertTimerTask task = findTask(adData);

        if (task == null) {
            task = new InsertTimerTask(handler, adData);
        }
        taskMap.put(adData.getWidgetHash(), task);
    }

    /**
     * 查询任务
     *
     * @param adData 广告信息
     * @return InsertTimerTask
     */
    public InsertTimerTask findTask(AdSlotParams adData) {
        if (adData == null) {
            return null;
        }
        InsertTimerTask task = taskMap.get(adData.getWidgetHash());
        return task;
    }

    public void setTaskShowing(int id, boolean showing) {
        InsertTimerTask task = getTask(id);
        if (task == null) {
            return;
        }
        task.setShowing(showing);
    }

    public void removeTask(AdSlotParams adData) {
        if (adData == null) {
            return;
        }
        // The task is taken out of the map first, then destroy cancels its posted runnables and
        // unregisters its event listener so it cannot show again.
        InsertTimerTask task = taskMap.remove(adData.getWidgetHash());
        if (task != null) {
            task.destroy();
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        if (message.what == 1) {
            onTimerTick();
        }
        // Posted again after every message, whatever its what value, so once started the loop
        // never stops on its own.
        handler.sendEmptyMessageDelayed(1, 500);
        return true;
    }

    private void onTimerTick() {
    }
}
