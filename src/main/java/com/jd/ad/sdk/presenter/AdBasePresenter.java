package com.jd.ad.sdk.presenter;

import com.jd.ad.sdk.data.AdSession;
import com.jd.ad.sdk.model.AdMaterial;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Base of the presenters that draw one loaded ad. */
public abstract class AdBasePresenter {

    public final AdSession adSession;

    public AdBasePresenter(AdSession adSession) {
        this.adSession = adSession;
    }

    public static JSONObject getAdm(AdSession adSession) {
        return adSession == null ? null : adSession.adm;
    }

    /** The adm's materials in order; null without an adm. */
    public static List<AdMaterial> getMaterials(JSONObject adm) {
        if (adm == null) {
            return null;
        }
        List<AdMaterial> materials = new ArrayList<>();
        JSONArray array = adm.optJSONArray("materials");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                materials.add(new AdMaterial(item.optString("imageUrl"), item.optString("clickUrl")));
            }
        }
        return materials;
    }
}
