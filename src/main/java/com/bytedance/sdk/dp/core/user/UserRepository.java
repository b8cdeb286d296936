package com.bytedance.sdk.dp.core.user;

import android.content.Context;

import com.bytedance.sdk.dp.core.model.UserItem;
import com.bytedance.sdk.dp.core.net.ApiCallback;
import com.bytedance.sdk.dp.internal.event.FollowChangeEvent;
import com.bytedance.sdk.dp.model.StatusResponse;
import com.bytedance.sdk.dp.net.feedback.FollowApi;
import com.bytedance.sdk.dp.net.feedback.RelationParams;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The users the pages show, by id, and their follows: one request per user at a time, each
 * confirmed change told to the pages as a {@link FollowChangeEvent}.
 */
public final class UserRepository {
    private static final UserRepository INSTANCE = new UserRepository();
    private final Map<String, UserItem> users = new ConcurrentHashMap<>();
    private final Set<String> pending = ConcurrentHashMap.newKeySet();

    public static UserRepository getInstance() {
        return INSTANCE;
    }

    /** Whether something else takes the tap first; nothing does here. */
    public boolean interceptFollow(Context context, boolean follow) {
        return false;
    }

    public boolean isPending(String userId) {
        return pending.contains(userId);
    }

    public void updateItem(UserItem user) {
        users.put(user.getUserId(), user);
    }

    public UserItem findUser(String userId) {
        return users.get(userId);
    }

    public void follow(long groupId, String userId, int source, String scene) {
        relate(true, groupId, userId, source, scene);
    }

    public void unfollow(long groupId, String userId, int source, String scene) {
        relate(false, groupId, userId, source, scene);
    }

    private void relate(final boolean follow, long groupId, final String userId, int source, String scene) {
        pending.add(userId);
        RelationParams params = RelationParams.create().setUserId(userId).setSource(source).setFromGid(groupId).setCategoryName(scene);
        FollowApi.postFollowRelation(follow, params, new ApiCallback<StatusResponse>() {
            @Override
            public void onSuccess(StatusResponse response) {
                pending.remove(userId);
                UserItem user = users.get(userId);
                if (user != null) {
                    user.setFollowed(follow);
                }
                new FollowChangeEvent(userId, user, !follow).enqueue();
            }

            @Override
            public void onError(int code, String msg, StatusResponse response) {
                pending.remove(userId);
            }
        });
    }
}
