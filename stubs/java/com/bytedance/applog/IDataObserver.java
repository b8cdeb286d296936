/*
 * Stand-in for ByteDance's AppLog analytics SDK (com.bytedance.applog), which no registry serves: only the members the
 * project calls.
 */
package com.bytedance.applog;

public interface IDataObserver {
    void onIdLoaded(String did, String iid, String ssid);

    void onRemoteIdGet(boolean changed, String oldDid, String newDid, String oldIid, String newIid, String oldSsid, String newSsid);

    void onRemoteConfigGet(boolean changed, org.json.JSONObject config);

    void onRemoteAbConfigGet(boolean changed, org.json.JSONObject config);

    void onAbVidsChange(String vids, String extra);
}
