package com.jd.ad.sdk.request;

import com.jd.ad.sdk.constant.AdConstants;

import org.json.JSONObject;

/** One ad request as AdBase builds it; the loader and the splash presenter read it. */
public class AdDisplayConfig {

    public JSONObject styleConfig;
    public JSONObject mediaSpec;
    public float width;
    public float height;
    public int skipTime;
    public boolean supportDeepLink;
    public boolean hideClose;
    public AdConstants.AdType adType;
    public String requestId;

    public String getSessionId() {
        return requestId;
    }

    public String getPlacementId() {
        return styleConfig == null ? null : styleConfig.optString("pid", null);
    }

    /** "pid.tag": the placement id tagged with this request's id. */
    public String getStoreId() {
        return getPlacementId() + "." + requestId;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public static class Builder {
        private final AdDisplayConfig config = new AdDisplayConfig();

        public Builder setStyleConfig(JSONObject styleConfig) {
            config.styleConfig = styleConfig;
            return this;
        }

        public Builder setMediaSpec(JSONObject mediaSpec) {
            config.mediaSpec = mediaSpec;
            return this;
        }

        public Builder setSize(float width, float height) {
            config.width = width;
            config.height = height;
            return this;
        }

        public Builder setSkipTime(int skipTime) {
            config.skipTime = skipTime;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            config.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setHideClose(boolean hideClose) {
            config.hideClose = hideClose;
            return this;
        }

        public Builder setAdType(AdConstants.AdType adType) {
            config.adType = adType;
            return this;
        }

        public Builder setRequestId(String requestId) {
            config.requestId = requestId;
            return this;
        }

        public AdDisplayConfig build() {
            return config;
        }
    }
}
