/*
 * Collects device identifiers: a comma-joined list of telephony IDs, an OAID fetched
 * asynchronously and merged into a locally stored CSV of IDs, a UUID cached from
 * DeviceUuidProvider, and a SIM-presence check. oaid and deviceId are volatile statics shared
 * across threads, filled lazily under the class lock with double-checked tests. getOaid passes its
 * value to an optional callback, either at once or when the fetch finishes. Its return value is
 * only what is cached at call time.
 */
package com.meltara.speech.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;

import com.meltara.speech.voicereadsdk.oaid.IGetter;
import com.meltara.speech.voicereadsdk.oaid.impl.OAIDFactory;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class DeviceIdUtils {

    /**
     * null means no fetch has finished yet, and an empty string marks a failed fetch. Once
     * non-null, the value is never fetched again.
     */
    public static volatile String oaid;
    public static volatile String deviceId;

    /**
     * Each lookup is wrapped separately, so one missing method or denied permission does not stop
     * the rest. A value is appended only if its text is not already contained in the buffer. For
     * example, device ID A and slot-0 result A give "A", and a slot-1 result B then makes it
     * "A,B". If every lookup fails, the result is an empty string.
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceIds(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        StringBuilder sb = new StringBuilder();
        try {
            String device_id = tm.getDeviceId();
            if (device_id != null) {
                sb.append(device_id);
            }
        } catch (Exception ignored) {}

        // 双卡
        try {
            // getImei(int) is found by reflection, so where it does not exist the exception is
            // swallowed and nothing is added.
            Method getImeiMethod = tm.getClass().getMethod("getImei", int.class);
            String imsi = (String) getImeiMethod.invoke(tm, 0);
            if (imsi != null && !sb.toString().contains(imsi)) {
                sb.append(",").append(imsi);
            }
        } catch (Exception ignored) {}

        try {
            Method getImeiMethod = tm.getClass().getMethod("getImei", int.class);
            String imei = (String) getImeiMethod.invoke(tm, 1);
            if (imei != null && !sb.toString().contains(imei)) {
                sb.append(",").append(imei);
            }
        } catch (Exception ignored) {}


        // getDeviceId(int) is then queried for slots 1 and 2, again by reflection and with the
        // same duplicate check.
        TelephonyManager tmn = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // 双卡
        try {
            Method imsiMethod = tmn.getClass().getMethod("getDeviceId", int.class);
            String secondId = (String) imsiMethod.invoke(tmn, 1);
            if (secondId != null && !sb.toString().contains(secondId)) {
                sb.append(",").append(secondId);
            }
        } catch (Exception ignored) {}

        // 三卡
        try {
            Method imsiMethod = tmn.getClass().getMethod("getDeviceId", int.class);
            String secondId = (String) imsiMethod.invoke(tmn, 2);
            if (secondId != null && !sb.toString().contains(secondId)) {
                sb.append(",").append(secondId);
            }
        } catch (Exception ignored) {}

        return sb.toString();
    }

    /**
     * 获取oaid设备id
     *
     * @param context
     * @return oaid，尚未获取到时返回空字符串
     */
    public static String getOaid(Context context, final ValueCallback<String> callback) {

        // Double-checked: the outer test skips the lock once a value is cached, and the inner one
        // stops a second thread from starting a fetch after a value has arrived.
        if (oaid == null) {
            boolean async = false;
            synchronized (DeviceIdUtils.class) {
                if (oaid == null) {
                    // The IGetter callbacks may run later on another thread. Either outcome sets
                    // oaid and then notifies the callback.
                    OAIDFactory.create(context).doGet(new IGetter() {
                        @Override
                        public void onOAIDGetComplete(String value) {

                            try {
                                // An empty value skips storage but is still cached and delivered
                                // below.
                                if (!TextUtils.isEmpty(value)) {
                                    // With read permission, the internal and external CSV lists
                                    // count as the same when they have equal size and every
                                    // internal ID is in the external list.
                                    if (PermissionUtils.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                        List<String> externalIdList = LocalIdStorage.splitCsv(LocalIdStorage.readExternalId());
                                        List<String> internalIdList = LocalIdStorage.splitCsv(LocalIdStorage.readInternalId(context));
                                        boolean isSame = false;
                                        if (internalIdList.size() == externalIdList.size()) {
                                            isSame = true;
                                            for (String id : internalIdList) {
                                                if (!externalIdList.contains(id)) {
                                                    isSame = false;
                                                    break;
                                                }
                                            }
                                        }
                                        // Writing is skipped only when the lists match and already
                                        // hold the value. Otherwise the union is saved: external
                                        // IDs first, then unseen internal IDs, then the value. For
                                        // example, external [a], internal [a,b] and value c give
                                        // [a,b,c] for joinCsv.
                                        boolean needSave = true;
                                        if (isSame) {
                                            if (internalIdList.contains(value)) {
                                                needSave = false;
                                            }
                                        }
                                        if (needSave) {
                                            List<String> allList = new ArrayList<>(externalIdList);
                                            for (String id : internalIdList) {
                                                if (!allList.contains(id)) {
                                                    allList.add(id);
                                                }
                                            }
                                            if (!allList.contains(value)) {
                                                allList.add(value);
                                            }
                                            String savedExternalIdStr = LocalIdStorage.joinCsv(allList);
                                            LocalIdStorage.saveId(context, savedExternalIdStr);
                                        }
                                    } else {
                                        // Without permission, only the internal list is read, and
                                        // it is rewritten only when the value is new to it.
                                        List<String> internalIdList = LocalIdStorage.splitCsv(LocalIdStorage.readInternalId(context));
                                        if (!internalIdList.contains(value)) {
                                            internalIdList.add(value);
                                            String savedInternalIdStr = LocalIdStorage.joinCsv(internalIdList);
                                            LocalIdStorage.saveId(context, savedInternalIdStr);
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            // Reached whether or not storage succeeded, so a storage failure never
                            // blocks caching or the callback.
                            Log.i("MyLogger", "onOAIDGetComplete: " + value);
                            oaid = value;
                            if (callback != null) {
                                callback.onReceiveValue(oaid);
                            }
                        }

                        @Override
                        public void onOAIDGetError(Exception error) {
                            Log.i("MyLogger", "onOAIDGetError");
                            // Set to an empty string, not null, so later calls skip the fetch and
                            // receive "" at once.
                            oaid = "";
                            if (callback != null) {
                                callback.onReceiveValue(oaid);
                            }
                        }
                    });

                    // Set only when this thread started the fetch, so the callback fires from
                    // IGetter instead of below.
                    async = true;
                }
            }

            // Reached only when oaid was filled between the two null checks, so the callback gets
            // that value.
            if (!async && callback != null) {
                callback.onReceiveValue(oaid);
            }
        } else if (callback != null) {
            callback.onReceiveValue(oaid);
        }

        // On a first call this is "" unless the fetch completed synchronously. Callers that need
        // the real value should use the callback.
        return oaid == null ? "" : oaid;
    }

    /**
     * Unlike oaid, an empty deviceId counts as missing, so an empty result from DeviceUuidProvider
     * is requested again on the next call.
     */
    public static String getCachedDeviceId(Context context) {

        if (TextUtils.isEmpty(deviceId)) {
            synchronized (DeviceIdUtils.class) {
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = DeviceUuidProvider.getDeviceUuid(context);
                }
            }
        }

        return deviceId;
    }

    /**
     * Only SIM_STATE_UNKNOWN and SIM_STATE_ABSENT count as no card; every other state returns
     * true. Any throwable gives false.
     */
    public static boolean hasSimCard(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int simState = manager.getSimState();//获取SIM卡状态
            switch (simState) {
                case TelephonyManager.SIM_STATE_UNKNOWN://未知
                case TelephonyManager.SIM_STATE_ABSENT://没有sim卡
                    return false;
                default:
                    return true;
            }
        } catch (Throwable e) {
        }

        return false;
    }
}
