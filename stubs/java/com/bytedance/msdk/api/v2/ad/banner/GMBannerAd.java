/* Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which no registry serves: only the members the app calls. */
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.UIUtils;
import com.bytedance.msdk.api.v2.GMAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

/** A banner: once loaded, its view (a plain labelled strip of the slot's size) can be put on screen. */
public class GMBannerAd extends GMAd {
    private View bannerView;

    public GMBannerAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotBanner slot, GMBannerAdLoadCallback callback) {
        fill(() -> {
            TextView view = new TextView(context);
            view.setText("AD");
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.rgb(0x55, 0x77, 0xaa));
            view.setLayoutParams(new ViewGroup.LayoutParams(UIUtils.dip2px(context, slot.getWidth()), UIUtils.dip2px(context, slot.getHeight())));
            bannerView = view;
            callback.onAdLoaded();
        }, callback::onAdFailedToLoad);
    }

    public View getBannerView() {
        return isReady() ? bannerView : null;
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
