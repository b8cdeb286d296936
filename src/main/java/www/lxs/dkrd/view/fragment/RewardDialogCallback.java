/*
 * Builds the non-cancelable download-task dialog from the server reply, showing the coin and
 * coupon amounts and the task instructions. The OK button requires usage-stats permission for
 * every task except 31, then requests a start ticket that DownloadTicketCallback handles. The
 * cancel button dismisses the dialog, unregisters any package receiver and clears TaskFragment's
 * static task state.
 */
package www.lxs.dkrd.view.fragment;

import android.app.AlertDialog;
import android.util.ArrayMap;
import android.view.View;
import android.view.Window;

import www.lxs.dkrd.R;
import www.lxs.dkrd.net.HttpCallback;
import www.lxs.dkrd.net.HttpRequest;

class RewardDialogCallback extends HttpCallback {
    final TaskFragment fragment;

    @Override
    public void onSuccess(ArrayMap<String, Object> map) {
        AlertDialog dialog = new AlertDialog.Builder(fragment.activity).create();
        Window window = dialog.getWindow();
        // show() must come before setContentView. An AlertDialog installs its own content when it
        // is first shown, which would replace a layout set earlier.
        dialog.show();
        window.setContentView(R.layout.reward_downtask_layout);
        dialog.setCancelable(false);
        fragment.setText(window, R.id.tv_coin, "+" + map.get("coin"));
        fragment.setText(window, R.id.tv_prwq, "+" + map.get("coupon"));
        fragment.setText(window, com.kwad.sdk.R.id.content, "点击下方按钮观看完整广告视频，再下载视频内推荐的APP并注册体验60秒以上，最后返回领取奖励。");
        fragment.setText(window, R.id.tip, "<font color='#FC0C0C'>注：</font>若无APP下载请重新开始任务");
        window.findViewById(R.id.tip).setVisibility(View.VISIBLE);
        window.findViewById(R.id.tv_task_tip).setVisibility(View.VISIBLE);
        window.findViewById(R.id.btn_ok).setOnClickListener(view -> {
            // Task 31 skips the permission check because its elapsed time comes from the system
            // clock, not from getAppUsageTime.
            if (fragment.taskId != 31 && !fragment.hasUsageStatsPermission()) {
                fragment.showUsageAccessDialog();
            } else {
                new HttpRequest(fragment.activity, new DownloadTicketCallback(this, dialog), "GET").request("https://api.service.example/api/v3/videodown3/start?id=" + fragment.taskId, null);
            }
        });
        window.findViewById(R.id.btn_cancel).setOnClickListener(view -> {
            dialog.dismiss();
            if (fragment.packageReceiver != null) {
                fragment.activity.unregisterReceiver(fragment.packageReceiver);
                fragment.packageReceiver = null;
            }
            // Resetting these statics means the next start sees no ticket, no package and no start
            // time.
            TaskFragment.startTime = 0;
            TaskFragment.ticketCode = "";
            TaskFragment.appPackage = "";
        });
    }

    RewardDialogCallback(TaskFragment taskFragment) {
        fragment = taskFragment;
    }
}
