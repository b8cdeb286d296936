/*
 * Holds a channel configuration: a list of ChannelItem categories, a TextInfo of display strings,
 * an InteractionCounts of counters, a Cover, and an int offset and page size, all stored as given.
 * The nested classes are plain holders except ChannelItem, whose predicates classify its type
 * string ignoring case, with "feed" as the default. Categories accumulate through addCategory,
 * which creates the list on first use, so getCategories returns null until then. Nothing in this
 * file validates or links the parts, and every reference field starts null.
 */
package com.bytedance.sdk.dp.feed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ChannelConfig {
    /**
     * Null until addCategory first receives a non-null item.
     */
    private List<ChannelItem> categories;
    private TextInfo textInfo;
    private InteractionCounts counters;
    private Cover cover;
    /**
     * offset and pageSize start at 0 and are stored without range checks, so negative values pass
     * through.
     */
    private int offset;
    private int pageSize;

    public List<ChannelItem> getCategories() {
        return categories;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Ignores null, keeps duplicates and preserves insertion order. getCategories returns this
     * same live list, so changes made through it are seen here too.
     */
    public void addCategory(ChannelItem category) {
        if (category != null) {
            if (categories == null) {
                categories = new ArrayList<>();
            }
            categories.add(category);
        }
    }

    public void setCover(Cover cover) {
        this.cover = cover;
    }

    public void setCounters(InteractionCounts counters) {
        this.counters = counters;
    }

    public void setTextInfo(TextInfo textInfo) {
        this.textInfo = textInfo;
    }

    public TextInfo getTextInfo() {
        return textInfo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public InteractionCounts getCounters() {
        return counters;
    }

    public Cover getCover() {
        return cover;
    }

    public int getOffset() {
        return offset;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Width, height and duration are ints that start at 0; no unit is enforced here, and url
     * starts null.
     */
    public static class Cover {
        private int width;
        private int height;
        private int duration;
        private String url;

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Nine independent int counters, each 0 until set. The setters store any value, including
     * negatives, and nothing derives one count from another.
     */
    public static class InteractionCounts {
        private int likeCount;
        private int commentCount;
        private int shareCount;
        private int favoriteCount;
        private int downloadCount;
        private int followCount;
        private int danmakuCount;
        private int coinCount;
        private int replyCount;

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getShareCount() {
            return shareCount;
        }

        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
        }

        public int getFavoriteCount() {
            return favoriteCount;
        }

        public void setFavoriteCount(int favoriteCount) {
            this.favoriteCount = favoriteCount;
        }

        public int getDownloadCount() {
            return downloadCount;
        }

        public void setDownloadCount(int downloadCount) {
            this.downloadCount = downloadCount;
        }

        public int getFollowCount() {
            return followCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public int getDanmakuCount() {
            return danmakuCount;
        }

        public void setDanmakuCount(int danmakuCount) {
            this.danmakuCount = danmakuCount;
        }

        public int getCoinCount() {
            return coinCount;
        }

        public void setCoinCount(int coinCount) {
            this.coinCount = coinCount;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }
    }

    /**
     * Thirteen independent strings, each null until set, with no defaults or fallbacks between
     * them.
     */
    public static class TextInfo {
        private String title;
        private String subtitle;
        private String tag;
        private String label;
        private String hint;
        private String badge;
        private String prefix;
        private String suffix;
        private String placeholder;
        private String buttonText;
        private String actionText;
        private String emptyText;
        private String errorText;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public String getBadge() {
            return badge;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }

        public String getPrefix() {
            return prefix;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        public String getSuffix() {
            return suffix;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }

        public String getPlaceholder() {
            return placeholder;
        }

        public void setPlaceholder(String placeholder) {
            this.placeholder = placeholder;
        }

        public String getButtonText() {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public String getActionText() {
            return actionText;
        }

        public void setActionText(String actionText) {
            this.actionText = actionText;
        }

        public String getEmptyText() {
            return emptyText;
        }

        public void setEmptyText(String emptyText) {
            this.emptyText = emptyText;
        }

        public String getErrorText() {
            return errorText;
        }

        public void setErrorText(String errorText) {
            this.errorText = errorText;
        }
    }

    /**
     * There is no setter for type, so it is fixed at construction, and both constructors leave it
     * non-empty. At most one of isFeed, isShortVideo and isDrawVideo is true; an unknown value
     * such as "live" makes all three false.
     */
    public static class ChannelItem {
        private String id;
        /**
         * The two-argument constructor relies on this initializer to make the item a feed.
         */
        private String type = "feed";
        private String name;

        public ChannelItem(String id, String name) {
            this.id = id;
            this.name = name;
        }

        /**
         * Also true for a null or empty type, though the constructors never leave one. "FEED"
         * matches too, because the comparison ignores case.
         */
        public boolean isFeed() {
            return TextUtils.isEmpty(type) || "feed".equalsIgnoreCase(type);
        }

        /**
         * Compares the whole string ignoring case, so "SV" matches but "sv_draw" does not.
         */
        public boolean isShortVideo() {
            return "sv".equalsIgnoreCase(type);
        }

        public boolean isDrawVideo() {
            return "sv_draw".equalsIgnoreCase(type);
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Field initializers run before this body, so type starts as "feed", is then overwritten
         * by the argument, and is set back to "feed" when that argument is null or empty. For
         * example, ("1", "News", "") gives isFeed true.
         */
        public ChannelItem(String id, String name, String type) {
            this.id = id;
            this.name = name;
            this.type = type;
            if (TextUtils.isEmpty(type)) {
                this.type = "feed";
            }
        }
    }
}
