/*
 * Holds a mutable set of feed request settings as public fields with chainable setters. Instances
 * come from create, which leaves every field at its declared default, or from copyOf, which copies
 * each field from another instance; the constructor is private. Each setter writes its field and
 * returns the same object, so calls chain, as in create().setCategory(c).setPage(2). No setter
 * checks its argument. The nested ExtraInfo groups two code-and-text pairs and is stored in the
 * detail field.
 */
package com.bytedance.sdk.dp.net.feedback;

import android.support.annotation.Nullable;

public class FeedRequestParams {
    /**
     * liked, url and checked have no setter and can only be changed through their public fields.
     */
    public String title;
    public String scale;
    public String coverUrl;
    public boolean liked = false;
    public String avatar;
    public String source;
    public String groupId;
    public String category;
    public String tag;
    public String extra;
    public String key;
    public String url;
    public boolean visible = false;
    public boolean enabled = false;
    public boolean hidden = false;
    public boolean pinned = false;
    public int count = 0;
    public String summary;
    public long timestamp;
    public long duration;
    public int width;
    public int height;
    public boolean selected = false;
    public ExtraInfo detail;
    /**
     * version starts at "0", page and pageIndex at 1 and sourceType at -1; every other field
     * starts at zero, false or null.
     */
    public String version = "0";
    public float scale2;
    public float ratio;
    public int page = 1;
    public int pageIndex = 1;
    public long expireTime;
    public int expireCount;
    public int sourceType = -1;
    public int layoutType = 0;
    public boolean checked = false;
    public boolean loading = false;

    // copies every field of the given params, or keeps the defaults when null
    private FeedRequestParams(@Nullable FeedRequestParams config) {
        // Each new field has to be added to this list, or copyOf will leave it at its default.
        if (config != null) {
            this.title = config.title;
            this.scale = config.scale;
            this.coverUrl = config.coverUrl;
            this.liked = config.liked;
            this.avatar = config.avatar;
            this.source = config.source;
            this.groupId = config.groupId;
            this.category = config.category;
            this.tag = config.tag;
            this.extra = config.extra;
            this.key = config.key;
            this.url = config.url;
            this.visible = config.visible;
            this.enabled = config.enabled;
            this.hidden = config.hidden;
            this.pinned = config.pinned;
            this.count = config.count;
            this.summary = config.summary;
            this.timestamp = config.timestamp;
            this.duration = config.duration;
            this.width = config.width;
            this.height = config.height;
            this.selected = config.selected;
            // The copy is shallow: detail refers to the same ExtraInfo object as the source, so
            // changing that object's fields affects both instances.
            this.detail = config.detail;
            this.version = config.version;
            this.scale2 = config.scale2;
            this.ratio = config.ratio;
            this.page = config.page;
            this.pageIndex = config.pageIndex;
            this.expireTime = config.expireTime;
            this.expireCount = config.expireCount;
            this.sourceType = config.sourceType;
            this.layoutType = config.layoutType;
            this.checked = config.checked;
            this.loading = config.loading;
        }
    }

    /**
     * Returns a new instance on each call, so callers can set fields without touching anyone
     * else's object.
     */
    public static FeedRequestParams create() {
        return new FeedRequestParams(null);
    }

    /**
     * A null argument gives the same result as create.
     */
    public static FeedRequestParams copyOf(@Nullable FeedRequestParams config) {
        return new FeedRequestParams(config);
    }

    public FeedRequestParams setSourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public FeedRequestParams setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public FeedRequestParams setCategory(String category) {
        this.category = category;
        return this;
    }

    public FeedRequestParams setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public FeedRequestParams setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public FeedRequestParams setKey(String key) {
        this.key = key;
        return this;
    }

    public FeedRequestParams setVersion(String version) {
        this.version = version;
        return this;
    }

    /**
     * setScale writes the float field scale2, not the String field scale; the String scale is set
     * through setAuthor.
     */
    public FeedRequestParams setScale(float scale) {
        this.scale2 = scale;
        return this;
    }

    public FeedRequestParams setWidth(int width) {
        this.width = width;
        return this;
    }

    public FeedRequestParams setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Expiry time and count are set together in one call, since neither has a setter of its own.
     */
    public FeedRequestParams setExpire(long expireTime, int expireCount) {
        this.expireTime = expireTime;
        this.expireCount = expireCount;
        return this;
    }

    public FeedRequestParams setDetail(ExtraInfo detail) {
        this.detail = detail;
        return this;
    }

    public FeedRequestParams setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public FeedRequestParams setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public FeedRequestParams setRatio(float ratio) {
        this.ratio = ratio;
        return this;
    }

    public FeedRequestParams setHeight(int height) {
        this.height = height;
        return this;
    }

    public FeedRequestParams setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public FeedRequestParams setTitle(String title) {
        this.title = title;
        return this;
    }

    public FeedRequestParams setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public FeedRequestParams setCount(int count) {
        this.count = count;
        return this;
    }

    /**
     * Stores its argument in the String field scale, despite the setter's name.
     */
    public FeedRequestParams setAuthor(String scale) {
        this.scale = scale;
        return this;
    }

    public FeedRequestParams setHidden(boolean hidden) {
        this.hidden = hidden;
        return this;
    }

    public FeedRequestParams setPage(int page) {
        this.page = page;
        return this;
    }

    public FeedRequestParams setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
        return this;
    }

    public FeedRequestParams setPinned(boolean pinned) {
        this.pinned = pinned;
        return this;
    }

    public FeedRequestParams setPageIndex(int index) {
        this.pageIndex = index;
        return this;
    }

    public FeedRequestParams setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public FeedRequestParams setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public FeedRequestParams setLayoutType(int layoutType) {
        this.layoutType = layoutType;
        return this;
    }

    public FeedRequestParams setSource(String source) {
        this.source = source;
        return this;
    }

    public FeedRequestParams setLoading(boolean loading) {
        this.loading = loading;
        return this;
    }

    /**
     * A plain holder of two code and text pairs; the constructor sets all four, but the fields
     * stay public and writable afterwards.
     */
    public static class ExtraInfo {
        public int primaryCode;
        public String primaryText;
        public int secondaryCode;
        public String secondaryText;

        public ExtraInfo(int primaryCode, String primaryText, int secondaryCode, String secondaryText) {
            this.primaryCode = primaryCode;
            this.primaryText = primaryText;
            this.secondaryCode = secondaryCode;
            this.secondaryText = secondaryText;
        }
    }
}
