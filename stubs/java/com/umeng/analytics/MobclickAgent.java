package com.umeng.analytics;

import android.content.Context;

/** Stand-in for Umeng analytics (not served by a registry): events are counted nowhere. */
public class MobclickAgent {

    public static void onEvent(Context context, String event) {
    }
}
