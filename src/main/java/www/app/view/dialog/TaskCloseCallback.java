/*
 * Finishes DeiFenDialog when its interstitial ad closes or fails, and clears the vibrate flag when
 * the ad shows or closes.
 */
package www.app.view.dialog;

import api.InterstitialAdManager;
import www.lxs.dkrd.config.AppConfig;

class TaskCloseCallback extends InterstitialAdManager.AdCallback {
    final DeiFenDialog owner;

    TaskCloseCallback(DeiFenDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onShow() {
        AppConfig.vibrateEnabled = false;
    }

    @Override
    public void onClose() {
        AppConfig.vibrateEnabled = false;
        owner.finish();
    }

    @Override
    public void onFail() {
        owner.finish();
    }

}
