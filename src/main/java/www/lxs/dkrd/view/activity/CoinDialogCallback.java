/*
 * Handles a successful task-info response by showing a non-cancelable dialog with the coin and
 * coupon amounts from the response and the task instructions. The confirm button either asks for
 * usage access or sends the task start request, whose result goes to TicketRewardCallback. The
 * close button dismisses the dialog and clears the task state kept on LingQuanActivity: the
 * package-added receiver, and the static start time, ticket and installed package.
 */
package www.lxs.dkrd.view.activity;

import android.app.AlertDialog;
import android.util.ArrayMap;
import android.view.View;
import android.view.Window;

import www.lxs.dkrd.R;
import www.lxs.dkrd.net.HttpCallback;
import www.lxs.dkrd.net.HttpRequest;

class CoinDialogCallback extends HttpCallback {

    final LingQuanActivity activity;

    CoinDialogCallback(LingQuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayMap data) {
        AlertDialog dialog = (new AlertDialog.Builder(this.activity.mActivity)).create();
        Window window = dialog.getWindow();
        // The dialog is shown before its content view is set, so the custom layout replaces the
        // default alert content; views are then looked up through the window.
        dialog.show();
        window.setContentView(R.layout.dialog_ad_task);
        dialog.setCancelable(false);
        this.activity.setText(window, R.id.coin, "+" + data.get("coin"));
        this.activity.setText(window, R.id.coupon, "+" + data.get("coupon"));
        this.activity.setText(window, com.kwad.sdk.R.id.content, "点击下方按钮观看完整广告视频，再下载视频内推荐的APP并注册体验60秒以上，最后返回领取奖励。");
        this.activity.setText(window, R.id.tips, "<font color='#FC0C0C'>注：</font>若无APP下载请重新开始任务");
        window.findViewById(R.id.tips).setVisibility(View.VISIBLE);
        window.findViewById(R.id.task_by_voice_icon).setVisibility(View.VISIBLE);
        window.findViewById(R.id.confirm).setOnClickListener(view  -> {
            // Task type 31 skips the usage-access check. Any other type without access gets the
            // permission dialog and sends no request.
            if (this.activity.taskType != 31 && !this.activity.hasUsageAccess()) {
                this.activity.showUsagePermissionDialog();
            } else {
                (new HttpRequest(this.activity.mActivity, new TicketRewardCallback(this, dialog), "GET")).request("https://api.service.example/api/v3/videodown3/start" + "?id=" + this.activity.taskType, null);
            }

        });
        window.findViewById(R.id.close).setOnClickListener(view  -> {
            dialog.dismiss();
            // The receiver is unregistered once and then nulled, so a second close does not
            // unregister it again, which would throw IllegalArgumentException.
            if (this.activity.packageAddedReceiver != null) {
                this.activity.mActivity.unregisterReceiver(this.activity.packageAddedReceiver);
                this.activity.packageAddedReceiver = null;
            }

            // Resetting these statics lets the next task start without the previous start time,
            // ticket or installed package.
            LingQuanActivity.startTime = 0L;
            LingQuanActivity.ticket = "";
            LingQuanActivity.installedPackage = "";
        });
    }
}
