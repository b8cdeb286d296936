/* Stand-in for the Umeng analytics SDK (com.umeng), which no registry serves: keeps nothing. */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
    }
}
