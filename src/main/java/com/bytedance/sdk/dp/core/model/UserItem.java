package com.bytedance.sdk.dp.core.model;

/**
 * A user (an author): id, name, avatar and the viewer's relation to them.
 */
public class UserItem {
    private String userId;
    private String name;
    private String avatarUrl;
    private boolean followed;
    private boolean blocked;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    private int layoutType;

    public int getLayoutType() {
        return layoutType;
    }

    private boolean invalid;

    /** The account is gone (closed or the like): its page no longer opens. */
    public boolean isInvalid() {
        return invalid;
    }

    public void setInvalid(boolean invalid) {
        this.invalid = invalid;
    }
}
