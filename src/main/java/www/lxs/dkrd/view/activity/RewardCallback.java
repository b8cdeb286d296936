/*
 * Chains two steps: the server response supplies a "ticket", which is passed to TaskManager task
 * 9. When that task reports its result, the user and coupons are refreshed and a dialog shows the
 * "reward" and "coupon" amounts.
 */
package www.lxs.dkrd.view.activity;

import android.util.ArrayMap;

import api.TaskManager;
import www.lxs.dkrd.net.HttpCallback;
import www.app.view.dialog.RewardDialog;

class RewardCallback extends HttpCallback {
   private final LingQuanActivity activity;
   RewardCallback(LingQuanActivity activity){
      this.activity=activity;
   }

   @Override
   public void onSuccess(ArrayMap<String, Object> map) {
      TaskManager.getInstance().load(activity.mContext,9,  activity.tostring(map.get( "ticket") ), new TaskManager.ApiCallback() {
         @Override
         public void onRewardResult(ArrayMap<String, Object> map) {
            activity.updateuser();
            activity.loadCoupon();
            // 显示弹窗
            RewardDialog.getInstance().showRewardDialog(activity.mContext, 0, activity.parseint(map.get("reward")), 0, activity.parseint(map.get("coupon")), "", "",  new RewardDialog.RewardDialogListener() {
               @Override
               public void onAction() {
                  activity.onResume();
               }
            });
         }
      });
   }
}
