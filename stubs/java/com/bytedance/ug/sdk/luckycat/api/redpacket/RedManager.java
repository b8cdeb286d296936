/*
 * Stand-in for ByteDance's LuckyCat red packet SDK (com.bytedance.ug), which no registry serves: only the members the
 * project calls.
 */
package com.bytedance.ug.sdk.luckycat.api.redpacket;

import android.content.Context;

/** No red packet ships in this build, so there is none to show. */
public enum RedManager {
    INSTANCE;

    public void init(Context context, boolean autoShowRedPacket) {
    }
}
