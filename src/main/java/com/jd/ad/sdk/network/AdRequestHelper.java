package com.jd.ad.sdk.network;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.jd.ad.sdk.config.storage.SdkStorage;
import com.jd.ad.sdk.model.JadNativeSlot;
import com.jd.ad.sdk.request.AdDisplayConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** The ad server's URL for a placement and the JSON bodies of the express and native requests. */
public class AdRequestHelper {

    public static final String AD_URL = "https://jad.ad.example/jad/ad";

    /** Null for an empty placement id: there is no ad to ask for. */
    public static String getAdUrl(String placementId) {
        return TextUtils.isEmpty(placementId) ? null : AD_URL + "?pid=" + Uri.encode(placementId);
    }

    public static byte[] buildExpressBody(Context context, AdDisplayConfig slot, String storeId) throws JSONException {
        JSONObject body = base(context, slot.getPlacementId(), storeId, slot.adType.ordinal(), slot.getWidth(), slot.getHeight());
        body.put("style", slot.styleConfig).put("media", slot.mediaSpec).put("skip", slot.getSkipTime());
        return body.toString().getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] buildNativeBody(Context context, JadNativeSlot slot, String sessionId) throws JSONException {
        JSONObject body = base(context, slot.getPlacementId(), sessionId, slot.getAdType(), slot.getWidth(), slot.getHeight());
        return body.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static JSONObject base(Context context, String placementId, String sessionId, int adType,
                                   float width, float height) throws JSONException {
        return new JSONObject()
                .put("appId", SdkStorage.preferences.get("AppId", String.class))
                .put("bundle", context.getPackageName())
                .put("pid", placementId)
                .put("sid", sessionId)
                .put("adType", adType)
                .put("w", width)
                .put("h", height);
    }
}
