/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.view.View;

public interface GMNativeExpressAdListener {
    void onAdClick();

    void onRenderFail(View view, String msg, int code);

    void onAdShow();

    void onRenderSuccess(float width, float height);
}
