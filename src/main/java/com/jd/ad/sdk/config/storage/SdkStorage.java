package com.jd.ad.sdk.config.storage;

import com.jd.ad.sdk.util.SharedPrefs;

/** The SDK's stored settings (the app id...), in the "jadyunsdk" preferences. */
public class SdkStorage {
    public static final SharedPrefs preferences = SharedPrefs.getInstance("jadyunsdk");
}
