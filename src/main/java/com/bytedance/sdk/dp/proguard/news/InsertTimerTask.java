/*
 * Shows an insert ad for one slot at intervals, on the handler it is given. Construction registers
 * an ad-loaded listener and posts a first attempt after the configured buffer seconds; a buffer of
 * -1 disables the task. An attempt goes ahead only when canShow is true or showCount is positive.
 * If no ad is cached, the attempt requests a load and waits for a matching AdLoadedEvent;
 * otherwise it sends an InsertAdShowEvent. Closing the ad, or the event's callback, schedules the
 * next attempt while auto refresh is on.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.os.Handler;

import com.bytedance.sdk.dp.internal.ad.AdSlotParams;
import com.bytedance.sdk.dp.internal.ad.AdManager;
import com.bytedance.sdk.dp.internal.ad.InsertAd;
import com.bytedance.sdk.dp.a.queue.Event;
import com.bytedance.sdk.dp.a.queue.EventBus;
import com.bytedance.sdk.dp.a.queue.EventListener;
import com.bytedance.sdk.dp.config.FeedConfig;
import com.bytedance.sdk.dp.internal.event.AdLoadedEvent;
import com.bytedance.sdk.dp.internal.event.InsertAdShowEvent;
import com.bytedance.sdk.dp.utils.LG;

/**
 * inter ad 插屏广告 定时任务
 *
 */
class InsertTimerTask {
    private final Handler handler;
    private final AdSlotParams adData;
    private boolean timerEnabled = true;
    // 广告未加载好，等待加载完成后再展示
    private boolean pendingShow = false;
    // 是否可以显示插屏广告
    private boolean canShow = true;
    private int showCount;
    /**
     * Acts only while an attempt is waiting for a load; a matching code id clears both queued
     * runnables before showing, so the ad is not shown twice.
     */
    private final EventListener adListener = new EventListener() {
        @Override
        public void onItemDequeued(Event event) {
            if (event instanceof AdLoadedEvent) {
                String posId = ((AdLoadedEvent) event).getCodeId();
                if (posId == null || adData == null) {
                    return;
                }
                if (posId.equals(adData.getCodeId()) && pendingShow) {
                    pendingShow = false;
                    handler.removeCallbacks(loopRunnable);
                    handler.removeCallbacks(delayRunnable);
                    showInsertAd();
                }
            }
        }
    };

    /**
     * loopRunnable and delayRunnable run the same code but are separate objects, so the first-show
     * delay and the repeating loop can be cancelled independently.
     */
    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            showInsertAd();
        }
    };

    private final Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            showInsertAd();
        }
    };

    InsertTimerTask(Handler handler, AdSlotParams adData) {
        this.handler = handler;
        this.adData = adData;
        EventBus.getInstance().register(adListener);
        scheduleFirstShow();
    }

    private void scheduleFirstShow() {
        int bufferSize = FeedConfig.getInstance().getBufferSize();
        LG.d("InsertTimerTask", "news interaction awake: " + bufferSize);
        // With -1, timerEnabled becomes false and both showInsertAd and scheduleLoop return early
        // from then on; otherwise a buffer of 5 posts the first attempt 5000 ms later.
        if (bufferSize == -1) {
            //无需要进行插屏广告调用
            timerEnabled = false;
            return;
        }
        handler.removeCallbacks(delayRunnable);
        handler.postDelayed(delayRunnable, bufferSize * 1000L);
    }

    private void showInsertAd() {
        if (!timerEnabled) {
            return;
        }

        // An ad shows when the page is visible or when some setShowing(true) calls are not yet
        // balanced; for example canShow false with showCount 1 still shows.
        if (canShow || showCount > 0) {
            InsertAd insertAd = AdManager.getInstance().getInsertAd(adData);
            if (insertAd == null) {
                // Stays pending until an AdLoadedEvent with the same code id arrives; both timers
                // are cleared so no other attempt starts while the load runs.
                pendingShow = true;
                handler.removeCallbacks(loopRunnable);
                handler.removeCallbacks(delayRunnable);
                AdManager.getInstance().loadAd(adData, 0);
            } else {
                pendingShow = false;
                InsertAd.InsertAdInteractionListener listener = new InsertAd.InsertAdInteractionListener() {
                    @Override
                    public void onAdShow(InsertAd insertAd) {
                        LG.d("InsertTimerTask", "onAdShow");
                    }

                    @Override
                    public void onAdClose(InsertAd insertAd) {
                        LG.d("InsertTimerTask", "onAdClose");
                        // Closing the ad starts the next cycle.
                        scheduleLoop();
                    }

                    @Override
                    public void onAdVideoBarClick(InsertAd insertAd) {
                        LG.d("InsertTimerTask", "onAdVideoBarClick");
                    }

                    @Override
                    public void onVideoComplete(InsertAd insertAd) {
                        LG.d("InsertTimerTask", "onVideoComplete");
                    }

                    @Override
                    public void onSkippedVideo(InsertAd insertAd) {
                        LG.d("InsertTimerTask", "onSkippedVideo");
                    }
                };
                insertAd.setInteractionListener(listener);

                InsertAdShowEvent insertRequest = new InsertAdShowEvent();
                insertRequest.setWidgetHash(adData.getWidgetHash());
                insertRequest.setCodeId(adData.getCodeId());
                insertRequest.setInsertAd(insertAd);
                // The event's callback also schedules the next cycle, so the code that handles the
                // event decides when timing resumes.
                insertRequest.setCallback(new Runnable() {
                    @Override
                    public void run() {
                        scheduleLoop();
                    }
                });
                insertRequest.send();
            }
        } else {
            LG.d("InsertTimerTask", "not can show result: " + canShow + ", " + showCount);
            // When the ad cannot be shown now, the task retries after the refresh interval, so the
            // loop keeps going.
            scheduleLoop();
        }
    }

    private void scheduleLoop() {
        if (!timerEnabled) {
            return;
        }
        LG.d("InsertTimerTask", "news interaction loop: " + FeedConfig.getInstance().isAutoRefresh());
        LG.d("InsertTimerTask", "news interaction loop: " + FeedConfig.getInstance().getRefreshInterval());
        if (FeedConfig.getInstance().isAutoRefresh()) {
            int bufferTime = FeedConfig.getInstance().getRefreshInterval();
            // A negative interval is clamped to 0, which posts the next attempt at once; an
            // interval of 30 gives 30000 ms.
            bufferTime = Math.max(bufferTime, 0);
            handler.removeCallbacks(loopRunnable);
            handler.postDelayed(loopRunnable, bufferTime * 1000L);
        } else {
            // With auto refresh off, any queued loop attempt is cancelled and no further attempt
            // is scheduled.
            handler.removeCallbacks(loopRunnable);
        }
    }

    public void destroy() {
        // Clearing this flag first makes any later showInsertAd or scheduleLoop call return at
        // once.
        timerEnabled = false;
        EventBus.getInstance().unregister(adListener);
        handler.removeCallbacks(loopRunnable);
        handler.removeCallbacks(delayRunnable);
    }

    public void setVisible(boolean visible) {
        // Replaces the flag outright, unlike setShowing, which keeps a count.
        this.canShow = visible;
    }

    public void setShowing(boolean visible) {
        // Counts matching show and hide calls; the count never goes below 0, so an extra false
        // call cannot make it negative.
        if (visible) {
            showCount++;
        } else {
            showCount--;
        }
        if (showCount < 0) {
            showCount = 0;
        }
    }
}
