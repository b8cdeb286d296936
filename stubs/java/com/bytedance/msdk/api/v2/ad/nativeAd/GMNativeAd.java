/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.GMAd;
import com.bytedance.msdk.api.v2.GMDislikeCallback;

/**
 * One native express ad. render() makes its view (a plain labelled panel), reports it rendered at
 * its size and then shown.
 */
public class GMNativeAd extends GMAd {
    private GMNativeExpressAdListener listener;
    private View expressView;

    GMNativeAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public boolean hasDislike() {
        return true;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void render() {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x55, 0x77, 0xaa));
        view.setMinHeight((int) (80 * context.getResources().getDisplayMetrics().density));
        expressView = view;
        GMNativeExpressAdListener l = listener;
        play(0, l::onAdClick, () -> l.onRenderSuccess(-1, -2), l::onAdShow);
    }

    public View getExpressView() {
        return expressView;
    }
}
