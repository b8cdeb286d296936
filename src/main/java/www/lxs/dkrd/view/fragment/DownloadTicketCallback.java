/*
 * Runs the download task once the server issues a ticket. The ticket goes into TaskFragment's
 * shared static state, a package-added receiver is registered once, and an ad is loaded through
 * TaskManager. When that ad closes, the receiver is unregistered and the code checks that an app
 * package was recorded. It then measures the time since TaskFragment.startTime and reports it with
 * the ticket. If the reply carries a "time" field, an install reminder is shown. Otherwise the
 * shared task state is cleared and a reward dialog opens, and its action resumes the fragment.
 */
package www.lxs.dkrd.view.fragment;

import android.app.AlertDialog;
import android.content.IntentFilter;
import android.util.ArrayMap;

import java.util.Random;

import api.TaskManager;
import www.lxs.dkrd.config.AppConfig;
import www.lxs.dkrd.net.HttpCallback;
import www.lxs.dkrd.net.HttpRequest;
import download.AppHelper;
import www.app.view.dialog.RewardDialog;

class DownloadTicketCallback extends HttpCallback {
    final RewardDialogCallback parentTask;
    final AlertDialog dialog;

    @Override
    public void onSuccess(ArrayMap<String, Object> map) {
        TaskFragment.ticketCode = parentTask.fragment.tostring(map.get("ticket"));
        // The null check keeps the receiver registered at most once. onAdClose below and the
        // cancel button in RewardDialogCallback unregister it and set the field back to null, so
        // the next ticket registers it again.
        if (parentTask.fragment.packageReceiver == null) {
            parentTask.fragment.packageReceiver = parentTask.fragment.new PackageAddedReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.PACKAGE_ADDED");
            // PACKAGE_ADDED broadcasts carry a package: URI, so the filter needs this data scheme
            // or it will not match them.
            filter.addDataScheme("package");
            parentTask.fragment.activity.registerReceiver(parentTask.fragment.packageReceiver, filter);
        }

        // Task 31 loads ad slot 30, and every other task loads slot 29.
        TaskManager.getInstance().load(parentTask.fragment.activity, parentTask.fragment.taskId == 31 ? 30 : 29, "", new TaskManager.ApiCallback() {
            @Override
            public void onAdClose() {
                if (parentTask.fragment.packageReceiver != null) {
                    parentTask.fragment.activity.unregisterReceiver(parentTask.fragment.packageReceiver);
                    parentTask.fragment.packageReceiver = null;
                }
                // If TaskFragment.appPackage is still empty when the ad closes, nothing is
                // reported and only a toast is shown. The ticket and start time stay stored.
                if (parentTask.fragment.strempty(TaskFragment.appPackage)) {
                    AppHelper.showToast(parentTask.fragment.activity, "请按要求完成任务");
                    return;
                }
                // Time spent since the task started, sent to the server as proof
                long usageTime = ((parentTask.fragment.taskId == 31) ? System.currentTimeMillis() : parentTask.fragment.getAppUsageTime(TaskFragment.appPackage)) - TaskFragment.startTime;
                TaskFragment.totalUsage = usageTime;

                new HttpRequest(parentTask.fragment.activity, new HttpCallback() {
                    @Override
                    public void onSuccess(ArrayMap<String, Object> map) {
                        dialog.dismiss();
                        // When the reply contains "time", only the install reminder is shown.
                        // startTime, ticketCode and appPackage are kept, so the task is not ended.
                        if (map.containsKey("time")) {
                            parentTask.fragment.showInstallReminder(parentTask.fragment.parseint(map.get("time")));
                        } else {
                            if (parentTask.fragment.taskDialog != null) {
                                parentTask.fragment.taskDialog.dismiss();
                                parentTask.fragment.taskDialog = null;
                            }
                            // Clearing the static task state ends this run, so the next start
                            // needs a fresh ticket and package.
                            TaskFragment.startTime = 0;
                            TaskFragment.ticketCode = "";
                            TaskFragment.appPackage = "";

                            RewardDialog.getInstance().showRewardDialog(parentTask.fragment.activity, 0,
                                    parentTask.fragment.parseint(map.get("coin")), 0,
                                    parentTask.fragment.parseint(map.get("coupon")),
                                    "", "", new RewardDialog.RewardDialogListener() {
                                        @Override
                                        public void onAction() {
                                            parentTask.fragment.onResume();
                                        }
                                    });
                        }
                    }
                }).request("https://api.service.example/api/v3/videodown3/index?id=" + parentTask.fragment.taskId + "&ticket=" +
                        TaskFragment.ticketCode + "&t=" + usageTime +
                        String.format("%02d", new Random().nextInt(99)) +
                        AppConfig.memberProfile.get("uuid"), null);
            }
        });
    }

    DownloadTicketCallback(RewardDialogCallback rewardDialogCallback, AlertDialog alertDialog) {
        parentTask = rewardDialogCallback;
        dialog = alertDialog;
    }
}
