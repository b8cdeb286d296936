/* Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk), which no registry serves: only the members the app calls. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The content view of a channel: {@link #requestData} fills it with {@link #PAGE_SIZE} video rows
 * (the fourth one an ad). Tapping a row tells the listener (a content or an ad click) and opens
 * its landing page, {@link AppActivity}, whose events reach the listener as content status
 * ({@code act} "jump", "scroll", and "vcomplete" with the {@code contentId} once a video has
 * played {@link #VIDEO_MILLIS} there); leaving the page tells it the page is exited. An empty app
 * id or a channel below 1 gets a load error, as the real SDK gives.
 */
public class CpuAdView extends LinearLayout {

    public static final int PAGE_SIZE = 6;
    public static final long VIDEO_MILLIS = 15000;

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1000000);

    private final String appId;
    private final int channel;
    private final CpuAdViewInternalStatusListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public CpuAdView(Context context, String appId, int channel, CPUWebAdRequestParam param) {
        this(context, appId, channel, param, null);
    }

    public CpuAdView(Context context, String appId, int channel, CPUWebAdRequestParam param, CpuAdViewInternalStatusListener listener) {
        super(context);
        setOrientation(VERTICAL);
        this.appId = appId;
        this.channel = channel;
        this.listener = listener;
    }

    public void requestData() {
        if (appId == null || appId.isEmpty() || channel < 1) {
            main.post(() -> {
                if (listener != null) {
                    listener.loadDataError("no app id or channel");
                }
            });
            return;
        }
        removeAllViews();
        for (int i = 0; i < PAGE_SIZE; i++) {
            boolean ad = i == 3;
            int id = NEXT_ID.incrementAndGet();
            TextView row = new TextView(getContext());
            row.setText((ad ? "推广 " : "") + "视频 频道" + channel + " 第" + (i + 1) + "条");
            row.setTextColor(Color.BLACK);
            row.setPadding(32, 40, 32, 40);
            Landing landing = new Landing(id, ad);
            List<String> pictures = new ArrayList<>();
            NativeCPUManager.ITEMS.put(id, new NativeCPUManager.Item(id, ad ? "ad" : "video", row.getText().toString(), pictures, "", landing));
            row.setOnClickListener(v -> landing.open(v.getContext()));
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (listener != null) {
                if (ad) {
                    listener.onAdImpression(String.valueOf(id));
                } else {
                    listener.onContentImpression(String.valueOf(id));
                }
            }
        }
    }

    /** One row's landing page: forwards its events to the view's listener. */
    private final class Landing implements NativeCPUManager.CPUAdListener {
        final int id;
        final boolean ad;
        int video;
        final Runnable played = () -> status("vcomplete");

        Landing(int id, boolean ad) {
            this.id = id;
            this.ad = ad;
        }

        void open(Context context) {
            if (listener != null) {
                if (ad) {
                    listener.onAdClick();
                } else {
                    listener.onContentClick();
                }
            }
            video = 1;
            context.startActivity(new Intent(context, AppActivity.class).putExtra(AppActivity.EXTRA_ITEM, id)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            main.postDelayed(played, VIDEO_MILLIS);
        }

        void status(String act) {
            if (listener != null) {
                Map<String, Object> event = new HashMap<>();
                event.put("act", act);
                event.put("contentId", id + "_" + video);
                listener.onLpContentStatus(event);
            }
        }

        @Override
        public void onLpCustomEventCallBack(HashMap<String, Object> event, NativeCPUManager.DataPostBackListener postBack) {
            if ("jump".equals(event.get("act"))) {
                main.removeCallbacks(played);
                video++;
                main.postDelayed(played, VIDEO_MILLIS);
            }
            status(String.valueOf(event.get("act")));
        }

        @Override
        public void onExitLp() {
            main.removeCallbacks(played);
            if (listener != null) {
                listener.onExitLp();
            }
        }

        @Override
        public void onAdLoaded(List<IBasicCPUData> items) {
        }

        @Override
        public void onAdError(String message, int code) {
        }

        @Override
        public void onVideoDownloadSuccess() {
        }

        @Override
        public void onVideoDownloadFailed() {
        }

        @Override
        public void onDisLikeAdClick(int position, String reason) {
        }
    }

    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String message);

        void onAdClick();

        void onAdImpression(String id);

        void onContentClick();

        void onContentImpression(String id);

        void onExitLp();

        void onLpContentStatus(Map<String, Object> status);
    }
}
