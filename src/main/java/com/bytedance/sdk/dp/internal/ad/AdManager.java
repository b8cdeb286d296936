package com.bytedance.sdk.dp.internal.ad;

import android.text.TextUtils;

import com.bytedance.sdk.dp.IDPAdListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the ad slots each widget registers. No ad network ships with this build, so a slot with a
 * code id that is asked to load reports a fill failure to its listener and no ad is ever held.
 */
public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private final Map<Integer, List<AdSlotParams>> slots = new ConcurrentHashMap<>();
    private final Map<Integer, IDPAdListener> listeners = new ConcurrentHashMap<>();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** Adds the slot (of the given ad type) under its widget's hash. */
    public void register(int adType, AdSlotParams slot, IDPAdListener listener) {
        if (slot == null) {
            return;
        }
        List<AdSlotParams> list = slots.get(slot.getWidgetHash());
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            slots.put(slot.getWidgetHash(), list);
        }
        if (!list.contains(slot)) {
            list.add(slot);
        }
        if (listener != null) {
            listeners.put(slot.getId(), listener);
        }
    }

    public void prepare(int adType, AdSlotParams slot, IDPAdListener listener) {
        register(adType, slot, listener);
    }

    public void preload(AdSlotParams slot, int count) {
        loadAd(slot, count);
    }

    public void loadAd(AdSlotParams slot, int count) {
        if (slot == null || TextUtils.isEmpty(slot.getCodeId())) {
            return;
        }
        IDPAdListener listener = listeners.get(slot.getId());
        if (listener != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("ad_id", slot.getCodeId());
            listener.onDPAdFillFail(map);
        }
    }

    /** The loaded insert ad of the slot; none without an ad network. */
    public InsertAd getInsertAd(AdSlotParams slot) {
        return null;
    }

    public void clearAds(int widgetHash) {
        release(widgetHash);
    }

    public void release(int widgetHash) {
        List<AdSlotParams> list = slots.remove(widgetHash);
        if (list != null) {
            for (AdSlotParams slot : list) {
                listeners.remove(slot.getId());
            }
        }
    }
}
