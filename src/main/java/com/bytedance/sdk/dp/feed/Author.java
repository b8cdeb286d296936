/*
 * Stores an author's id, name, avatar url and home url as plain fields, with no checks; values
 * pass through unchanged.
 */
package com.bytedance.sdk.dp.feed;

/**
 * The author of an item as the feed names it.
 */
public class Author {
    private String id;
    private String name;
    private String avatarUrl;
    private String homeUrl;

    /**
     * No method in this class assigns id, so it reads null unless it is set outside these
     * accessors.
     */
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHomeUrl() {
        return homeUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setHomeUrl(String homeUrl) {
        this.homeUrl = homeUrl;
    }

    public void setFollowerCount(long followerCount) {
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
