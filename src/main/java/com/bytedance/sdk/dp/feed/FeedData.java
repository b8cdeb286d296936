/*
 * Holds one feed item: counts, urls, text, flags, author and share data, ad and player objects,
 * and nested child items. Most members store and return a field as given. The derived ones pick a
 * value from several sources in a fixed order: getDisplayCoverUrl and getFirstImageUrl fall back
 * to the AspectRatio label and then to the image list, and getDuration and getVideoSize prefer
 * AdData over stored values. Type checks compare feedType or cardType with fixed codes, and the
 * find methods scan children for the first child with a matching cardType. Lists are created
 * lazily on first add, so their getters return null until then.
 */
package com.bytedance.sdk.dp.feed;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FeedData {
    private int commentCount;
    private boolean video;
    private int likeCount;
    private int duration;
    private int shareCount;
    /**
     * source and sourceName are separate fields with separate setters; neither falls back to the
     * other.
     */
    private String source;
    private long videoSize;
    private String label;
    private int playCount;
    private int coverWidth;
    private String articleUrl;
    private int coverHeight;
    private List<MediaUrl> imageList;
    private List<KeyValue> tags;
    private UserItem userItem;
    private AspectRatio aspectRatio;
    private AdData adData;
    private Author author;
    private ShareInfo shareInfo;
    private String coverUrl;
    /**
     * extraJson and rawJson hold JSONObject references as given; nothing here parses or copies
     * them.
     */
    private JSONObject extraJson;
    private boolean liked;
    private boolean favorited;
    private boolean followed;
    private String categoryName;
    private String requestId;
    private String openUrl;
    private JSONObject rawJson;
    private String detailUrl;
    private String title;
    private String subtitle;
    /**
     * shareTitle, shareUrl and shareImage are kept apart from shareInfo, and setting one does not
     * update the other.
     */
    private String shareUrl;
    private String shareImage;
    private String authorId;
    private boolean original;
    private List<FeedData> children;
    private String content;
    private int readCount;
    private PlayerHandle playerHandle;
    private long publishTime;
    private long updateTime;
    private String itemId;
    private int buryCount;
    private String sourceName;
    private String summary;
    private String avatarUrl;
    private String shareTitle;
    private boolean commentEnabled;
    private long groupId;
    private long authorUserId;
    private boolean inFeed;
    /**
     * Starts true, and no method in this class changes it, so every item reports isRoot true
     * unless the field is assigned outside these accessors.
     */
    private boolean root = true;
    private int imprCountFromRoot;
    /**
     * compilation has no setter here; hasCompilation is its null check.
     */
    private AuthorData compilation;
    /**
     * primaryExtra and secondaryExtra have getters but no setters here, and both start null.
     */
    private Map<String, Object> primaryExtra;
    private Map<String, Object> secondaryExtra;
    private String videoId;
    private String extra;
    private boolean read = false;
    private boolean reported = false;
    private boolean disliked = false;
    private boolean deleted = false;
    private boolean blocked = false;
    /**
     * The flags below start false. shown is only ever set to true, by markShown.
     */
    private boolean shown = false;
    private boolean pinned = false;
    private boolean recommended = false;
    private int displayMode = 0;
    /**
     * Starts at -1, which matches none of the type checks such as isAdType or isNormalType, so an
     * item whose type was never set answers false to all of them.
     */
    private int feedType = -1;
    private int positionIndex = 0;
    private int cardType = 0;
    /**
     * Starts at -1 rather than 0 until setAdIndex stores a value.
     */
    private int adIndex = -1;
    private int favorCount;
    /**
     * Fully qualified because this package has its own UserItem class, which the userItem field
     * uses. The two fields are independent.
     */
    private com.bytedance.sdk.dp.core.model.UserItem user;
    private boolean live;
    private boolean fallback;
    private String channel;
    private String liveType;
    private String categoryServer;

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public boolean isOriginal() {
        return original;
    }

    /**
     * cardType starts at 0, so a child that was never given a card type is not an image, title or
     * video card.
     */
    public boolean isImageCard() {
        return cardType == 4;
    }

    public void setPlayerHandle(PlayerHandle playerHandle) {
        this.playerHandle = playerHandle;
    }

    public String getContent() {
        return content;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * Ignores null, creates the list on first add, and keeps order and duplicates; the find
     * methods scan this list.
     */
    public void addChild(FeedData child) {
        if (child != null) {
            if (children == null) {
                children = new ArrayList<>();
            }
            children.add(child);
        }
    }

    public void setBuryCount(int buryCount) {
        this.buryCount = buryCount;
    }

    public boolean isVideoCard() {
        return cardType == 5;
    }

    /**
     * Uses the same lazy pattern as addChild: tags stays null until a non-null tag arrives, which
     * canShowDislikeDialog relies on.
     */
    public void addTag(KeyValue tag) {
        if (tag != null) {
            if (tags == null) {
                tags = new ArrayList<>();
            }
            tags.add(tag);
        }
    }

    public void setAuthorUserId(long authorUserId) {
        this.authorUserId = authorUserId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Lazily creates imageList. The cover and first-image fallbacks read this list in insertion
     * order.
     */
    public void addImage(MediaUrl image) {
        if (image != null) {
            if (imageList == null) {
                imageList = new ArrayList<>();
            }
            imageList.add(image);
        }
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public boolean isTitleCard() {
        return cardType == 3;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /**
     * Returns the first non-null child whose cardType matches, scanning in insertion order. It
     * returns null when children is unset, empty or has no match. Only direct children are
     * checked, not their own children.
     */
    public FeedData findImageCard() {
        List<FeedData> children = this.children;
        if (children != null) {
            for (FeedData child : children) {
                if (child != null && child.isImageCard()) {
                    return child;
                }
            }
        }
        return null;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setUserItem(UserItem userItem) {
        this.userItem = userItem;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Same scan as findImageCard, for the video card code; with two video children the earlier one
     * wins.
     */
    public FeedData findVideoCard() {
        List<FeedData> children = this.children;
        if (children != null) {
            for (FeedData child : children) {
                if (child != null && child.isVideoCard()) {
                    return child;
                }
            }
        }
        return null;
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public void setAdData(AdData adData) {
        this.adData = adData;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    /**
     * Same scan, for the title card code. An item may hold image, title and video children at
     * once, and each finder returns its own.
     */
    public FeedData findTitleCard() {
        List<FeedData> children = this.children;
        if (children != null) {
            for (FeedData child : children) {
                if (child != null && child.isTitleCard()) {
                    return child;
                }
            }
        }
        return null;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public List<FeedData> getChildren() {
        return children;
    }

    public void setRawJson(JSONObject rawJson) {
        this.rawJson = rawJson;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * The checks isDrawAdType, isAdType, isSmallVideoType, isVideoType and isNormalType each
     * compare feedType with a distinct fixed code, so at most one of them is true for any item.
     */
    public boolean isDrawAdType() {
        return getFeedType() == 1871;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public void setDisliked(boolean disliked) {
        this.disliked = disliked;
    }

    public String getShareImage() {
        return shareImage;
    }

    public boolean hasPlayerHandle() {
        return playerHandle != null;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    // Prefers the aspect ratio label, falling back to the first image's url
    public String getFirstImageUrl() {
        // Only a null label falls through to the image list. An empty label is returned as is,
        // unlike getDisplayCoverUrl, which treats empty like null.
        String url;
        if (getAspectRatio() != null) {
            url = getAspectRatio().getLabel();
        } else {
            url = null;
        }
        // Example: with no aspect ratio and images with urls "a" then "b", the result is "a". With
        // an aspect ratio whose label is "x", the images are not read.
        return url == null && getImageList() != null && !getImageList().isEmpty() ? getImageList().get(0).getUrl() : url;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public int getCoverWidth() {
        return coverWidth;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public boolean isShown() {
        return shown;
    }

    public int getCoverHeight() {
        return coverHeight;
    }

    /**
     * One-way: no method clears shown, so an item stays marked once shown.
     */
    public void markShown() {
        shown = true;
    }

    public List<MediaUrl> getImageList() {
        return imageList;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public List<KeyValue> getTags() {
        return tags;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public UserItem getUserItem() {
        return userItem;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }

    public AdData getAdData() {
        return adData;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getAuthorId() {
        return authorId;
    }

    public boolean hasAuthor() {
        return getAuthor() != null;
    }

    public void setCommentEnabled(boolean commentEnabled) {
        this.commentEnabled = commentEnabled;
    }

    public boolean isRead() {
        return read;
    }

    public Author getAuthor() {
        return author;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isReported() {
        return reported;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public boolean isDisliked() {
        return disliked;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public int getFeedType() {
        return feedType;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public boolean isBlocked() {
        return blocked;
    }

    // Cover url, else the aspect ratio label, else the first non-empty image url
    public String getDisplayCoverUrl() {
        // A non-empty cover url wins outright; each later step runs only while url is still null
        // or empty.
        String url = getCoverUrl();
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        if (TextUtils.isEmpty(url) && getAspectRatio() != null) {
            url = getAspectRatio().getLabel();
        }
        if (TextUtils.isEmpty(url) && getImageList() != null) {
            // Walks the images in order, skipping null entries, and stops at the first non-empty
            // url; for images [null, "", "b"] the result is "b". If none qualifies, the last value
            // seen is returned, which may be an empty string rather than null.
            Iterator<MediaUrl> iterator = getImageList().iterator();
            do {
                if (!iterator.hasNext()) {
                    return url;
                }
                MediaUrl image = iterator.next();
                if (image != null) {
                    url = image.getUrl();
                }
            } while (TextUtils.isEmpty(url));
        }
        return url;
    }

    public boolean isAdType() {
        return getFeedType() == 1870;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public JSONObject getExtraJson() {
        return extraJson;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getItemId() {
        return itemId;
    }

    public boolean isFavorited() {
        return favorited;
    }

    /**
     * liked, favorited and followed are plain flags; toggling them does not change likeCount or
     * the other counts.
     */
    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getBuryCount() {
        return buryCount;
    }

    public boolean isFollowed() {
        return followed;
    }

    public boolean isSmallVideoType() {
        return getFeedType() == 49;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCoverWidth(int coverWidth) {
        this.coverWidth = coverWidth;
    }

    public String getSummary() {
        return summary;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public void setFavorited(boolean favorited) {
        this.favorited = favorited;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    // "置顶保护" label marks pin-protected items
    public boolean isPinProtected() {
        // Calling equals on the constant lets a null label return false. The match is exact and
        // case-sensitive.
        return "\u7f6e\u9876\u4fdd\u62a4".equals(label);
    }

    public boolean isNormalType() {
        return getFeedType() == 0;
    }

    public boolean isCommentEnabled() {
        return commentEnabled;
    }

    public String getContentType() {
        // Decided by the video flag alone, not by feedType or cardType.
        return video ? "video" : "text";
    }

    public void setCoverHeight(int coverHeight) {
        this.coverHeight = coverHeight;
    }

    public long getGroupId() {
        return groupId;
    }

    public int getPositionIndex() {
        return positionIndex;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public long getAuthorUserId() {
        return authorUserId;
    }

    public int getAdIndex() {
        return adIndex;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public String getVideoId() {
        return videoId;
    }

    @Nullable
    public PlayerHandle getPlayerHandle() {
        return playerHandle;
    }

    public boolean isVideoType() {
        return getFeedType() == 48;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public JSONObject getRawJson() {
        return rawJson;
    }

    public boolean isVideo() {
        // The video flag is independent of feedType, so isVideo and isVideoType can disagree.
        return video;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    /**
     * Replaces the -1 default; the type predicates read this value through getFeedType on every
     * call.
     */
    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    // Duration from the ad data, else the aspect ratio, else the stored value
    public int getDuration() {
        // AdData wins even when an aspect ratio is set, and the stored duration is read only when
        // both are null. Values are truncated toward zero: a ratio of 1.78 gives 1, and an ad
        // duration of 15.9 gives 15.
        AdData ad = adData;
        if (ad != null) {
            return Float.valueOf(ad.getDuration()).intValue();
        }
        AspectRatio ratio = aspectRatio;
        if (ratio != null) {
            return Float.valueOf(ratio.getRatio()).intValue();
        }
        return duration;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setExtraJson(JSONObject extraJson) {
        this.extraJson = extraJson;
    }

    public void setPositionIndex(int positionIndex) {
        this.positionIndex = positionIndex;
    }

    public String getSource() {
        return source;
    }

    public void setOriginal(boolean original) {
        this.original = original;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public long getVideoSize() {
        // The stored size wins when it is positive. AdData's size is used only when an ad is
        // present and the stored value is 0 or negative. Example: videoSize 0 with an ad of size
        // 2048 gives 2048, while videoSize 500 gives 500 whatever the ad says.
        AdData ad = adData;
        if (ad != null && videoSize <= 0L) {
            return ad.getVideoSize();
        }
        return videoSize;
    }

    /**
     * Drives isImageCard, isTitleCard and isVideoCard, and therefore which child each find method
     * returns.
     */
    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setAdIndex(int adIndex) {
        this.adIndex = adIndex;
    }

    public void setScore(float score) {}

    public void setRank(int rank) {}

    public void setLevel(int level) {}

    public void setFavorCount(int favorCount) {
        this.favorCount = favorCount;
    }

    /** The dislike dialog offers the item's tags as reasons, so it needs at least one. */
    public boolean canShowDislikeDialog() {
        // getTags hands back the live list, so a caller that clears it makes this false even
        // though tags is non-null.
        return tags != null && !tags.isEmpty();
    }

    /** The author as a user the viewer may follow or block. */
    public com.bytedance.sdk.dp.core.model.UserItem getUser() {
        return user;
    }

    public void setUser(com.bytedance.sdk.dp.core.model.UserItem user) {
        this.user = user;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean isFallback() {
        return fallback;
    }

    public void setFallback(boolean fallback) {
        this.fallback = fallback;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public String getCategoryServer() {
        return categoryServer;
    }

    public void setCategoryServer(String categoryServer) {
        this.categoryServer = categoryServer;
    }

    /**
     * These three start at 0; only cursor and groupSource have setters here.
     */
    private long cursor;
    private int layoutType;
    private int groupSource;

    /** Where the next page of a cursor-paged list (an author's videos) starts after this item. */
    public long getCursor() {
        return cursor;
    }

    public void setCursor(long cursor) {
        this.cursor = cursor;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public int getGroupSource() {
        return groupSource;
    }

    public void setGroupSource(int groupSource) {
        this.groupSource = groupSource;
    }

    /** Whether the item came in a list feed rather than opened on its own. */
    public boolean isInFeed() {
        return inFeed;
    }

    /** Whether the item is the one the user opened, rather than one loaded after it. */
    public boolean isRoot() {
        return root;
    }

    /** How many items were shown since the opened (root) one. */
    public int getImprCountFromRoot() {
        return imprCountFromRoot;
    }

    public boolean hasCompilation() {
        return compilation != null;
    }

    /** The mix (compilation) the item belongs to. */
    public AuthorData getCompilation() {
        return compilation;
    }

    public boolean hasExtraParams() {
        // True when either map is set, even if it is empty. Callers still need to null-check each
        // map separately.
        return primaryExtra != null || secondaryExtra != null;
    }

    public Map<String, Object> getPrimaryExtra() {
        return primaryExtra;
    }

    public Map<String, Object> getSecondaryExtra() {
        return secondaryExtra;
    }
}
