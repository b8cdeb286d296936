/* Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk), which no registry serves: only the members the app calls. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads pages of the content feed: {@link #loadAd} hands the listener {@link #PAGE_SIZE} items of
 * the channel and page asked for (news with one or three pictures, a video, an ad). Tapping an
 * item opens its landing page, {@link AppActivity}, which reports reading events and its exit to
 * the same listener. An empty app id gets an error, as the real SDK gives. Pictures come from
 * {@code api.host} when it is set.
 */
public class NativeCPUManager {

    public static final int PAGE_SIZE = 5;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The items handed out, by id, for their landing pages. */
    static final Map<Integer, Item> ITEMS = new ConcurrentHashMap<>();
    private static int nextId;

    private final Context context;
    private final String appId;
    private final CPUAdListener listener;
    private CPUAdRequest request;

    public NativeCPUManager(Context context, String appId, CPUAdListener listener) {
        this.context = context;
        this.appId = appId;
        this.listener = listener;
    }

    public void setRequestParameter(CPUAdRequest request) {
        this.request = request;
    }

    public void setRequestTimeoutMillis(int millis) {
    }

    /** Loads one page of a channel; the listener hears on the main thread. */
    public void loadAd(int page, int channel, boolean personal) {
        if (appId == null || appId.isEmpty() || channel <= 0) {
            MAIN.post(() -> listener.onAdError("no app id or channel", 1040001));
            return;
        }
        List<IBasicCPUData> items = new ArrayList<>();
        String host = System.getProperty("api.host", "https://cpu.baidu.example");
        for (int i = 0; i < PAGE_SIZE; i++) {
            int id;
            synchronized (ITEMS) {
                id = ++nextId;
            }
            String type = i == 2 ? "video" : i == 4 ? "ad" : "news";
            String title = (type.equals("ad") ? "推广 " : "") + "频道" + channel + " 第" + page + "页 第" + (i + 1) + "条";
            List<String> pictures = new ArrayList<>();
            for (int p = 0; p < (i == 1 ? 3 : 1); p++) {
                pictures.add(host + "/cpu/image.png?seed=" + channel + "-" + page + "-" + i + "-" + p);
            }
            Item item = new Item(id, type, title, pictures, type.equals("video") ? host + "/cpu/video.mp4?id=" + id : "", listener);
            ITEMS.put(id, item);
            items.add(item);
        }
        MAIN.post(() -> listener.onAdLoaded(items));
    }

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> items);

        void onAdError(String message, int code);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        /** A landing-page event: {@code act} is "jump" (another article) or "scroll". */
        void onLpCustomEventCallBack(HashMap<String, Object> event, DataPostBackListener postBack);

        void onExitLp();

        void onDisLikeAdClick(int position, String reason);
    }

    /** Where the host could answer a landing-page event; the stand-in's pages ask nothing. */
    public interface DataPostBackListener {
    }

    static final class Item implements IBasicCPUData {
        final int id;
        final String type;
        final String title;
        final List<String> pictures;
        final String video;
        final CPUAdListener listener;

        Item(int id, String type, String title, List<String> pictures, String video, CPUAdListener listener) {
            this.id = id;
            this.type = type;
            this.title = title;
            this.pictures = Collections.unmodifiableList(pictures);
            this.video = video;
            this.listener = listener;
        }

        @Override
        public String getType() {
            return type;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public List<String> getImageUrls() {
            return pictures;
        }

        @Override
        public List<String> getSmallImageUrls() {
            return pictures.size() >= 3 ? pictures : Collections.<String>emptyList();
        }

        @Override
        public String getVUrl() {
            return video;
        }

        @Override
        public void registerViewForInteraction(View container, List<View> creativeViews, List<View> clickViews, CpuNativeStatusCB callback) {
            View.OnClickListener open = v -> {
                if (callback != null) {
                    callback.onNotifyPerformance("CLICK");
                }
                v.getContext().startActivity(new Intent(v.getContext(), AppActivity.class)
                        .putExtra(AppActivity.EXTRA_ITEM, id).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            };
            List<View> views = new ArrayList<>(Arrays.asList(container));
            views.addAll(creativeViews);
            views.addAll(clickViews);
            for (View view : views) {
                if (view != null) {
                    view.setOnClickListener(open);
                }
            }
        }
    }
}
