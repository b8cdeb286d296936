/*
 * Shows a live-stream card inside one page of a vertical feed and reports how long it was
 * previewed. Binding lazily builds a LiveManager, asks it for a card whose channel depends on the
 * scene and the item's channel, adds the card view to the frame found in onViewCreated and starts
 * playback. The visibility callbacks resume or pause the manager and keep two start timestamps,
 * one set by onShow and one by onResume, from which onPause or onStop report a single preview
 * duration. onRelease drops the manager so the next bind builds a new one.
 */
package com.bytedance.sdk.dp.proguard.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.core.live.LiveCard;
import com.bytedance.sdk.dp.core.live.LiveCardListener;
import com.bytedance.sdk.dp.core.log.LogEventBuilder;
import com.bytedance.sdk.dp.feed.FeedData;
import www.lxs.dkrd.R;
import com.bytedance.sdk.dp.utils.LG;

import java.util.Map;

class DrawLiveHolder extends DrawItemHolder<FeedData> {
    private FrameLayout liveContainer;
    private LiveManager liveManager;
    private FeedData item;
    private int scene = 0;

    /**
     * Start times in milliseconds, where zero means no interval is open. onPause and onStop read
     * showStartTime first, so pauseStartTime is only used for an interval opened by onResume after
     * the shown interval was already reported.
     */
    private long showStartTime = 0;
    private long pauseStartTime = 0;

    private DrawAdAdapter.AdapterCallback listener;

    private Map<String, Object> extras;
    private String source;
    private String tag;

    DrawLiveHolder(int scene, DrawAdAdapter.AdapterCallback listener, DPWidgetDrawParams params,
                   int position, String source, String tag, Map<String, Object> extras) {
        this.scene = scene;
        this.listener = listener;
        this.source = source;
        this.tag = tag;
        this.extras = extras;
    }

    /**
     * Durations under 10 ms are dropped. For example, a holder shown at 1000 and paused at 4500
     * sends duration 3500 with the item's server category, so item must already be set by
     * onViewCreated or onBindItem.
     */
    private void reportPreviewDuration(long duration) {
        if (duration < 10) {
            return;
        }
        LogEventBuilder builder = LogEventBuilder.create(tag, "live_preview_over", source, extras);
        builder.put("duration", String.valueOf(duration));
        // scene 100: opened from the live entrance
        builder.put("show_scene", scene == 100 ? "live_preview_feed" : "live_video_feed");
        builder.put("category_server", item.getCategoryServer());
        builder.send();
    }

    /**
     * Creates the manager only once per holder, so rebinding reuses it until onRelease clears it;
     * onBindItem still checks for null afterward.
     */
    private void ensureManager(Context context, FeedData item) {
        if (liveManager == null) {
            liveManager = LiveManager.create(context, item);
        }
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_item_draw_video_live;
    }

    @Override
    protected void onRelease() {
        // Releasing and nulling the manager, then emptying the frame, lets a later bind start from
        // scratch without stacking a second card view.
        if (liveManager != null) {
            liveManager.release();
            liveManager = null;
        }
        if (liveContainer != null) {
            liveContainer.removeAllViews();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        if (liveManager != null) {
            liveManager.resume();
            if (listener != null) {
                listener.onItemRemoved(item);
            }
        }
        // Opens the preview interval that the next onPause or onStop closes.
        showStartTime = System.currentTimeMillis();
        LG.d("DrawHolderLive", "show");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (liveManager != null) {
            liveManager.pause();
        }
        // Whichever timestamp is open is reported and reset to zero, so a pause followed by a stop
        // reports the interval once.
        if (showStartTime != 0) {
            reportPreviewDuration((System.currentTimeMillis() - showStartTime));
            showStartTime = 0;
        } else if (pauseStartTime != 0) {
            reportPreviewDuration((System.currentTimeMillis() - pauseStartTime));
            pauseStartTime = 0;
        }
        LG.d("DrawHolderLive", "pause");
    }

    @Override
    public void onStop() {
        super.onStop();
        if (liveManager != null) {
            liveManager.pause();
        }
        if (showStartTime != 0) {
            reportPreviewDuration((System.currentTimeMillis() - showStartTime));
            showStartTime = 0;
        } else if (pauseStartTime != 0) {
            reportPreviewDuration((System.currentTimeMillis() - pauseStartTime));
            pauseStartTime = 0;
        }
        LG.d("DrawHolderLive", "stop");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (liveManager != null) {
            liveManager.resume();
        }
        // Counts time since resuming; it is reported only if the interval opened by onShow was
        // already closed.
        pauseStartTime = System.currentTimeMillis();
        LG.d("DrawHolderLive", "resume");
    }

    @Override
    protected void onViewCreated(FeedData item, int position, @NonNull View view) {
        this.item = item;
        liveContainer = view.findViewById(R.id.ttdp_draw_item_live_frame);
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onBindItem(boolean lastViewCreated, FeedData item, int position, @NonNull View view) {
        this.item = item;
        Context context = view.getContext();
        ensureManager(context, this.item);
        if (liveManager == null) {
            return;
        }
        LiveCard liveCard;
        // Scene 100 always uses the live_channel channel, and other scenes use homepage_hot unless
        // the item's channel is homepage_hot_task. Both paths request the live_cell card type.
        if (scene == 100) {
            String channelName = "live_channel";
            String cardType = "live_cell";
            LG.d("DrawHolderLive", "from live entrance: " + channelName);
            liveCard = liveManager.createCard(channelName, cardType);
        } else {  // DEFAULT
            String channelName = "homepage_hot";
            if ("homepage_hot_task".equals(this.item.getChannel())) {
                channelName = "homepage_hot_task";
            }
            String cardType = "live_cell";
            if ("live_cell".equals(this.item.getLiveType())) {
                cardType = "live_cell";
            }
            LG.d("DrawHolderLive", "from default: " + channelName + ", " + cardType);
            liveCard = liveManager.createCard(channelName, cardType);
        }
        // Without a card nothing is added and the manager is not started.
        if (liveCard == null) {
            return;
        }
        liveCard.setListener(new LiveCardListener<Void>() {
        });
        // liveContainer comes from onViewCreated, which must run before this.
        liveContainer.addView(liveCard.getView());
        liveManager.start();
    }
}
