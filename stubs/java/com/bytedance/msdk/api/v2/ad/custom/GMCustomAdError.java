/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2.ad.custom;

import com.bytedance.msdk.api.AdError;

/** A failure a custom adapter reports. */
public class GMCustomAdError extends AdError {
    public GMCustomAdError(int code, String message) {
        super(code, message);
    }
}
