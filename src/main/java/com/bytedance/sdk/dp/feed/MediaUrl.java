/*
 * Describes one image: a main url, a backup url, pixel width and height, and a list of extra urls
 * built through addUrl.
 */
package com.bytedance.sdk.dp.feed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class MediaUrl {
    private String url;
    private String backupUrl;
    /**
     * Both dimensions start at 0 until set.
     */
    private int width;
    private int height;
    private List<String> urlList;

    public String getUrl() {
        return url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBackupUrl() {
        return backupUrl;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setBackupUrl(String backupUrl) {
        this.backupUrl = backupUrl;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Skips null and empty strings via TextUtils.isEmpty, creates the list on the first accepted
     * url, and keeps duplicates.
     */
    public void addUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (urlList == null) {
                urlList = new ArrayList<>();
            }
            urlList.add(url);
        }
    }

    public int getHeight() {
        return height;
    }
}
