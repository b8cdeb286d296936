/*
 * A feed list adapter that chooses an item binder for each model type and then gives it shared
 * context. The resolver maps tip info, feed items, card blocks and banner states to holders; feed
 * items are split further by ad, video, normal or small-video type and by display mode. It then
 * passes each holder the category, params, callback and ad slot. The like, dislike and favor
 * setters find the first feed with a matching group id and set its flag in place.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.internal.ad.AdSlotParams;
import com.bytedance.sdk.dp.feed.ReservedBlock;
import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.feed.ReservedInfo;
import com.bytedance.sdk.dp.proguard.adapter.ItemAdapter;
import com.bytedance.sdk.dp.proguard.item.ItemBinder;
import com.bytedance.sdk.dp.proguard.item.ItemBinderResolver;

public class NewsFeedAdapter extends ItemAdapter {

    public NewsFeedAdapter(Context context, NewsFeedCallback callback, AdSlotParams adData, DPWidgetNewsParams params, String category) {
        super(new ItemBinderResolver() {
            @Nullable
            @Override
            public ItemBinder<?> getBinder(@Nullable Object model) {
                BaseNewsItemHolder holder = null;
                // Tip items are returned directly and skip the category, params, callback and ad
                // setup below.
                if (model instanceof ReservedInfo) {
                    return new NewsTipItem((ReservedInfo) model);
                } else if (model instanceof FeedData) {
                    FeedData feed = (FeedData) model;
                    // Checks run in this order: ad, then video, then normal, then small video; a
                    // feed that matches none of them gets a null binder.
                    if (feed.isAdType()) {
                        holder = new NewsAdItem(feed, params.mRoundCornerStyle);
                    } else if (feed.isVideo()) {
                        holder = new NewsVideoItem(feed, params.mRoundCornerStyle);
                    } else if (feed.isNormalType()) {
                        if (feed.isVideoCard()) {
                            // Display mode 1 means small image, 3 three images, 2 large image, and
                            // any other value text; video cards use video variants for 1 and 3 but
                            // the plain large-image item for 2.
                            if (feed.getDisplayMode() == 1) {
                                holder = new NewsVideoSmallImageItem(feed, params.mRoundCornerStyle);
                            } else if (feed.getDisplayMode() == 3) {
                                holder = new NewsVideoThreeImageItem(feed, params.mRoundCornerStyle);
                            } else if (feed.getDisplayMode() == 2) {
                                holder = new NewsLargeImageItem(feed, params.mRoundCornerStyle);
                            } else {
                                holder = new NewsTextItem(feed, params.mRoundCornerStyle);
                            }
                        } else {
                            if (feed.getDisplayMode() == 1) {
                                holder = new NewsSmallImageItem(feed, params.mRoundCornerStyle);
                            } else if (feed.getDisplayMode() == 3) {
                                holder = new NewsThreeImageItem(feed, params.mRoundCornerStyle);
                            } else if (feed.getDisplayMode() == 2) {
                                holder = new NewsLargeImageItem(feed, params.mRoundCornerStyle);
                            } else {
                                holder = new NewsTextItem(feed, params.mRoundCornerStyle);
                            }
                        }
                    } else if (feed.isSmallVideoType()) {
                        holder = new PlayableItem(feed);
                    }
                } else if (model instanceof ReservedBlock) {
                    holder = new NewsCardItem((ReservedBlock) model, params.mRoundCornerStyle);
                } else if (model instanceof BannerState) {
                    holder = new NewsBannerItem((BannerState) model);
                }

                // Works as a null check: it is false when no branch matched, and null is returned.
                if (holder instanceof BaseNewsItemHolder) {
                    holder.setCategory(category);
                    holder.setParams(params);
                    holder.setCallback(callback);
                    holder.setAdInfo(adData);
                }
                return holder;
            }
        });
    }


    /**
     * Scans in list order, skips anything that is not FeedData and returns the first feed with
     * that group id, or null if none has it.
     */
    private FeedData findFeedById(long itemId) {
        if (getItems() != null) {
            for (Object bean : getItems()) {
                if (bean instanceof FeedData) {
                    FeedData feed = (FeedData) bean;
                    if (feed.getGroupId() == itemId) {
                        return feed;
                    }
                }
            }
        }
        return null;
    }

    public void setItemDisliked(long itemId, boolean disliked) {
        // Rejects non-positive ids before scanning; the flag changes on the model only, and this
        // method does not itself redraw.
        if (itemId <= 0 || getItems() == null) {
            return;
        }
        FeedData feed = findFeedById(itemId);
        if (feed != null) {
            feed.setDisliked(disliked);
        }
    }

    public void setItemLiked(long itemId, boolean liked) {
        if (itemId <= 0 || getItems() == null) {
            return;
        }
        FeedData feed = findFeedById(itemId);
        if (feed != null) {
            feed.setLiked(liked);
        }
    }

    public void updateFavor(long itemId, boolean favored) {
        if (itemId <= 0 || getItems() == null) {
            return;
        }
        FeedData feed = findFeedById(itemId);
        if (feed != null) {
            feed.setFavorited(favored);
        }
    }

    /**
     * Given to every holder for item clicks, activity access, the support check and playback
     * progress.
     */
    public interface NewsFeedCallback {
        void onItemClick(View view, Object item);

        Activity getActivity();
        boolean isSupported();

        void onItemProgress(FeedData data, long progress, long duration);
    }
}
