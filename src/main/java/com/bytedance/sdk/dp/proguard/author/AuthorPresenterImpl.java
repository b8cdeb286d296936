/*
 * Presenter for the author page that fetches two paged lists through FeedRepository and hands the
 * results to the attached AuthorView. loadFeed and loadWorks each guard with a loading flag and a
 * has-more flag. This keeps at most one request of each kind in flight and stops paging once a
 * page reports no more. The callbacks clear the loading flag, advance the cursor and call the view
 * only while one is attached. The setters for author, category, id, entry source and log extras
 * must run before loading, since each request reads them.
 */
package com.bytedance.sdk.dp.proguard.author;

import android.support.annotation.Nullable;

import com.bytedance.sdk.dp.core.api.FeedRepository;
import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.core.model.UserItem;
import com.bytedance.sdk.dp.core.net.ApiCallback;
import com.bytedance.sdk.dp.net.feedback.FeedRequestParams;
import com.bytedance.sdk.dp.model.CursorResponse;
import com.bytedance.sdk.dp.model.FeedListResponse;
import com.bytedance.sdk.dp.host.core.base.BasePresenter;

import java.util.Map;

/**
 * <p>
 * *user profile display page presenter/
 */

class AuthorPresenterImpl extends BasePresenter<AuthorView> implements AuthorPresenter {

    private FeedData authorVideo;
    private UserItem authorDetail;
    private String category;
    private String authorId;
    private Map<String, Object> logExtra;
    private String enterFrom;

    /**
     * True while a feed request is in flight; both callbacks clear it so the next loadFeed can
     * proceed.
     */
    private boolean feedLoading;
    /**
     * Selects the avatar value "open" for the first feed request and "loadmore" afterwards. Only a
     * success clears it, so a failed first load is retried as "open".
     */
    private boolean firstLoad = true;

    /**
     * Starts at 1 and then takes the cursor of the last item of each non-empty page.
     */
    private long feedCursor = 1;
    private boolean hasMoreFeed = true;

    private int worksWidth;
    private int worksCursor = 0;
    private boolean worksLoading;
    private boolean hasMoreWorks = true;
    private boolean pending;

    public void setAuthorVideo(FeedData authorVideo) {
        this.authorVideo = authorVideo;
    }

    public void setAuthorDetail(UserItem authorDetail) {
        this.authorDetail = authorDetail;
    }

    @Override
    public void attachView(AuthorView view) {
        super.attachView(view);
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setLogExtra(Map<String, Object> logExtra) {
        this.logExtra = logExtra;
    }

    public void setEnterFrom(String enterFrom) {
        this.enterFrom = enterFrom;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public void loadFeed() {
        if (!hasMoreFeed) {
            return;
        }
        if (feedLoading) {
            return;
        }
        feedLoading = true;
        String avatar = firstLoad ? "open" : "loadmore";
        FeedRepository repository = FeedRepository.getInstance();
        ApiCallback<CursorResponse> callback = new ApiCallback<CursorResponse>() {

            @Override
            public void onError(int code, String msg, @Nullable CursorResponse ret) {
                feedLoading = false;
                if (view != null) {
                    view.showFeed(code, null);
                }
            }

            @Override
            public void onSuccess(CursorResponse ret) {
                firstLoad = false;
                feedLoading = false;
                // A null response is reported to the view as error code -3.
                if (ret == null) {
                    if (view != null) {
                        view.showFeed(-3, null);
                    }
                    return;
                }

                if (view == null) {
                    return;
                }
                // The view's total count is taken from the response's page size.
                view.setTotalCount(ret.getPageSize());
                if (!ret.getItemList().isEmpty()) {
                    // For example, a page of 10 items sets feedCursor from item 9; if that last
                    // item is null, the previous cursor is kept.
                    FeedData item = ret.getItemList().get(ret.getItemList().size() - 1);
                    if (item != null) {
                        feedCursor = item.getCursor();
                    }
                }
                // A page with no items is the last; hasMoreFeed false stops all later loadFeed
                // calls.
                hasMoreFeed = !ret.getItemList().isEmpty();
                view.setHasMore(hasMoreFeed);
                view.showFeed(0, ret.getItemList());
            }
        };
        FeedRequestParams params = FeedRequestParams.create();
        params.setAvatar(avatar);
        params.setAuthor(enterFrom);
        params.setCoverUrl(category);
        params.setSummary(authorId);
        params.setEnabled(true);
        // The layout type comes from the video if one is set, otherwise from the user detail,
        // otherwise it stays 0.
        int layoutType = 0;
        if (authorVideo != null) {
            layoutType = authorVideo.getLayoutType();
        } else if (authorDetail != null) {
            layoutType = authorDetail.getLayoutType();
        }
        params.setLayoutType(layoutType);
        // A negative cursor is clamped to 0 before it is sent as the timestamp.
        params.setTimestamp(Math.max(feedCursor, 0));
        repository.fetchFeed(callback,params,logExtra);
    }

    @Override
    public void markPending() {
        // Repeated calls leave the flag true and have no further effect.
        if (pending) {
            return;
        }
        pending = true;
    }

    @Override
    public void loadWorks() {
        // Works are never requested while no view is attached, unlike loadFeed, which sends its
        // request regardless.
        if (view == null) {
            return;
        }
        if (!hasMoreWorks) {
            return;
        }
        if (worksLoading) {
            return;
        }
        worksLoading = true;
        // Requests a page of 20 starting at worksCursor, which begins at 0.
        FeedRepository.getInstance().fetchWorks(authorId, worksCursor, 20, new ApiCallback<FeedListResponse>() {
            @Override
            public void onError(int code, String msg, @Nullable FeedListResponse ret) {
                worksLoading = false;
                if (view != null) {
                    view.showWorks(code, null);
                }
                // An error leaves paging open so that a later loadWorks call can retry.
                hasMoreWorks = true;
            }

            @Override
            public void onSuccess(FeedListResponse ret) {
                worksLoading = false;
                // The cursor for the next page is taken from the response's limit value, and
                // hasMoreWorks from its has-more flag.
                worksCursor = ret.getLimit();
                worksWidth = ret.getOffset();
                hasMoreWorks = ret.isHasMore();
                if (view != null) {
                    view.showWorks(0, (java.util.List) ret.getData());
                }
            }
        });
    }

}
