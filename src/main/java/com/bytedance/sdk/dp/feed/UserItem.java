/*
 * Holds playback settings for one source: an id and name, three urls, bitrate, quality, buffer
 * size, codec, format, looping and auto-play flags, a retry counter and a prepared flag. Every
 * setter stores its value without checks. No method here chooses between the urls or changes state
 * on its own, so selection and retry logic are left to the callers.
 */
package com.bytedance.sdk.dp.feed;

public class UserItem {
    private String sourceId;
    private String sourceName;
    private boolean autoPlay;
    private int bitrate;
    private int quality;
    private int bufferSize;
    private String codec;
    private String format;
    /**
     * cdnUrl, backupUrl and playUrl are independent; setting one does not clear or fill another.
     */
    private String cdnUrl;
    private String backupUrl;
    private boolean looping;
    private String playUrl;
    /**
     * Starts at 0 and changes only through setRetryCount, so a caller counting attempts must read
     * the value, add to it and set it back.
     */
    private int retryCount = 0;
    /**
     * Starts false and changes only through setPrepared; nothing here resets it when a url
     * changes.
     */
    private boolean prepared = false;

    public String getCdnUrl() {
        return cdnUrl;
    }

    public String getBackupUrl() {
        return backupUrl;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean isLooping() {
        return looping;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setCodec(String codec) {
        this.codec = codec;
    }

    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public int getQuality() {
        return quality;
    }

    public void setCdnUrl(String cdnUrl) {
        this.cdnUrl = cdnUrl;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public void setBackupUrl(String backupUrl) {
        this.backupUrl = backupUrl;
    }

    public String getCodec() {
        return codec;
    }

    public String getFormat() {
        return format;
    }

    public void onTimeoutChanged(long timeoutMs) {
    }

    public void onSeekEnabledChanged(boolean enabled) {
    }

    public void onFrameRateChanged(int frameRate) {
    }
}
