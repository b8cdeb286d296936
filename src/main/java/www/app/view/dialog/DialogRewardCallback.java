/*
 * Handles the extra-reward task result for RewardDialog. It dismisses the current dialog and opens
 * a new one showing the returned reward as coins and the coupon as withdrawal coupons. It passes
 * on the same listener.
 */
package www.app.view.dialog;

import android.content.Context;
import android.util.ArrayMap;

import api.TaskManager;

class DialogRewardCallback extends TaskManager.ApiCallback {
    final RewardDialog.RewardDialogListener callback;
    final Context context;
    final RewardDialog rewardDialog;

    DialogRewardCallback(RewardDialog rewardDialog, Context context, RewardDialog.RewardDialogListener listener) {
        this.rewardDialog = rewardDialog;
        this.context = context;
        callback = listener;
    }

    @Override
    public void onRewardResult(ArrayMap<String, Object> map) {
        rewardDialog.dialog.dismiss();

        // Passing fbNum 0 hides the extra-reward button in the new dialog, so at most one extra
        // reward follows from a dialog.
        rewardDialog.showRewardDialog(context, 0,
                Integer.parseInt(String.valueOf(map.get("reward"))),
                0,
                Integer.parseInt(String.valueOf(map.get("coupon"))),
                "", "", callback);
    }

}
