/*
 * Ad callback that ignores every event and does not keep the owner it is given.
 */
package www.app.view.dialog;

import api.InterstitialAdManager;

class EmptyTaskCallback extends InterstitialAdManager.AdCallback {

    EmptyTaskCallback(RewardDialog owner) {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onFail() {
    }

}
