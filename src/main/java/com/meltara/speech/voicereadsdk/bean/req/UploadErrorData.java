package com.meltara.speech.voicereadsdk.bean.req;

/**
 * An error the SDK reports to its backend. type: 1 recording, 2 crash, 3 download.
 */
public class UploadErrorData {
    public final String adId;
    public final String appId;
    public final String resourceId;
    public final String userId;
    public final String mediaUserId;
    public final String content;
    public final int type;

    public UploadErrorData(String adId, String appId, String resourceId, String userId, String mediaUserId, String content, int type) {
        this.adId = adId;
        this.appId = appId;
        this.resourceId = resourceId;
        this.userId = userId;
        this.mediaUserId = mediaUserId;
        this.content = content;
        this.type = type;
    }
}
