package com.bytedance.sdk.dp.proguard.news;

import android.util.Base64;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.core.net.ApiCallback;
import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.host.core.base.BasePresenter;
import com.bytedance.sdk.dp.internal.ad.AdSlotParams;
import com.bytedance.sdk.dp.model.CursorResponse;
import com.bytedance.sdk.dp.net.feedback.FeedApi;
import com.bytedance.sdk.dp.utils.AesUtils;
import com.bytedance.sdk.dp.utils.SignUtils;
import com.bytedance.sdk.dp.utils.SpHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads a news channel page by page: a refresh asks for the newest items, load-more for the ones
 * after the last cursor. The first tab keeps its last refresh, encrypted, as the offline cache
 * that NewsOneTabFragment shows before the next answer.
 */
public class NewsPresenter extends BasePresenter<NewsDataListener> {
    private DPWidgetNewsParams params;
    private int tabIndex;
    private AdSlotParams adParams;
    private boolean loading;
    private long cursor;
    private long lastGroupId;

    public void setup(DPWidgetNewsParams params, String category, AdEventReporter reporter, boolean single,
                      Map<String, Object> extraParams, int tabIndex) {
        this.params = params;
        this.tabIndex = tabIndex;
    }

    public void setAdParams(AdSlotParams adParams) {
        this.adParams = adParams;
    }

    public void loadRefresh(String category, int tabType) {
        load(category, true);
    }

    public void loadMore(String category, int tabType) {
        load(category, false);
    }

    private void load(final String category, final boolean refresh) {
        if (loading) {
            return;
        }
        loading = true;
        if (params != null && params.mListener != null) {
            params.mListener.onDPRequestStart(null);
        }
        FeedApi.requestFeed(category, refresh ? 0 : cursor, refresh ? 0 : lastGroupId, 0, new ApiCallback<CursorResponse>() {
            @Override
            public void onSuccess(CursorResponse response) {
                loading = false;
                List<FeedData> items = response.getItemList();
                if (!items.isEmpty() || refresh) {
                    cursor = parseCursor(response.getCursor());
                    lastGroupId = items.isEmpty() ? 0 : items.get(items.size() - 1).getGroupId();
                }
                if (refresh && tabIndex == 0 && response.getItems() != null) {
                    saveCache(category, response.getItems().toString());
                }
                if (params != null && params.mListener != null) {
                    List<Map<String, Object>> maps = new ArrayList<>();
                    for (FeedData item : items) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("group_id", item.getGroupId());
                        map.put("title", item.getTitle());
                        map.put("category_name", category);
                        maps.add(map);
                    }
                    params.mListener.onDPRequestSuccess(maps);
                }
                if (view != null) {
                    view.onDataLoaded(refresh, new ArrayList<Object>(items));
                }
            }

            @Override
            public void onError(int code, String message, CursorResponse response) {
                loading = false;
                if (params != null && params.mListener != null) {
                    params.mListener.onDPRequestFail(code, message, null);
                }
                if (view != null) {
                    view.onDataLoaded(refresh, null);
                }
            }
        });
    }

    private static long parseCursor(String cursor) {
        try {
            return Long.parseLong(cursor);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Stores the items under the category, AES-encrypted with the key kept under "key_salt". */
    private static void saveCache(String category, String items) {
        SpHelper sp = SpHelper.getInstance();
        String salt = sp.getString("key_salt");
        if (salt == null) {
            salt = SignUtils.toKey(SignUtils.keySeed());
            sp.putString("key_salt", salt);
        }
        sp.putString(category, Base64.encodeToString(AesUtils.encrypt(items, salt), Base64.DEFAULT));
    }
}
