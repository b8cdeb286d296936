/*
 * Stores a share title, url, image and text as given. FeedData keeps its own shareTitle, shareUrl
 * and shareImage fields beside a ShareInfo reference, and nothing in these classes copies between
 * them, so a caller must update both.
 */
package com.bytedance.sdk.dp.feed;

public class ShareInfo {
    private String shareTitle;
    private String shareUrl;
    private String shareImage;
    private String shareText;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }
}
