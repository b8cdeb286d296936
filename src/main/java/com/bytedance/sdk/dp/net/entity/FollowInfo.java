package com.bytedance.sdk.dp.net.entity;

import com.bytedance.sdk.dp.core.model.UserItem;

/**
 * The result of a follow or unfollow: the relation's status and the user it concerns.
 */
public class FollowInfo {
    private int status;
    private String userId;
    private boolean create;
    private String description;
    private UserItem userInfo;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isCreate() {
        return create;
    }

    public void setCreate(boolean create) {
        this.create = create;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public UserItem getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserItem userInfo) {
        this.userInfo = userInfo;
    }
}
