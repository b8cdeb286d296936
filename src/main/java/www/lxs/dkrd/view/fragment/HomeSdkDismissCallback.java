/*
 * On a successful server reply for the home fragment's dialog, clears the global AppConfig
 * redEnvelopeShown and dialogShowing flags, asks the fragment to reload the envelope state, then
 * dismisses the dialog.
 */
package www.lxs.dkrd.view.fragment;

import android.app.AlertDialog;
import android.util.ArrayMap;

import www.lxs.dkrd.config.AppConfig;
import www.lxs.dkrd.net.HttpCallback;

class HomeSdkDismissCallback extends HttpCallback {
    final HomeSdkFragment homeFragment;

    final AlertDialog dialog;

    HomeSdkDismissCallback(HomeSdkFragment fragment, AlertDialog dialog2) {
        this.homeFragment=fragment;
        this.dialog=dialog2;
    }

    @Override
    public void onSuccess(ArrayMap<String, Object> map) {
        AppConfig.redEnvelopeShown=false;
        AppConfig.dialogShowing=false;
        this.homeFragment.loadRedEnvelopeState();
        this.dialog.dismiss();
    }
}
