/*
 * Claims a video-download task reward when the ad closes. The first close with a non-empty global
 * AppConfig.videoDownTicket posts the video id and that ticket to the server. The success reply
 * dismisses the optional dialog, reloads the reward list and shows a reward dialog whose action
 * re-runs the fragment's onResume. If there is no ticket, a toast asks the user to complete the
 * task.
 */
package www.lxs.dkrd.view.fragment;

import android.app.AlertDialog;
import android.util.ArrayMap;

import api.TaskManager;
import www.lxs.dkrd.config.AppConfig;
import download.AppHelper;
import www.lxs.dkrd.net.HttpCallback;
import www.lxs.dkrd.net.HttpRequest;
import www.app.view.dialog.RewardDialog;

class TaskVideoDownloadCallback extends TaskManager.ApiCallback {
    final TaskFragment fragment;

    final AlertDialog dialog;

    final int videoId;

    // Ensures the reward request is sent only once per callback
    private boolean started;

    TaskVideoDownloadCallback(TaskFragment fragment, AlertDialog dialog, int videoId) {
        this.started=false;
        this.fragment=fragment;
        this.dialog=dialog;
        this.videoId=videoId;
    }

    @Override
    public void onAdClose() {
        // After the first call sets started, later onAdClose calls do nothing, even when the first
        // call found no ticket and only showed a toast.
        if (!this.started) {
            this.started=true;
            if (!this.fragment.strempty(AppConfig.videoDownTicket)) {
                new HttpRequest(this.fragment.context, new HttpCallback() {
                    @Override
                    public void onSuccess(ArrayMap<String, Object> map) {
                        // The dialog passed in may be null, so it is checked before dismissing.
                        if (TaskVideoDownloadCallback.this.dialog != null) {
                            TaskVideoDownloadCallback.this.dialog.dismiss();
                        }
                        TaskVideoDownloadCallback.this.fragment.loadRewardList();
                        RewardDialog.getInstance().showRewardDialog(TaskVideoDownloadCallback.this.fragment.context, 0, TaskVideoDownloadCallback.this.fragment.parseint(map.get("coin")), 0.0f, TaskVideoDownloadCallback.this.fragment.parseint(map.get("coupon")), "", "", new RewardDialog.RewardDialogListener() {
                            @Override
                            public void onAction() {
                                TaskVideoDownloadCallback.this.fragment.onResume();
                            }
                        });
                    }
                }).request("https://api.backend.example/api/v2/videodown/index", "id=" + this.videoId + "&ticket=" + AppConfig.videoDownTicket);
                // The ticket is cleared as soon as the request is issued, not on success. A later
                // claim therefore finds an empty ticket even if this request fails.
                AppConfig.videoDownTicket="";
                return;
            }
            // Reached only on the first close when no ticket is stored; no request is sent.
            AppHelper.showToast(this.fragment.context, "请按要求完成任务");
        }
    }
}
