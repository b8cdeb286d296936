/*
 * Ad-task callback that calls NewsActivity.requestRedEnvelope with the stored dialog when the ad
 * closes and also when it fails, so the red-envelope request runs either way.
 */
package www.lxs.dkrd.view.activity;

import android.app.AlertDialog;

import api.TaskManager;

/**
 * NewsActivity 的广告回调，结束后交给 NewsActivity 处理对话框
 */
class NewsDialogCallback extends TaskManager.ApiCallback {
    final NewsActivity activity;
    final AlertDialog dialog;

    NewsDialogCallback(NewsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAdClose() {
        activity.requestRedEnvelope(dialog);
    }

    @Override
    public void onAdFail() {
        activity.requestRedEnvelope(dialog);
    }
}
