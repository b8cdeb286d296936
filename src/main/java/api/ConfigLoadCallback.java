/*
 * Fetches an ad slot for the owning NativeAdView from the server and then starts its ad load.
 * Loading happens right away if the mediation SDK config is already loaded, or later through the
 * owner's configCallback.
 */
package api;

import android.content.Context;
import android.util.ArrayMap;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import download.AppHelper;
import www.lxs.dkrd.net.HttpCallback;

class ConfigLoadCallback extends HttpCallback {
    final NativeAdView owner;

    ConfigLoadCallback(NativeAdView nativeAdView) {
        this.owner = nativeAdView;
    }

    @Override
    public void onError(ArrayMap<String, Object> arrayMap, Context context) {
        int i;
        // A response without a code is treated as -1, which falls through to the slot-clearing
        // path; a non-numeric code makes parseInt throw NumberFormatException.
        if (arrayMap.containsKey("code")) {
            i = Integer.parseInt(String.valueOf(arrayMap.get("code")));
        } else {
            i = -1;
        }
        // Only these two codes go to the base error handling and stop. Every other failure still
        // goes on to load, with the slot id cleared.
        if (i == 40303 || i == 40304) {
            super.onError(arrayMap, context);
            return;
        }
        this.owner.slotId = "";
        // If the config is not loaded yet, the owner's configCallback is registered so that loadAd
        // runs once the config arrives.
        if (GMMediationAdSdk.configLoadSuccess()) {
            this.owner.loadAd();
        } else {
            GMMediationAdSdk.registerConfigCallback(this.owner.configCallback);
        }
    }

    @Override
    public void onSuccess(ArrayMap<String, Object> arrayMap) {
        // A response that lacks the field, or holds an empty value, ends here and nothing is
        // loaded.
        if (!arrayMap.containsKey("") || AppHelper.isEmptyString(String.valueOf(arrayMap.get("")))) {
            return;
        }
        this.owner.trackId = String.valueOf(arrayMap.get(""));
        this.owner.slotId = String.valueOf(arrayMap.get(""));
        if (GMMediationAdSdk.configLoadSuccess()) {
            this.owner.loadAd();
        } else {
            GMMediationAdSdk.registerConfigCallback(this.owner.configCallback);
        }
    }
}
