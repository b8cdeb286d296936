/*
 * Sends the ad_show_success_view tracking event at most once, guarded by a boolean flag in shared
 * preferences. The page type, ad type and page source go into the event's extras map.
 */
package com.meltara.speech.util;

import android.content.SharedPreferences;

import app.net.EventTracker;

import java.util.HashMap;
import java.util.Map;

public class AdShowReporter {

    public static void reportAdShowSuccess(String adType, String pageType, String pageSource) {
        boolean hasReport = PrefsHelper.getPrefs().getBoolean("key_is_upload_ad_show_success" , false);
        if (!hasReport) {
            // The flag is stored with apply() before the event is tracked. Every later call, in
            // this run or a later one, then reads true and returns at once.
            SharedPreferences prefs = PrefsHelper.getPrefs();
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean("key_is_upload_ad_show_success" , true);
            edit.apply();

            Map<String, String> extras = new HashMap<>();

            extras.put("pageType", pageType);
            extras.put("adType", adType);
            extras.put("pageSource", pageSource);

            EventTracker.track("ad_show_success_view", extras);
        }
    }
}
