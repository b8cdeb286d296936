/*
 * On a successful reply, resets AppConfig's redEnvelopeShown and dialogShowing flags first. Only
 * then does it refresh the red envelope on HomeFragment and dismiss the dialog that triggered the
 * request.
 */
package www.lxs.dkrd.view.fragment;

import android.app.AlertDialog;
import android.util.ArrayMap;

import www.lxs.dkrd.config.AppConfig;
import www.lxs.dkrd.net.HttpCallback;

class HomeStartCallback extends HttpCallback {
    final HomeFragment homeFragment;
    final AlertDialog dialog;

    @Override
    public void onSuccess(ArrayMap<String, Object> map) {
        AppConfig.redEnvelopeShown = false;
        AppConfig.dialogShowing = false;
        homeFragment.refreshRedEnvelope();
        dialog.dismiss();
    }

    HomeStartCallback(HomeFragment taskFragment, AlertDialog alertDialog) {
        homeFragment = taskFragment;
        dialog = alertDialog;
    }
}
