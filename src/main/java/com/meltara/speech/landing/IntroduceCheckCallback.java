/*
 * Handles the result of an interact check on the introduce page. On success it updates the user's
 * times, the lottery text and the progress bar. It then either grants the reward or schedules a
 * gesture hint, restores the button style and shows the count. In both branches the button then
 * becomes a continue button with a refresh listener. Once mRewarded is set, later results change
 * no UI and grant nothing.
 */
package com.meltara.speech.landing;

import android.graphics.Color;
import android.view.View;

import com.meltara.speech.util.ToastUtils;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.InteractCheckResult;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceIntroduceWebViewActivity;

import app.net.client.ApiException;
import app.net.client.BaseCallback;

public class IntroduceCheckCallback extends BaseCallback<InteractCheckResult> {

    public final SpeechVoiceIntroduceWebViewActivity activity;

    public IntroduceCheckCallback(SpeechVoiceIntroduceWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ApiException e) {
        super.onError(e);
        // The checking flag is cleared even when already rewarded; only the toast depends on
        // mRewarded.
        SpeechVoiceIntroduceWebViewActivity.setChecking(activity, false);

        if (!activity.mRewarded) {
            ToastUtils.show(e.message, false);
        }
    }

    @Override
    public void onSuccess(InteractCheckResult data) {

        if (!activity.mRewarded) {

            activity.mUserTimes = data.getUserTimes();
            // Shows the next draw number: after 2 completed times, the text asks for draw 3.
            activity.mLotteryText.setText(String.format("点我抽第%d次", activity.mUserTimes + 1));

            if (data.isAdvertIsSuccess()) {
                // 生成激励回调
                activity.mRewarded = true;

                // The publisher listener is optional; when none is registered, only
                // onRewardVerified runs.
                if (SpeechVoiceSdk.getAdManger().getVoiceAdListener() != null) {
                    SpeechVoiceSdk.getAdManger().getVoiceAdListener().onRewardVerify(activity.mAdDetail.openLogId, activity.mAdDetail.icpmOne, 1, activity.mAdDetail.isMultipleReward());
                }

                activity.onRewardVerified();
            } else {
                // 进度未完成
                activity.mGestureRunnable = new IntroduceGestureRunnable(activity);
                // The gesture hint runnable runs on the activity's handler after 3000 ms.
                activity.mHandler.postDelayed(activity.mGestureRunnable, 3000);

                // 隐藏手势提示
                activity.mGestureGuide.setVisibility(View.GONE);

                // 恢复按钮样式
                activity.mActionButton.setBackgroundResource(R.drawable.xlx_voice_web_view_introduce_button);
                activity.mActionButton.setTextColor(Color.parseColor("#FFFFFF"));

                // For user times 2 and need times 5, this shows 2/5.
                activity.mProgressText.setText(String.format("%d/%d", activity.mUserTimes, data.getNeedTimes()));
            }

            // Runs on both branches and sets the bar to the raw user times count.
            activity.mProgressBar.setProgress(activity.mUserTimes);

            activity.mActionButton.setText("继续抽奖");
            activity.mActionButton.setOnClickListener(new RefreshClickListener(activity));
        }
    }
}
