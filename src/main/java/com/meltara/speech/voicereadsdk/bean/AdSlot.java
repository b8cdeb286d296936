package com.meltara.speech.voicereadsdk.bean;

/**
 * Where and for whom the host asks for an advert.
 */
public class AdSlot {
    private String resourceId;
    private String userId;
    private String mediaUserId;
    private String nickname;

    public String getResourceId() {
        return resourceId;
    }

    public String getUserId() {
        return userId;
    }

    public String getMediaUserId() {
        return mediaUserId;
    }

    public String getNickname() {
        return nickname;
    }

    public static class Builder {
        private final AdSlot adSlot = new AdSlot();

        public Builder resourceId(String resourceId) {
            adSlot.resourceId = resourceId;
            return this;
        }

        /** The host's user: the SDK sends it as both its user and the media user. */
        public Builder setUserId(String userId) {
            adSlot.userId = userId;
            adSlot.mediaUserId = userId;
            return this;
        }

        public AdSlot build() {
            return adSlot;
        }
    }
}
