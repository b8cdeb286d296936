/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomBaseAdapter;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The mediation entry point. initialize() loads the config (the app's local config stands for the
 * remote one), starts each custom network it names once ({@code custom_adn}: the adapter classes,
 * the network's {@code app_id}, its {@code ad_units} with the network's {@code slot_id} for each
 * and whether the adapter bids, {@code bidding_type} 1) and tells the registered callbacks; until
 * then configLoadSuccess() is false.
 */
public class GMMediationAdSdk {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<GMSettingConfigCallback> CALLBACKS = new ArrayList<>();
    /** The names of the custom networks that reported they started. */
    private static final Set<String> NETWORKS = new HashSet<>();
    private static GMAdConfig config;
    private static AdError nextFailure;
    private static boolean clickOnShow;

    public static void initialize(Context context, GMAdConfig adConfig) {
        config = adConfig;
        JSONArray networks = networks();
        for (int i = 0; i < networks.length(); i++) {
            JSONObject network = networks.optJSONObject(i);
            if (!NETWORKS.contains(network.optString("name"))) {
                GMCustomAdapterConfiguration start = create(network.optString("config_class"));
                start.initializeADN(context, new GMCustomInitConfig(network.optString("app_id")), new HashMap<>());
                if (start.isInitialized()) {
                    NETWORKS.add(network.optString("name"));
                }
            }
        }
        MAIN.post(() -> {
            List<GMSettingConfigCallback> waiting;
            synchronized (CALLBACKS) {
                waiting = new ArrayList<>(CALLBACKS);
            }
            for (GMSettingConfigCallback callback : waiting) {
                callback.configLoad();
            }
        });
    }

    public static boolean configLoadSuccess() {
        return config != null;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        synchronized (CALLBACKS) {
            CALLBACKS.add(callback);
        }
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        synchronized (CALLBACKS) {
            CALLBACKS.remove(callback);
        }
    }

    /** Nothing to load ahead: every load of the stand-in fills at once. */
    public static void preload(Activity activity, List<GMPreloadRequestInfo> requests, int parallelNum, int requestIntervalS) {
    }

    /** A test's own call: the next ad request fails with this error. */
    public static void failNextRequest(int code, String message) {
        nextFailure = new AdError(code, message);
    }

    /** A test's own call: a shown ad also reports the user's click on it. */
    public static void setClickOnShow(boolean click) {
        clickOnShow = click;
    }

    static AdError takeFailure() {
        AdError failure = nextFailure;
        nextFailure = null;
        return failure;
    }

    static boolean clickOnShow() {
        return clickOnShow;
    }

    static void post(Runnable runnable, long delay) {
        MAIN.postDelayed(runnable, delay);
    }

    /**
     * A new adapter of this kind for an ad unit that the config gives a started custom network, set
     * to the network's slot id for it; null for other units, which the stand-in fills itself.
     */
    static <T extends GMCustomBaseAdapter> T customAdapter(String adUnitId, String kind) {
        JSONArray networks = networks();
        for (int i = 0; i < networks.length(); i++) {
            JSONObject network = networks.optJSONObject(i);
            JSONObject units = network.optJSONObject("ad_units");
            if (units != null && units.has(adUnitId) && NETWORKS.contains(network.optString("name"))) {
                JSONObject unit = units.optJSONObject(adUnitId);
                T adapter = create(network.optString(kind));
                adapter.setServiceConfig(new GMCustomServiceConfig(unit.optString("slot_id"), unit.optInt("bidding_type")));
                return adapter;
            }
        }
        return null;
    }

    private static JSONArray networks() {
        JSONObject local = config == null ? null : config.customLocalConfig;
        JSONArray networks = local == null ? null : local.optJSONArray("custom_adn");
        return networks == null ? new JSONArray() : networks;
    }

    /** An adapter class the config names, made as the mediation layer makes it: by reflection. */
    @SuppressWarnings("unchecked")
    private static <T> T create(String className) {
        try {
            return (T) Class.forName(className).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the mediation config names no class " + className, e);
        }
    }
}
