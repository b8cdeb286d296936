/*
 * Tracks one voice-ad showing. It names and sizes the reward the SDK displays from the ad's eCPM,
 * sends each verified step to the server, and adds up the coin and coupon the server returns. Once
 * at least one step is credited, the first ad close shows the reward dialog with the totals.
 * Closing that dialog resumes the activity.
 */
package www.lxs.dkrd.view.activity;

import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.entrance.SimpleVoiceAdListener;

import download.AppHelper;
import www.lxs.dkrd.net.HttpRequest;
import www.app.view.dialog.RewardDialog;

class VoiceRewardListener extends SimpleVoiceAdListener {
    final VoiceAdLoadCallback loadCallback;
    int coinTotal = 0;
    int couponTotal = 0;
    String rewardMessage = "";
    boolean rewardReady = false;
    /**
     * Keeps the reward dialog to at most one showing, even if onAdClose fires again.
     */
    private boolean closeHandled = false;

    VoiceRewardListener(VoiceAdLoadCallback callback) {
        this.loadCallback = callback;
    }

    @Override
    public AdReward getRewardInfo(float ecpm, AdReward reward, int step, boolean flag) {
        // For example, with ecpm 20: unitPrice is 0.02 and the count is round(0.02 * 10000 * 0.5)
        // = 100. Because 20 > 10, the name gets round(0.02 * 800 * 0.5) = 8 added before 提现券.
        float unitPrice = ecpm / 1000.0F;
        int coinCount = Math.round(unitPrice * 10000.0F * 0.5F);
        if (ecpm > 10.0F) {
            reward.setRewardName("金币+" + Math.round(unitPrice * 800.0F * 0.5F) + "提现券");
        } else {
            reward.setRewardName("金币");
        }

        reward.setRewardCount(coinCount);
        return reward;
    }

    @Override
    public void onAdClose() {
        super.onAdClose();
        // No dialog appears if no step was verified before the ad closed.
        if (this.rewardReady && !this.closeHandled) {
            this.closeHandled = true;
            RewardDialog.getInstance().showRewardDialog(this.loadCallback.request.activity.mContext, 0, this.coinTotal, 0.0F, this.couponTotal, "", "语音红包", new DialogCloseCallback(this));
        }

    }

    @Override
    public void onAdError(int code) {
        super.onAdError(code);
        this.loadCallback.request.activity.mActivity.runOnUiThread(() -> {
            AppHelper.showToast(this.loadCallback.request.activity.mActivity, "广告请求频繁，请稍后重试");
        });
    }

    @Override
    public void onRewardVerify(String tagId, float icpm, int stepNum, boolean flag) {
        super.onRewardVerify(tagId, icpm, stepNum, flag);
        HttpRequest httpRequest = new HttpRequest(this.loadCallback.request.activity.mActivity, new RewardResultCallback(this));
        // Sends the step number, tag id, icpm, the task ticket, and an MD5 of tagId joined with
        // icpm's string form.
        String params = "stepnum=" + stepNum + "&tagid=" + tagId + "&icpm=" + icpm + "&ticket=" + this.loadCallback.map.get("ticket") + "&sign=" + AppHelper.md5(tagId + icpm);
        httpRequest.request("https://api.service.example/api/v2/voice/index", params);
    }
}
