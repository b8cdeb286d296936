package com.bytedance.sdk.dp.internal.report;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;

import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.proguard.adapter.ItemAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Follows which items of a list are on screen: each item that enters gets onItemVisible, each
 * that leaves gets onItemInvisible and, when it stayed at least the minimum show time, onItemShow
 * with its longest and total stay.
 */
public class ImpressionTracker {

    public interface Callback {
        void onItemShow(@Nullable FeedData data, long greatestDuration, long stayDuration);

        void onItemVisible(@Nullable Object data, int position);

        void onItemInvisible(@Nullable Object data, int position);
    }

    private long minShowTime;
    private RecyclerView recyclerView;
    private Callback callback;
    /** Item to the time it came on screen. */
    private final Map<Object, Long> shown = new HashMap<>();
    /** Item to its total stay so far. */
    private final Map<Object, Long> stays = new HashMap<>();
    /** Item to its longest stay so far. */
    private final Map<Object, Long> longest = new HashMap<>();

    public void setMinShowTime(long minShowTime) {
        this.minShowTime = minShowTime;
    }

    public void bind(RecyclerView recyclerView, Callback callback) {
        this.recyclerView = recyclerView;
        this.callback = callback;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                check();
            }
        });
    }

    /** Looks again at what is on screen. */
    public void resume() {
        check();
    }

    /** Ends every stay (the list changed or the page left the screen). */
    public void reset() {
        long now = SystemClock.elapsedRealtime();
        for (Map.Entry<Object, Long> entry : new HashMap<>(shown).entrySet()) {
            leave(entry.getKey(), -1, now);
        }
        shown.clear();
    }

    private void check() {
        if (recyclerView == null || !(recyclerView.getAdapter() instanceof ItemAdapter)
                || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        ItemAdapter adapter = (ItemAdapter) recyclerView.getAdapter();
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        long now = SystemClock.elapsedRealtime();
        Map<Object, Integer> visible = new HashMap<>();
        for (int i = Math.max(first, 0); i <= last; i++) {
            Object item = adapter.getItem(i);
            if (item != null) {
                visible.put(item, i);
                if (!shown.containsKey(item)) {
                    shown.put(item, now);
                    callback.onItemVisible(item, i);
                }
            }
        }
        for (Object item : new HashMap<>(shown).keySet()) {
            if (!visible.containsKey(item)) {
                leave(item, adapter.indexOf(item), now);
            }
        }
    }

    private void leave(Object item, int position, long now) {
        long stay = now - shown.remove(item);
        long total = stay + (stays.containsKey(item) ? stays.get(item) : 0L);
        stays.put(item, total);
        long greatest = Math.max(stay, longest.containsKey(item) ? longest.get(item) : 0L);
        longest.put(item, greatest);
        callback.onItemInvisible(item, position);
        if (stay >= minShowTime && item instanceof FeedData) {
            callback.onItemShow((FeedData) item, greatest, total);
        }
    }
}
