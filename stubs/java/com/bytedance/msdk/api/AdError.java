/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api;

/** Why an ad failed: a code and a message, read as fields. */
public class AdError {
    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
