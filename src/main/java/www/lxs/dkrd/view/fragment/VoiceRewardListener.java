/*
 * Drives one voice ad showing. It tells the SDK what reward to display, claims the reward from the
 * server once the SDK verifies it, and shows the reward dialog when the ad closes.
 * CoinRewardCallback fills the coin, coupon and rewarded fields from the server reply. The dialog
 * therefore appears only if that reply arrived before onAdClose.
 */
package www.lxs.dkrd.view.fragment;

import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.entrance.SimpleVoiceAdListener;

import www.lxs.dkrd.net.HttpRequest;
import download.AppHelper;
import www.app.view.dialog.RewardDialog;

class VoiceRewardListener extends SimpleVoiceAdListener {
    final VoiceAdLoadCallback loadCallback;
    /**
     * These four fields are written by CoinRewardCallback and read in onAdClose. The totals add up
     * across replies if more than one claim succeeds.
     */
    int coinReward = 0;
    int couponReward = 0;
    String rewardMessage = "";
    boolean rewarded = false;

    /**
     * Makes sure the reward dialog is shown at most once, even if onAdClose fires again.
     */
    private boolean closed = false;

    @Override
    public AdReward getRewardInfo(float ecpm, AdReward adReward, int theStepNumYouRead, boolean excitationAdVerify) {
        // The displayed reward comes from ecpm. With ecpm 20, r is 0.02 and coins are
        // round(10000*0.02*0.5)=100. Because 20 exceeds 10, the name also adds
        // round(800*0.02*0.5)=8 coupons.
        float r = (ecpm / 1000.0f);
        float t = 10000.0f;
        int cr = Math.round(t * r * 0.5f);
        if (ecpm > 10.0f) {
            String name = "金币" + "+" + Math.round(800.0f * r * 0.5f) + "提现券";
            adReward.setRewardName(name);
        } else {
            adReward.setRewardName("金币");
        }
        adReward.setRewardCount(cr);
        return adReward;
    }

    @Override
    public void onAdClose() {
        super.onAdClose();

        // If the server reply has not arrived by the time the ad closes, no dialog is shown.
        // Nothing in this class shows it later.
        if (rewarded && !closed) {
            closed = true;
            RewardDialog.getInstance().showRewardDialog(loadCallback.callback.fragment.activity,
                    0, coinReward, 0, couponReward,
                    "", "语音红包", new RewardCloseCallback(this));
        }
    }

    @Override
    public void onAdError(int code) {
        super.onAdError(code);
        loadCallback.callback.fragment.activity.runOnUiThread(() -> AppHelper.showToast(loadCallback.callback.fragment.activity,
                "广告请求频繁，请稍后重试"));
    }

    @Override
    public void onRewardVerify(String string, float ecpm, int theStepNumYouRead, boolean excitationAdVerify) {
        super.onRewardVerify(string, ecpm, theStepNumYouRead, excitationAdVerify);
        // The ticket comes from the reply map stored in VoiceAdLoadCallback. The sign is the md5
        // of the tag string joined with ecpm's float text, so tag abc with ecpm 20 signs
        // "abc20.0".
        new HttpRequest(loadCallback.callback.fragment.activity, new CoinRewardCallback(this)).request("https://api.service.example/api/v2/voice/index",
                "stepnum=" + theStepNumYouRead + "&" + "tagid=" + string + "&" + "icpm=" + ecpm + "&" + "ticket=" +
                        loadCallback.map.get("ticket") + "&" +
                        "sign=" + AppHelper.md5(string + ecpm));
    }

    VoiceRewardListener(VoiceAdLoadCallback voiceAdLoadCallback) {
        loadCallback = voiceAdLoadCallback;
    }
}
