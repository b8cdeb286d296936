/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2;

public class GMAdConstant {
    /** Whether a custom adapter's ad can still be shown. */
    public enum AdIsReadyStatus {
        AD_IS_READY, AD_IS_EXPIRED
    }
}
