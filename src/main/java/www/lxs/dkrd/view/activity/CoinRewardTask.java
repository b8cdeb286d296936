/*
 * Handles the close of a rewarded task for one video. Only the first close does anything: it
 * checks that a download ticket was stored in AppConfig, then posts that ticket with the video id.
 * On success it dismisses the caller's dialog, reloads coupons and shows the coin and coupon
 * reward.
 */
package www.lxs.dkrd.view.activity;

import android.app.AlertDialog;
import android.util.ArrayMap;

import api.TaskManager;
import www.lxs.dkrd.config.AppConfig;
import download.AppHelper;
import www.lxs.dkrd.net.HttpCallback;
import www.lxs.dkrd.net.HttpRequest;
import www.app.view.dialog.RewardDialog;

class CoinRewardTask extends TaskManager.ApiCallback {
   private final LingQuanActivity activity;  // 外部类引用
   private final AlertDialog dialog;
   /**
    * Guards against onAdClose firing more than once, so at most one request is sent per instance.
    */
   private boolean rewardClaimed = false; // 标志位，记录是否已经领取过奖励
   private final int videoId;

   CoinRewardTask(LingQuanActivity activity, AlertDialog dialog, int videoId) {
       this.activity = activity;
       this.dialog = dialog;
       this.videoId = videoId;
   }

   @Override
   public void onAdClose() {
      if (rewardClaimed){
         return;
      }
      // Set before the ticket check, so a close with an empty ticket also uses up this instance
      // and any later close just returns.
      rewardClaimed = true;
      if (activity.strempty(AppConfig.videoDownTicket)){
         AppHelper.showToast(activity.mActivity, "请按要求完成任务");
         return;
      }

      new HttpRequest(activity.mActivity, new HttpCallback() {
         @Override
         public void onSuccess(ArrayMap<String, Object> map) {
            if (dialog != null) {
               dialog.dismiss();
            }
            activity.loadCoupon();
            RewardDialog.getInstance().showRewardDialog(activity.mContext, 0, activity.parseint(map.get("coin")), 0, activity.parseint(map.get("coupon")), "", "",  new RewardDialog.RewardDialogListener() {
               @Override
               public void onAction() {
                  activity.onResume();
               }
            });
         }
      }).request("https://apidkrd.cengaw.cn/api/v2/videodown/index", "id=" + videoId + "&ticket=" + AppConfig.videoDownTicket);
      // The ticket is already concatenated into the request body, so clearing it here does not
      // change what is sent; it is cleared whether or not the request later succeeds.
      AppConfig.videoDownTicket = "";
   }
}
