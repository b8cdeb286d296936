package com.jd.ad.sdk.placement;

import com.jd.ad.sdk.work.JadPlacementParams;

import org.json.JSONException;
import org.json.JSONObject;

/** One placement's config as the ad request sends it: its style (id and size) and media spec. */
public class PlacementConfig {

    private final JSONObject styleConfig = new JSONObject();
    private final JSONObject mediaSpec = new JSONObject();

    public PlacementConfig(JadPlacementParams params) {
        try {
            styleConfig.put("pid", params.getPlacementId()).put("w", params.getWidth()).put("h", params.getHeight());
            mediaSpec.put("mime", "image").put("deeplink", params.isSupportDeepLink());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public JSONObject getStyleConfig() {
        return styleConfig;
    }

    public JSONObject getMediaSpec() {
        return mediaSpec;
    }
}
