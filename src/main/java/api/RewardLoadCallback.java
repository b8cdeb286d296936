/*
 * Receives the mediation SDK's load result for one GMRewardAd requested by TaskManager, and either
 * hands the ad to TaskManager.showRewardAd or reports the failure. It reads TaskManager's
 * loadStartTime, context, adType and listener, so loadWithTicket must have set them before the
 * load began. A load that finishes within one second of loadStartTime is held back by
 * LoadRetryTimer, so the loading dialog stays up for at least a second.
 */
package api;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;

import download.AppHelper;
import www.lxs.dkrd.net.HttpRequest;

class RewardLoadCallback implements GMRewardedAdLoadCallback {
    final GMRewardAd rewardAd;
    final TaskManager taskManager;

    RewardLoadCallback(TaskManager taskManager, GMRewardAd gMRewardAd) {
        this.taskManager = taskManager;
        this.rewardAd = gMRewardAd;
    }

    @Override
    public void onRewardVideoAdLoad() {
        if (this.rewardAd != null) {
            long currentTimeMillis = System.currentTimeMillis();
            TaskManager taskManager = this.taskManager;
            long j = taskManager.loadStartTime;
            // Example: loading started at t=0 and finished at t=300 ms, so the timer waits 700 ms
            // before the ad is shown; at 1000 ms or later the ad is shown at once.
            if (currentTimeMillis - j < 1000) {
                long currentTimeMillis2 = 1000 - (currentTimeMillis - j);
                new LoadRetryTimer(this, currentTimeMillis2, currentTimeMillis2).start();
                return;
            }
            taskManager.dismissLoadingDialog();
            taskManager.showRewardAd(this.rewardAd);
            return;
        }
        // A null ad is not shown. The dialog closes and a toast is posted on the UI thread, which
        // requires context to be an Activity.
        this.taskManager.dismissLoadingDialog();
        Context context = this.taskManager.context;
        final TaskManager taskManager2 = this.taskManager;
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                AppHelper.showToast(taskManager2.context, "");
            }
        });
    }

    @Override
    public void onRewardVideoCached() {
    }

    @Override
    public void onRewardVideoLoadFail(final AdError adError) {
        this.taskManager.dismissLoadingDialog();
        // The failure code and message are posted to the error endpoint before anything is shown
        // to the user.
        new HttpRequest(this.taskManager.context, null).request("https://api.service.example/api/v2/ads/action/err", "code=" + adError.code + "&error=" + adError.message);
        // Retryable ad types get a toast. Other types get the listener's onAdFail on the UI
        // thread, and nothing happens when no listener is set.
        if (this.taskManager.isAdTypeRetryable(this.taskManager.adType)) {
            ((Activity) this.taskManager.context).runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    AppHelper.showToast(RewardLoadCallback.this.taskManager.context, "");
                }
            });
        } else if (this.taskManager.listener != null) {
            ((Activity) this.taskManager.context).runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    TaskManager taskManager = RewardLoadCallback.this.taskManager;
                    taskManager.listener.onAdFail();
                }
            });
        }
    }
}
