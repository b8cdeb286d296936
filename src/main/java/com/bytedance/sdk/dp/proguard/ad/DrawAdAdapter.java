/*
 * Drives a paged list of mixed items (plain and live FeedData, ads, promos and banners), choosing
 * a holder class for each item from a four-digit type code and tracking which page's holder is
 * active. Every setData, appendData and insertData call first drops FeedData items whose user id
 * matches blockedUserId. createHolderByType hands the current values of the configuration setters
 * (listeners, container width, layout type, draw params, scene, page id and source) to each new
 * holder's constructor, so those setters must run before holders are created. onPageSelected,
 * refreshData, pauseCurrentHolder and resumeCurrentHolder drive the selected holder's lifecycle.
 * removeItem records the kind of each removed item so getTotalCount can still count it.
 */
package com.bytedance.sdk.dp.proguard.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.core.ad.AdActionListener;
import com.bytedance.sdk.dp.internal.util.FollowStateUpdater;
import com.bytedance.sdk.dp.feed.AdData;
import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.core.model.UserItem;
import com.bytedance.sdk.dp.host.core.view.DrawBaseAdapter;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DrawAdAdapter extends DrawBaseAdapter {

    private DrawAdAdapter.AdapterCallback callback;
    private AdActionListener clickListener;
    private AdActionListener showListener;
    private AdActionListener closeListener;
    private AdActionListener dislikeListener;
    private int containerWidth = 0;
    private int layoutType = 0;
    /**
     * -1 means no page is selected; refreshData resets it to this so the next onPageSelected call,
     * even for position 0, is not skipped as a repeat.
     */
    private int selectedPosition = -1;
    /**
     * Holder of the selected page; only this one receives onSelected, pause and resume, and it is
     * released when another page is selected or the data is refreshed.
     */
    private DrawItemHolder currentHolder;
    private DPWidgetDrawParams drawParams;
    private String pageId;
    /**
     * One entry for each removed ad, live, fallback, promo or banner item, appended by removeItem;
     * its size is added in getTotalCount.
     */
    private List<DrawItemType> extraItems = new ArrayList<>();
    private String pageSource;
    private int sceneType;
    private Map<String, Object> extraParams;
    /**
     * 拉黑用户id
     */
    private String blockedUserId;

    public DrawAdAdapter(Context context, Map<String, Object> extraParams) {
        super(context);
        this.extraParams = extraParams;
    }

    /**
     * Returns the input list itself when no user is blocked, so null stays null. Otherwise it
     * returns a new list, empty for null or empty input, holding the items that filterBlockedItem
     * does not turn into null. Example: with blockedUserId "u1", [FeedData by u1, banner, FeedData
     * by u2] gives [banner, FeedData by u2].
     */
    private List<Object> filterBlockedItems(List<Object> data) {
        if (TextUtils.isEmpty(blockedUserId)) {
            return data;
        }
        List<Object> result = new ArrayList<>();
        if (data == null || data.isEmpty()) {
            return result;
        }

        int size = data.size();
        for (int icount = 0; icount < size; icount++) {
            Object item = data.get(icount);
            Object filter = filterBlockedItem(item);
            if (filter != null) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Maps a FeedData whose user id equals blockedUserId to null and returns every other item
     * unchanged, including non-FeedData and FeedData without a user; the user's blocked flag is
     * only logged, never checked.
     */
    private Object filterBlockedItem(Object item) {
        if (!TextUtils.isEmpty(blockedUserId)) {
            if (item instanceof FeedData) {
                FeedData feedData = (FeedData) item;
                UserItem userItem = feedData.getUser();
                if (userItem != null) {
                    if (TextUtils.equals(userItem.getUserId(), blockedUserId)) {
                        LG.d("DrawAdapter2",
                                "userId = " + userItem.getUserId() + " isBlocked = " + userItem.isBlocked());
                        item = null;
                    }
                }
            }
        }
        return item;
    }

    public void setCallback(DrawAdAdapter.AdapterCallback callback) {
        this.callback = callback;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    /**
     * Parameter order is click, dislike, show, close, which differs from the field order; callers
     * must pass the listeners in parameter order.
     */
    public void setAdListeners(AdActionListener clickListener, AdActionListener dislikeListener,
                               AdActionListener showListener, AdActionListener closeListener) {
        this.clickListener = clickListener;
        this.showListener = showListener;
        this.closeListener = closeListener;
        this.dislikeListener = dislikeListener;
    }

    /**
     * Order matters: the old holder is deselected before preUpdateTask and the data swap and
     * released after them, and selectedPosition is reset so the following onPageSelected binds a
     * holder again.
     */
    public void refreshData(List<Object> data, Runnable preUpdateTask) {
        if (currentHolder != null) {
            currentHolder.onDeselected(true);
        }

        if (preUpdateTask != null) {
            preUpdateTask.run();
        }

        setData(data);

        selectedPosition = -1;
        if (currentHolder != null) {
            currentHolder.onRelease();
            currentHolder = null;
        }
    }

    /**
     * Passes the current data back through setData, so a blockedUserId set later is applied to
     * items already loaded.
     */
    public void refresh() {
        refreshData(getData(), null);
    }

    public void setLayoutType(int type) {
        layoutType = type;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    public void resumeCurrentHolder() {
        if (currentHolder != null) {
            currentHolder.resume();
        }
    }

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    /**
     * Affects only data passed in afterwards; call refresh to filter the current list.
     */
    public void setBlockedUserId(String blockedUserId) {
        this.blockedUserId = blockedUserId;
    }

    public void pauseCurrentHolder() {
        if (currentHolder != null) {
            currentHolder.pause();
            LG.i("DrawAdapter2", "onUserInvisible holder pause");
        }
    }

    /**
     * Keeps only the first len items and returns how many were cut; nothing changes unless at
     * least two items would go (len < count - 1). Example: count 10, len 7 keeps positions 0-6,
     * notifies removal of 3 items from 7 and returns 3; count 10, len 9 returns 0. Null items
     * below len are dropped too.
     */
    public int truncateItems(int len) {
        int count = getCount();
        int truncated = 0;
        if (count > 0 && len < count - 1) {
            List<Object> newData = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                if (i < len) {
                    Object data = getItem(i);
                    if (data != null) {
                        newData.add(data);
                    }
                }
            }
            // dataList is the base class's list; it is rewritten in place rather than through
            // setData, so the blocked-user filter does not run again here.
            dataList.clear();
            dataList.addAll(newData);
            truncated = count - len;
            notifyItemRangeRemoved(len, truncated);
        }
        return Math.max(truncated, 0);
    }

    @Override
    public void insertData(int start, List data) {
        // Same blocked-user filter as setData and appendData, applied before the base class stores
        // the items.
        data = filterBlockedItems(data);
        super.insertData(start, data);
    }

    @Override
    protected void onBindHolder(DrawBaseAdapter.DrawBaseHolder holder, Object data, int position, boolean hasMore) {
        bindHolder((DrawItemHolder) holder, data, position, hasMore);
    }

    @Override
    public void appendData(List data) {
        data = filterBlockedItems(data);
        super.appendData(data);
    }

    @Override
    protected DrawBaseAdapter.DrawBaseHolder onCreateHolder(ViewGroup parent, int type, int position) {
        return createHolderByType(parent, type, position);
    }

    @Override
    public void setData(List data) {
        data = filterBlockedItems(data);
        super.setData(data);
    }

    /**
     * Returns whatever the base class removed and records its kind at the removed index: ad
     * FeedData, promo and banner items as secondary, live FeedData as primary and fallback
     * FeedData as fallback. Any other FeedData is not recorded.
     */
    @Override
    public Object removeItem(int index) {
        Object data = super.removeItem(index);
        if (data instanceof FeedData) {
            FeedData feedData = (FeedData) data;
            if (feedData.isAdType()) {
                DrawItemType itemType = DrawItemType.createSecondaryType(index);
                extraItems.add(itemType);
            } else if (feedData.isLive()) {
                DrawItemType itemType = DrawItemType.createPrimaryType(index);
                extraItems.add(itemType);
            } else if (feedData.isFallback()) {
                DrawItemType itemType = DrawItemType.createFallbackType(index);
                extraItems.add(itemType);
            }
        } else if (data instanceof DrawPromoItem || data instanceof DrawBannerItem) {
            DrawItemType itemType = DrawItemType.createSecondaryType(index);
            extraItems.add(itemType);
        }
        return data;
    }

    /**
     * 主要用于区分holder,类型统一约定用4位表示。
     * 首位表示holder主大类型：1 表示视频 2表示广告
     * 第二位到四位表示holder的子类型
     */
    @Override
    protected int getHolderType(int position) {
        Object data = getItem(position);
        if (data instanceof DrawBannerItem) {
            return 2000;
        }
        if (data instanceof DrawPromoItem) {
            return 2001;
        }
        if (data instanceof FeedData) {
            FeedData itemData = (FeedData) data;
            if (itemData.isAdType()) {
                // When FollowStateUpdater.isNativeAdCodeId accepts the configured ad and native-ad
                // code ids, ads use the native holder (2003), otherwise the card holder (2002);
                // null drawParams passes both ids as null.
                String codeId = (drawParams == null) ? null : drawParams.mAdCodeId;
                String nativeCodeId = (drawParams == null) ? null : drawParams.mNativeAdCodeId;
                boolean isNativeCodeId = FollowStateUpdater.isNativeAdCodeId(codeId, nativeCodeId);
                if (isNativeCodeId) {
                    return 2003;
                }
                return 2002;
            } else if (itemData.isLive()) {
                return 1001;
            }
        }
        // Non-ad, non-live FeedData and any unrecognized item fall back to the plain video type.
        return 1000;
    }

    /**
     * Current item count plus each item that removeItem recorded under one of its categories.
     */
    public int getTotalCount() {
        return getCount() + extraItems.size();
    }

    protected void bindHolder(DrawItemHolder holder, Object data, int position, boolean hasMore) {

    }

    /**
     * Inverse of getHolderType: each code builds its holder with the current containerWidth,
     * callback and drawParams. 1000 and any unmatched code build a DrawVideoHolder, the only
     * holder given layoutType and the dislike, show and close listeners.
     */
    protected DrawItemHolder createHolderByType(ViewGroup parent, int type, int position) {
        if (type == 2000) {
            return new DrawBannerHolder(containerWidth, clickListener, callback, drawParams);
        } else if (type == 2001) {
            return new DrawPromoHolder(containerWidth, clickListener, callback, drawParams);
        } else if (type == 2002) {
            return new DrawAdCardHolder(containerWidth, clickListener, callback, drawParams);
        } else if (type == 2003) {
            return new DrawNativeAdHolder(containerWidth, clickListener, callback, drawParams);
        } else if (type == 1001) {
            return new DrawLiveHolder(containerWidth, callback, drawParams, sceneType, pageSource,
                    pageId,
                    extraParams);
        } else {
            return new DrawVideoHolder(containerWidth, layoutType, callback, drawParams, sceneType,
                    pageSource,
                    pageId, clickListener, dislikeListener, extraParams, showListener,
                    closeListener);
        }
    }

    public void setContainerWidth(int width) {
        this.containerWidth = width;
    }

    /**
     * Returns early when the position is already selected, and also when the same holder arrives
     * for a new position, after the new position has been recorded. Otherwise the old holder is
     * deselected and released before the new one is selected. The new holder is then paused at
     * once if holderPause is true.
     */
    public void onPageSelected(int position, DrawItemHolder holder, boolean holderPause) {

        if (position == selectedPosition) {
            return;
        }
        selectedPosition = position;
        if (currentHolder == holder) {
            return;
        }
        if (currentHolder != null) {
            currentHolder.onDeselected(false);
            currentHolder.onRelease();
            currentHolder = null;
        }

        currentHolder = holder;
        if (currentHolder != null) {
            currentHolder.onSelected();
            if (holderPause) {
                currentHolder.pause();
                LG.i("DrawAdapter2", "DrawAdapter2 onPageSelected holder pause, pos = " + position
                        + " , holder = " + holder + " ,isNeedPause = " + holderPause);
            }
        }
    }

    public void setDrawParams(DPWidgetDrawParams params) {
        this.drawParams = params;
    }

    /**
     * Passed unchanged into every holder the adapter creates; its methods supply context, ids,
     * mode, timestamp and the video controller, and receive item removal, ad view, click,
     * fullscreen, loading and data-change events.
     */
    public interface AdapterCallback {

        Context getContext();

        String getCodeId();

        int getViewType();

        int getPageMode();

        long getPageTimestamp();

        DrawVideoController getVideoController();

        void onItemRemoved(Object param);

        void onAdViewBound(View container, FeedData feed);

        void onAdLongClick(View container, FeedData feed);

        void onAdDisplayed(View container, FeedData feed);

        void onTargetClicked(AdData adData);

        void onFullscreenChanged(boolean bFullscreen);

        void onLoadingChanged(boolean bLoading);

        void onDataChanged();

        String getItemTitle(FeedData feed);

    }
}
