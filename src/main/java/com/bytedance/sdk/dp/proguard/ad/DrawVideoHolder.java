package com.bytedance.sdk.dp.proguard.ad;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.core.ad.AdActionListener;
import com.bytedance.sdk.dp.core.image.ImageLoader;
import com.bytedance.sdk.dp.core.model.UserItem;
import com.bytedance.sdk.dp.core.net.ApiCallback;
import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.host.act.DPAuthor2Activity;
import com.bytedance.sdk.dp.host.act.DPHomePageActivity;
import com.bytedance.sdk.dp.internal.util.ToastUtils;
import com.bytedance.sdk.dp.model.MessageResponse;
import com.bytedance.sdk.dp.model.StatusResponse;
import com.bytedance.sdk.dp.net.feedback.DiggApi;
import com.bytedance.sdk.dp.net.feedback.FollowApi;
import com.bytedance.sdk.dp.net.feedback.RelationParams;
import com.bytedance.sdk.dp.proguard.author.AuthorParamsBuilder;
import com.bytedance.sdk.dp.proguard.share.ShareDialog2;

import java.util.Map;

import www.lxs.dkrd.R;

/**
 * A video page of the draw feed: cover, author (opening the author's page), title, the like
 * button (digg / undigg) with its count, the share sheet (whose "me" opens the user's home) and,
 * unless the params hide it, the follow button of the author.
 */
class DrawVideoHolder extends DrawItemHolder<FeedData> {
    /** The follow source the SDK reports for follows from the draw feed. */
    private static final int FOLLOW_SOURCE = 25;
    private final int containerWidth;
    private final int layoutType;
    private final DrawAdAdapter.AdapterCallback callback;
    private final DPWidgetDrawParams drawParams;
    private final int sceneType;
    private final String pageSource;
    private final String pageId;
    private final AdActionListener clickListener;
    private final AdActionListener dislikeListener;
    private final Map<String, Object> extraParams;
    private final AdActionListener showListener;
    private final AdActionListener closeListener;
    private TextView likeView;
    private TextView followView;
    private FeedData item;

    DrawVideoHolder(int containerWidth, int layoutType, DrawAdAdapter.AdapterCallback callback,
                    DPWidgetDrawParams drawParams, int sceneType, String pageSource, String pageId,
                    AdActionListener clickListener, AdActionListener dislikeListener,
                    Map<String, Object> extraParams, AdActionListener showListener,
                    AdActionListener closeListener) {
        this.containerWidth = containerWidth;
        this.layoutType = layoutType;
        this.callback = callback;
        this.drawParams = drawParams;
        this.sceneType = sceneType;
        this.pageSource = pageSource;
        this.pageId = pageId;
        this.clickListener = clickListener;
        this.dislikeListener = dislikeListener;
        this.extraParams = extraParams;
        this.showListener = showListener;
        this.closeListener = closeListener;
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_item_draw_video;
    }

    @Override
    protected void onViewCreated(FeedData item, int position, @NonNull View view) {
        likeView = view.findViewById(R.id.ttdp_draw_item_like);
        followView = view.findViewById(R.id.ttdp_draw_item_follow);
        likeView.setOnClickListener(v -> toggleLike());
        followView.setOnClickListener(v -> toggleFollow());
        view.findViewById(R.id.ttdp_draw_item_name).setOnClickListener(v -> openAuthor());
        view.findViewById(R.id.ttdp_draw_item_share).setOnClickListener(v -> share(v.getContext()));
    }

    /** The share sheet; its "me" opens the user's own home page. */
    private void share(Context context) {
        ShareDialog2 dialog = ShareDialog2.create(context);
        dialog.setListener(action -> {
            if ("me".equals(action)) {
                DPHomePageActivity.open("fromDrawFragment", DPWidgetUserProfileParam.get()
                        .scene(drawParams == null ? null : drawParams.mScene)
                        .listener(drawParams == null ? null : drawParams.mListener));
            }
        });
        dialog.show();
    }

    /** The author's name opens the author's page. */
    private void openAuthor() {
        if (item.getUser() != null) {
            DPAuthor2Activity.open(item, item.getUser(), item.getCategoryName(), drawParams == null ? null : drawParams.mScene,
                    AuthorParamsBuilder.create().setDrawParams(drawParams).setEnterFrom("click_pgc"), extraParams);
        }
    }

    @Override
    protected void onBindItem(boolean lastViewCreated, FeedData item, int position, @NonNull View view) {
        this.item = item;
        ImageLoader.with(view.getContext()).load(item.getFirstImageUrl()).into((ImageView) view.findViewById(R.id.ttdp_draw_item_cover));
        ((TextView) view.findViewById(R.id.ttdp_draw_item_desc)).setText(callback == null ? item.getTitle() : callback.getItemTitle(item));
        UserItem user = item.getUser();
        ((TextView) view.findViewById(R.id.ttdp_draw_item_name)).setText(user == null ? item.getSource() : "@" + user.getName());
        boolean hideFollow = user == null || (drawParams != null && drawParams.mIsHideFollow);
        followView.setVisibility(hideFollow ? View.GONE : View.VISIBLE);
        showState();
    }

    private void showState() {
        likeView.setSelected(item.isLiked());
        likeView.setText(String.valueOf(item.getLikeCount()));
        UserItem user = item.getUser();
        if (user != null) {
            followView.setSelected(user.isFollowed());
            followView.setText(user.isFollowed() ? R.string.ttdp_followed : R.string.ttdp_follow);
        }
    }

    private void toggleLike() {
        final FeedData feed = item;
        ApiCallback<MessageResponse> done = new ApiCallback<MessageResponse>() {
            @Override
            public void onSuccess(MessageResponse response) {
            }

            @Override
            public void onError(int code, String msg, MessageResponse response) {
                toggleLiked(feed);
                if (feed == item) {
                    showState();
                }
                ToastUtils.show(likeView.getContext(), msg);
            }
        };
        toggleLiked(feed);
        showState();
        if (feed.isLiked()) {
            DiggApi.digg(feed.getCategoryName(), feed.getGroupId(), done);
        } else {
            DiggApi.undigg(feed.getCategoryName(), feed.getGroupId(), done);
        }
    }

    /** The like shows at once; a failed call takes it back. */
    private static void toggleLiked(FeedData feed) {
        feed.setLiked(!feed.isLiked());
        feed.setLikeCount(Math.max(0, feed.getLikeCount() + (feed.isLiked() ? 1 : -1)));
    }

    private void toggleFollow() {
        final FeedData feed = item;
        final UserItem user = feed.getUser();
        final boolean follow = !user.isFollowed();
        RelationParams params = RelationParams.create().setUserId(user.getUserId()).setSource(FOLLOW_SOURCE)
                .setFromGid(feed.getGroupId()).setCategoryName(feed.getCategoryName());
        FollowApi.postFollowRelation(follow, params, new ApiCallback<StatusResponse>() {
            @Override
            public void onSuccess(StatusResponse response) {
                user.setFollowed(follow);
                if (feed == item) {
                    showState();
                }
            }

            @Override
            public void onError(int code, String msg, StatusResponse response) {
                ToastUtils.show(followView.getContext(), msg);
            }
        });
    }
}
