package com.bytedance.sdk.dp.proguard.author;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.bytedance.sdk.dp.core.model.UserItem;
import com.bytedance.sdk.dp.feed.AuthorData;
import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.internal.event.UserFollowEvent;
import com.bytedance.sdk.dp.proguard.item.ItemBinder;
import com.bytedance.sdk.dp.proguard.item.ItemBinderResolver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The author page's lists as the presenter's view: the author's videos (or the blocked row while
 * the author is blocked), loading more near the end, and the author's mixes.
 */
public abstract class AuthorPage implements AuthorView {
    private final AuthorPresenterImpl presenter = new AuthorPresenterImpl();
    private final UserItem author;
    private final RecyclerView videos;
    private final AuthorBaseAdapter videoAdapter;
    private final AuthorBaseAdapter mixAdapter;
    private final FeedData feed;
    private final String category;
    private final AuthorParamsBuilder builder;
    private final Map<String, Object> extras;
    private boolean hasMore;

    public AuthorPage(FeedData feed, UserItem author, String category, AuthorParamsBuilder builder,
                      Map<String, Object> extras, final RecyclerView videos, RecyclerView mixes) {
        this.feed = feed;
        this.author = author;
        this.videos = videos;
        this.category = category;
        this.builder = builder;
        this.extras = extras;
        videoAdapter = new AuthorBaseAdapter(new ItemBinderResolver() {
            @Nullable
            @Override
            public ItemBinder getBinder(@Nullable Object item) {
                return new AuthorVideoHolder((FeedData) item, videos);
            }
        });
        mixAdapter = new AuthorBaseAdapter(new ItemBinderResolver() {
            @Nullable
            @Override
            public ItemBinder getBinder(@Nullable Object item) {
                return new AuthorMixItemHolder((AuthorData) item);
            }
        });
        mixes.setAdapter(mixAdapter);
        videos.setAdapter(author.isBlocked() ? new AuthorBlockAdapter() : videoAdapter);
        videos.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (hasMore && !view.canScrollVertically(1)) {
                    presenter.loadFeed();
                }
            }
        });
        presenter.setAuthorVideo(feed);
        presenter.setAuthorDetail(author);
        presenter.setAuthorId(author.getUserId());
        presenter.setCategory(category);
        presenter.setEnterFrom(builder == null ? null : builder.enterFrom);
        presenter.setLogExtra(extras);
        presenter.attachView(this);
    }

    public void load() {
        presenter.loadFeed();
        presenter.loadWorks();
    }

    /** Asks to block (or unblock) the author; the confirmed change swaps the videos for the blocked row. */
    public void showBlockDialog(Context context) {
        BlockAuthorDialog.create(context, author, v -> {
            author.setBlocked(!author.isBlocked());
            videos.setAdapter(author.isBlocked() ? new AuthorBlockAdapter() : videoAdapter);
            new UserFollowEvent(author.getUserId(), author.isBlocked()).enqueue();
        }).setBlocked(author.isBlocked()).show();
    }

    public void release() {
        presenter.detachView();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void showFeed(int error, List<?> data) {
        if (error == 0 && data != null) {
            boolean first = videoAdapter.getItemCount() == 0;
            videoAdapter.appendItems((List<Object>) data);
            if (first) {
                AuthorEventLogger.logEnterPage(feed, data.size(), builder == null ? null : builder.enterFrom, category,
                        builder == null ? null : builder.getScene(), extras);
            }
        }
    }

    @Override
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void showWorks(int error, List list) {
        if (error == 0 && list != null) {
            mixAdapter.appendItems(new ArrayList<Object>(list));
        }
    }
}
