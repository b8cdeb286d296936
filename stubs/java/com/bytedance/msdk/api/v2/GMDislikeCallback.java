/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2;

/** Told what the user does with an ad's dislike menu. */
public interface GMDislikeCallback {
    void onShow();

    void onSelected(int position, String value);

    void onCancel();

    void onRefuse();
}
