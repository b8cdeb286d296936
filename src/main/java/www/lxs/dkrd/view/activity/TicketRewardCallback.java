/*
 * Runs an install-and-use task. It stores the server ticket in LingQuanActivity's static fields,
 * registers a package-added receiver and loads a TaskManager task. When that task closes, it
 * unregisters the receiver, computes the time elapsed since the static startTime, and reports it
 * with the ticket. The server returns either "time", which opens a continue dialog, or a reward,
 * after which the static startTime, ticket and installedPackage are reset.
 */
package www.lxs.dkrd.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.ArrayMap;

import java.util.Random;

import api.TaskManager;
import www.lxs.dkrd.config.AppConfig;
import download.AppHelper;
import www.lxs.dkrd.net.HttpCallback;
import www.lxs.dkrd.net.HttpRequest;
import www.app.view.dialog.RewardDialog;

class TicketRewardCallback extends HttpCallback {
   private final CoinDialogCallback outer;  // 外部类引用
   private final AlertDialog dialog;

   TicketRewardCallback(CoinDialogCallback outer, AlertDialog dialog) {
      this.outer = outer;  // 传递外部类引用
      this.dialog = dialog;
   }

   @Override
   public void onSuccess(ArrayMap<String, Object> map) {
      LingQuanActivity.ticket = outer.activity.tostring(map.get("ticket"));
      // Registers only when no receiver is held, so repeated responses do not register twice; this
      // field is the only handle later used to unregister it.
      if (outer.activity.packageAddedReceiver == null) {
         outer.activity.packageAddedReceiver = outer.activity.new PackageAddedReceiver();
         IntentFilter filter = new IntentFilter();
         filter.addAction(Intent.ACTION_PACKAGE_ADDED);
         filter.addDataScheme("package");
         outer.activity.mActivity.registerReceiver(outer.activity.packageAddedReceiver, filter);
      }
      // A taskType of 31 selects TaskManager task 30; any other taskType selects 29.
      TaskManager.getInstance().load(outer.activity.mActivity, outer.activity.taskType == 31 ? 30 : 29, "", new TaskManager.ApiCallback() {
         @Override
         public void onAdClose() {
            // Unregisters before any check, so the receiver is released even when the task is
            // rejected just below.
            if (outer.activity.packageAddedReceiver != null) {
               outer.activity.mActivity.unregisterReceiver(outer.activity.packageAddedReceiver);
               outer.activity.packageAddedReceiver = null;
            }

            // With no installed package recorded, nothing is sent and the ticket and startTime are
            // kept for another attempt.
            if (outer.activity.strempty(LingQuanActivity.installedPackage)) {
               AppHelper.showToast(outer.activity.mActivity, "请按要求完成任务");
               return;
            }

            long t;
            // For taskType 31 the elapsed time runs until now, e.g. startTime 1000 and now 61000
            // give t = 60000; otherwise the end point is getForegroundTime for the installed
            // package.
            if (outer.activity.taskType == 31){
               t = System.currentTimeMillis() - LingQuanActivity.startTime;
            }else {
               t = outer.activity.getForegroundTime(LingQuanActivity.installedPackage) - LingQuanActivity.startTime;
            }

            LingQuanActivity.totalTime = t;
            // The t parameter is the elapsed time followed by two zero-padded random digits (0 to
            // 98) and then the member uuid; t = 60000 with random 7 gives "6000007" and then the
            // uuid.
            new HttpRequest(outer.activity.mActivity, new HttpCallback() {
               @Override
               public void onSuccess(ArrayMap<String, Object> map) {
                  dialog.dismiss();
                  // A "time" key means the task is not finished, so the static state is kept and a
                  // continued attempt reuses the same startTime and ticket.
                  if (map.containsKey("time")) {
                     outer.activity.showContinueDialog(outer.activity.parseint(map.get("time")));
                  } else {
                     if (outer.activity.taskDialog != null) {
                        outer.activity.taskDialog.dismiss();
                        outer.activity.taskDialog = null; // 清空引用
                     }
                     // Resetting only after a reward lets the next task start with no leftover
                     // ticket, package or start time.
                     LingQuanActivity.startTime = 0;
                     LingQuanActivity.ticket = "";
                     LingQuanActivity.installedPackage = "";
                     RewardDialog.getInstance().showRewardDialog(outer.activity.mActivity, 0, outer.activity.parseint(map.get("coin")), 0, outer.activity.parseint(map.get("coupon")), "", "", new RewardDialog.RewardDialogListener() {
                        @Override
                        public void onAction() {
                           outer.activity.onResume();
                        }
                     });
                  }
               }
            }).request("https://apidkrd.cengaw.cn/api/v3/videodown3/index?id=" + outer.activity.taskType + "&ticket=" + LingQuanActivity.ticket + "&t=" + t + String.format("%02d", new Random().nextInt(99)) + AppConfig.memberProfile.get("uuid"), null);
         }
      });
   }
}
