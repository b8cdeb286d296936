/*
 * Chains a server reply into a reward flow for the task fragment. The reply's "ticket" goes to
 * TaskManager.load with the code 9. When that reports a reward result, the fragment refreshes the
 * user and the reward list, then shows a reward dialog.
 */
package www.lxs.dkrd.view.fragment;

import android.util.ArrayMap;

import api.TaskManager;
import www.lxs.dkrd.net.HttpCallback;
import www.app.view.dialog.RewardDialog;

class TaskTicketCallback extends HttpCallback {
    final TaskFragment fragment;

    TaskTicketCallback(TaskFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onSuccess(ArrayMap<String, Object> map) {
        TaskManager.getInstance().load(this.fragment.context, 9, this.fragment.tostring(map.get("ticket")), new TaskManager.ApiCallback() {
            @Override
            public void onRewardResult(ArrayMap<String, Object> map) {
                TaskTicketCallback.this.fragment.updateuser();
                TaskTicketCallback.this.fragment.loadRewardList();
                // The dialog shows the parsed "reward" and "coupon" values. Its onAction re-runs
                // the fragment's onResume, so the fragment's resume logic runs again after the
                // user acts.
                RewardDialog.getInstance().showRewardDialog(TaskTicketCallback.this.fragment.context, 0, TaskTicketCallback.this.fragment.parseint(map.get("reward")), 0.0f, TaskTicketCallback.this.fragment.parseint(map.get("coupon")), "", "", new RewardDialog.RewardDialogListener() {
                    @Override
                    public void onAction() {
                        TaskTicketCallback.this.fragment.onResume();
                    }
                });
            }
        });
    }
}
