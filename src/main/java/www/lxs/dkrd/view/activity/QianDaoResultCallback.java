/*
 * Sign-in result callback: it shows the withdraw dialog built from the response, reloads sign-in
 * data on QianDaoActivity, then closes the dialog that was open during the request.
 */
package www.lxs.dkrd.view.activity;

import android.app.AlertDialog;
import android.util.ArrayMap;

import www.lxs.dkrd.net.HttpCallback;

/**
 * QianDaoActivity HTTP 回调 - 成功后显示结果对话框并刷新数据
 */
class QianDaoResultCallback extends HttpCallback {
    final QianDaoActivity activity;
    final AlertDialog dialog;

    QianDaoResultCallback(QianDaoActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(ArrayMap<String, Object> result) {
        String withdrawValue = activity.tostring(result.get("amount"));
        String messageStr = activity.tostring(result.get("message"));
        // btn is optional; without it the withdraw dialog is given 0 buttons.
        int buttonCount = result.containsKey("btn") ? activity.parseint(result.get("btn")) : 0;
        activity.showWithdrawDialog(withdrawValue, messageStr, buttonCount);
        activity.loadSignData();
        // Dismissed last, after the result dialog is already up and the reload started.
        dialog.dismiss();
    }
}
