/*
 * Holds media metadata: pixel dimensions, cover URL, author and title. Each field is set and read
 * through plain accessors.
 */
package com.bytedance.sdk.dp.model;

import com.bytedance.sdk.dp.core.net.ApiResponse;

public class MediaInfo extends ApiResponse<Object> {
    /**
     * Width and height default to 0 until set, so a 0 may mean the size was never parsed.
     */
    private int width;
    private int height;
    private String coverUrl;
    private String author;
    private String title;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthor() {
        return author;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
