package com.bytedance.sdk.dp.net.client;

import com.bytedance.sdk.dp.utils.LG;

/**
 * Logs how long the network steps take.
 */
public final class NetMonitor {

    private NetMonitor() {
    }

    public static void record(String step, long durationMs) {
        LG.d("NetMonitor", step + " " + durationMs + "ms");
    }
}
