package com.bytedance.sdk.dp.host.core.buhomepage.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.bytedance.sdk.dp.core.model.UserItem;
import com.bytedance.sdk.dp.core.net.ApiCallback;
import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.host.core.base.BaseViewModel;
import com.bytedance.sdk.dp.model.FeedPageResponse;
import com.bytedance.sdk.dp.model.ItemPageResponse;
import com.bytedance.sdk.dp.model.MediaInfo;
import com.bytedance.sdk.dp.net.feedback.FavoriteApi;
import com.bytedance.sdk.dp.net.feedback.FollowApi;
import com.bytedance.sdk.dp.net.feedback.FollowListParams;
import com.bytedance.sdk.dp.net.feedback.UserProfileApi;

import java.util.List;

/**
 * The user home's data: the profile's counts (favourites in width, follows in height), and the
 * favourite videos and followed users, each paged by the cursor the server hands back.
 */
public class DPHomePageViewModel extends BaseViewModel {
    private static final int PAGE = 20;
    public final MutableLiveData<MediaInfo> statsData = new MutableLiveData<>();
    public final MutableLiveData<Result<List<UserItem>>> userListData = new MutableLiveData<>();
    public final MutableLiveData<Result<List<FeedData>>> favoriteData = new MutableLiveData<>();
    private final String pageId = String.valueOf(System.currentTimeMillis());
    private int userCursor;
    private int favoriteCursor;

    public String getPageId() {
        return pageId;
    }

    public void loadStats() {
        UserProfileApi.fetchUserProfile(new ApiCallback<MediaInfo>() {
            @Override
            public void onSuccess(MediaInfo response) {
                statsData.setValue(response);
            }

            @Override
            public void onError(int code, String msg, MediaInfo response) {
                statsData.setValue(null);
            }
        });
    }

    /** The first page when asked, else the next one. */
    @SuppressWarnings("unchecked")
    public void loadUserList(boolean first) {
        FollowApi.fetchFollowList(new FollowListParams().setCount(PAGE).setCursor(first ? 0 : userCursor),
                new ApiCallback<ItemPageResponse>() {
                    @Override
                    public void onSuccess(ItemPageResponse response) {
                        userCursor = response.getCount();
                        userListData.setValue(new Result<>(Status.SUCCESS, (List<UserItem>) response.getData(), response.isHasNext()));
                    }

                    @Override
                    public void onError(int code, String msg, ItemPageResponse response) {
                        userListData.setValue(new Result<List<UserItem>>(Status.FAILED, null, null));
                    }
                });
    }

    /** The first page when asked, else the next one. */
    @SuppressWarnings("unchecked")
    public void loadFavorites(boolean first) {
        FavoriteApi.getFavoriteVideos(PAGE, first ? 0 : favoriteCursor, new ApiCallback<FeedPageResponse>() {
            @Override
            public void onSuccess(FeedPageResponse response) {
                favoriteCursor = response.getCount();
                favoriteData.setValue(new Result<>(Status.SUCCESS, (List<FeedData>) response.getData(), response.isHasNext()));
            }

            @Override
            public void onError(int code, String msg, FeedPageResponse response) {
                favoriteData.setValue(new Result<List<FeedData>>(Status.FAILED, null, null));
            }
        });
    }
}
