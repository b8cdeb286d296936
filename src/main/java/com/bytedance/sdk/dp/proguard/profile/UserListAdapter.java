/*
 * Lists the users someone follows, each row showing an avatar, a name and a follow button, and
 * opens an author page when a row is tapped. Tapping the button flips the item's followed flag at
 * once, repaints the button, stores the item in UserRepository and sends a follow or unfollow
 * request tagged with the scene resolved in the constructor. updateData merges further pages by
 * user id, so a user already listed is not added again. update(position) repaints one visible
 * row's button from its item's follow state, using the RecyclerView kept from
 * onAttachedToRecyclerView.
 */
package com.bytedance.sdk.dp.proguard.profile;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.internal.util.FollowStateUpdater;
import com.bytedance.sdk.dp.internal.channel.SceneConfig;
import com.bytedance.sdk.dp.internal.util.ToastUtils;
import com.bytedance.sdk.dp.core.image.ImageLoader;
import com.bytedance.sdk.dp.core.image.ImageRequest;
import com.bytedance.sdk.dp.core.model.UserItem;
import com.bytedance.sdk.dp.core.user.UserRepository;
import www.lxs.dkrd.R;
import com.bytedance.sdk.dp.host.act.DPAuthor2Activity;
import com.bytedance.sdk.dp.host.core.buhomepage.viewmodel.DPHomePageViewModel;
import com.bytedance.sdk.dp.host.core.view.DPCircleImage;
import com.bytedance.sdk.dp.proguard.author.AuthorParamsBuilder;
import com.bytedance.sdk.dp.utils.ColorUtils;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UserListAdapter extends DrawBaseAdapter<UserItem> {

    private int itemWidth;
    private final DPWidgetUserProfileParam profileParam;
    private final Map<String, Object> extras;
    /**
     * Category sent with follow requests, set once by resolveScene in the constructor.
     */
    private String scene;
    /**
     * Set on attach; until then update(position) does nothing.
     */
    private RecyclerView recyclerView;

    public UserListAdapter(DPHomePageViewModel viewModel, DPWidgetUserProfileParam param,
                           Map<String, Object> extras) {
        super(viewModel, DPWidgetUserProfileParam.PageType.USER_FOCUS_PAGE);
        this.itemWidth = 0;
        this.profileParam = param;
        this.extras = extras;
        computeItemWidth();
        resolveScene();
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.ttdp_item_focus, parent, false);
        // Only the width is forced and the height wraps content. A view inflated without layout
        // params gets new ones.
        if (itemWidth > 0) {
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            if (params != null) {
                params.width = itemWidth;
            } else {
                params = new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            itemView.setLayoutParams(params);
        }
        return new FocusViewHolder(itemView);
    }

    @Override
    protected void bindItemHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final FocusViewHolder viewHolder = (FocusViewHolder) holder;
        final UserItem user = items.get(position);
        // Null entries are skipped.
        if (user == null) {
            return;
        }
        loadAvatar(viewHolder, user.getAvatarUrl());
        viewHolder.nameView.setText(user.getName());
        updateFollowButton(FollowStateUpdater.isFollowed(user), viewHolder.followView);
        viewHolder.followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follow state is read again at click time, since it may have changed after
                // binding.
                boolean isFollow = FollowStateUpdater.isFollowed(user);
                // The repository may veto the action for the intended new state, and a request
                // already pending for this user is not repeated. In either case the item and the
                // button stay unchanged.
                if (UserRepository.getInstance().interceptFollow(v.getContext(), !isFollow)) {
                    return;
                }
                if (UserRepository.getInstance().isPending(user.getUserId())) {
                    return;
                }
                // The item and the button text change before the request is sent, so the row shows
                // the new state without waiting for the response.
                if (!isFollow) {
                    user.setFollowed(true);
                    updateFollowButton(true, viewHolder.followView);
                    UserRepository.getInstance().updateItem(user);
                    UserRepository.getInstance().follow(0, user.getUserId(), 25, scene);
                } else {
                    user.setFollowed(false);
                    viewHolder.followView.setText(R.string.ttdp_home_page_focus_text);
                    UserRepository.getInstance().updateItem(user);
                    UserRepository.getInstance().unfollow(0, user.getUserId(), 25, scene);
                }
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up at click time by its current adapter position, and null or
                // invalid users only get a toast.
                UserItem item = items.get(holder.getAdapterPosition());
                if (item == null || item.isInvalid()) {
                    ToastUtils.show(v.getContext(), "该账号由于注销等原因，已失效");
                    return;
                }
                // Same fallback as resolveScene, but computed on each click from
                // profileParam.mScene, with the raw mScene passed on as the tab.
                String sceneName = SceneConfig.getCategory(profileParam.mScene);
                if (TextUtils.isEmpty(sceneName)) {
                    sceneName = "hotsoon_video_detail_draw";
                }
                String sceneTab = profileParam.mScene;
                AuthorParamsBuilder builder = AuthorParamsBuilder.create();
                builder.setUserProfileParams(profileParam);
                builder.setTabType(3);
                builder.setEnterFrom("click_homepage");
                DPAuthor2Activity.open(null, item, sceneName, sceneTab, builder, UserListAdapter.this.extras);
            }
        });
    }

    /**
     * The first load passes the list through unchanged. Later lists are keyed by user id in a
     * LinkedHashMap, which keeps first-seen order and the last item for a repeated id, and any id
     * already in items is dropped. For example, with A and B listed and B, C, D arriving, only C
     * and D are passed to the base adapter. Null and empty lists are ignored once items exist.
     */
    @Override
    public void updateData(List<UserItem> datas) {
        if (items.isEmpty()) {
            super.updateData(datas);
            return;
        }
        if (datas == null || datas.isEmpty()) {
            return;
        }
        Map<String, UserItem> map = new LinkedHashMap<>();
        final int SIZE_NEW = datas.size();
        for (int i = 0; i <= SIZE_NEW - 1; i++) {
            UserItem item = datas.get(i);
            if (item == null) {
                continue;
            }
            String itemId = item.getUserId();
            map.put(itemId, item);
        }
        // keys is a live view of map, so each removal is seen by later contains checks.
        Set<String> keys = map.keySet();
        final int SIZE_CUR = items.size();
        for (int i = 0; i <= SIZE_CUR - 1; i++) {
            UserItem item = items.get(i);
            if (item == null) {
                continue;
            }
            if (keys.contains(item.getUserId())) {
                map.remove(item.getUserId());
            }
        }
        List<UserItem> result = new ArrayList<>();
        for (Map.Entry<String, UserItem> item: map.entrySet()) {
            result.add(item.getValue());
        }
        super.updateData(result);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Repaints only a row that is currently laid out. findViewHolderForAdapterPosition returns
     * null otherwise, and the instanceof check then skips it.
     */
    public void update(int position) {
        if (recyclerView == null) {
            return;
        }
        try {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            if (holder instanceof FocusViewHolder) {
                FocusViewHolder viewHolder = (FocusViewHolder) holder;
                boolean isFollow = FollowStateUpdater.isFollowed(getItem(position));
                updateFollowButton(isFollow, viewHolder.followView);
            }
        } catch (Throwable th) {

        }
    }

    /**
     * A followed user gets the focused text on the follow-yes background, anyone else gets the
     * focus text on the plain background. A null view is ignored.
     */
    private void updateFollowButton(boolean followed, TextView followView) {
        if (followView == null) {
            return;
        }
        if (followed) {
            followView.setBackgroundResource(R.drawable.ttdp_shape_author2_follow_yes);
            followView.setText(R.string.ttdp_home_page_focused_text);
        } else {
            followView.setBackgroundResource(R.drawable.ttdp_shape_author2_follow);
            followView.setText(R.string.ttdp_home_page_focus_text);
        }
    }

    /**
     * Empty URLs skip loading. Otherwise the head drawable shows until the avatar arrives, decoded
     * as RGB_565.
     */
    private void loadAvatar(FocusViewHolder viewHolder, String avatarUrl) {
        if (TextUtils.isEmpty(avatarUrl)) {
            return;
        }
        Context context = viewHolder.itemView.getContext();
        ImageRequest builder = ImageLoader.with(context)
                .load(avatarUrl);
        builder.tag("home_page");
        builder.config(Bitmap.Config.RGB_565);
        builder.placeholder(R.drawable.ttdp_head);
        builder.into(viewHolder.avatar);
    }

    /**
     * Looks up the category for profileParam.mScene only if no scene is set yet, and falls back to
     * hotsoon_video_detail_draw when that lookup is empty.
     */
    private String resolveScene() {
        if (TextUtils.isEmpty(this.scene)) {
            this.scene = SceneConfig.getCategory(this.profileParam.mScene);
        }
        if (TextUtils.isEmpty(this.scene)) {
            this.scene = "hotsoon_video_detail_draw";
        }
        return this.scene;
    }

    /**
     * mWidth is in dp and is converted to pixels, and zero means the full screen width is used.
     */
    private void computeItemWidth() {

        int width = profileParam.mWidth;
        if (width == 0) {
            //use screen size
            itemWidth = ColorUtils.getScreenWidth(InnerManager.getContext());
        } else {
            itemWidth = ColorUtils.dp2px(width);
        }
    }

    /**
     * Holds the avatar, name and follow views, found once per inflated row.
     */
    private static class FocusViewHolder extends RecyclerView.ViewHolder {

        private final DPCircleImage avatar;
        private final TextView nameView;
        private final TextView followView;

        public FocusViewHolder(@NonNull View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.ttdp_user_avatar);
            nameView = itemView.findViewById(R.id.ttdp_user_name);
            followView = itemView.findViewById(R.id.ttdp_user_follow_text);
        }
    }
}
