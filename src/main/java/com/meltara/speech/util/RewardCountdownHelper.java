/*
 * Runs the expand-reward countdown and reminder for a BaseActivity2. startCountDown updates a
 * label every second until an elapsed-realtime deadline, then reports the expiry with logId and
 * tagId and shows a dialog that closes the ad. cancelCountDown stops that timer.
 * showExpandReminder overlays a layout on the content view and plays two scale-and-fade animations
 * in sequence, each with its own tip and optional audio, then removes the overlay and runs a
 * callback. All texts come from the IncreaseRewardConfig.
 */
package com.meltara.speech.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.dialog.RewardQuitDialog;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.IncreaseRewardConfig;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;

import app.net.ApiManager;
import app.net.client.ParamSigner;
import app.net.client.ReportCallback;

import java.util.HashMap;

public class RewardCountdownHelper {

    public CountDownTimer countDownTimer;
    public BaseActivity2 activity;
    public String logId;
    public String tagId;
    public IncreaseRewardConfig rewardConfig;

    public RewardCountdownHelper(BaseActivity2 activity, String logId, String tagId, IncreaseRewardConfig config) {
        this.activity = activity;
        this.logId = logId;
        this.tagId = tagId;
        this.rewardConfig = config;
    }

    @SuppressLint("DefaultLocale")
    public void startCountDown(long expireTime) {
        TextView timeTextView = (TextView) activity.findViewById(R.id.xlx_voice_tv_expand_count_down);
        // Pages without the countdown label get no timer at all.
        if (timeTextView == null) {
            return;
        }

        // A running timer is cancelled first so two timers never update the same label.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // If the deadline has passed, the length is zero or negative and CountDownTimer calls
        // onFinish right away.
        long remainingMillis = expireTime - SystemClock.elapsedRealtime();
        countDownTimer = new CountDownTimer(remainingMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // With 3725000 ms left: 3725 s gives 1 hour, (3725 / 60) % 60 = 2 minutes and 5
                // seconds, shown as 01:02:05; hours are not wrapped.
                int totalSeconds = (int) (millisUntilFinished / 1000);
                int hours = totalSeconds / 3600;
                int minutes = (totalSeconds / 60) % 60;
                int seconds = totalSeconds % 60;
                timeTextView.setText(String.format("%02d:%02d:%02d 后膨胀奖励失效", hours, minutes, seconds));
            }

            @Override
            public void onFinish() {
                // Cleared first so a later cancelCountDown finds nothing to cancel.
                countDownTimer = null;

                ApiManager apiManager = ApiManager.Holder.INSTANCE;
                HashMap<String, String> params = new HashMap<>();
                params.put("logId", logId);
                params.put("tagId", tagId);
                // The expiry report is enqueued asynchronously, and the dialog is shown without
                // waiting for its reply.
                apiManager.service.increaseRewardOverdue(ParamSigner.createCommonParams(params)).enqueue(new ReportCallback<>());

                showExpiredDialog();
            }
        }.start();
    }

    public final void showExpiredDialog() {
        RewardQuitDialog dialog = new RewardQuitDialog(activity);
        dialog.dialogTitleView.setText(rewardConfig.getExpiredDialogTip());
        dialog.contentText.setText(rewardConfig.getExpiredDialogContent());
        dialog.confirmButton.setText(rewardConfig.getExpiredDialogButton());
        dialog.titleView.setText(rewardConfig.getExpiredDialogTitle());
        // Only the confirm action is offered; it dismisses the dialog and closes the ad.
        dialog.exitButton.setVisibility(View.GONE);
        dialog.findViewById(R.id.xlx_voice_confirm_click).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dialog.dismiss();

                AdCloseHandler.SingletonHolder.INSTANCE.closeAd();
            }
        });
        // Show now if the activity is ready, otherwise queue it until it is
        if (activity.ready) {
            dialog.show();
        } else {
            activity.pendingTasks.add(dialog::show);
        }
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void showExpandReminder(IAudioStrategy audioStrategy, long interval, Runnable onEnd) {
        // The overlay is inflated with the content view as its parent for layout params but not
        // attached yet; animator1's start listener adds it.
        ViewGroup decor = (ViewGroup) activity.findViewById(android.R.id.content);
        View view = activity.getLayoutInflater().inflate(R.layout.xlx_voice_layout_multiple_reward_expand, decor, false);
        // Clickable so touches on the overlay do not reach the views beneath it.
        view.setClickable(true);

        View rootView = view.findViewById(R.id.xlx_voice_layout_expand_info);
        View upView = view.findViewById(R.id.xlx_voice_iv_expand_up);
        TextView descView = (TextView) view.findViewById(R.id.xlx_voice_tv_expand_info);

        descView.setText(rewardConfig.getReminderTip1());

        // Over the 2000 ms run, scale pops from 0.2 to 1 in the first 10% (200 ms), holds until
        // 90%, then shrinks to 0.4; alpha shares the first three frames and fades to 0 at the end.
        Keyframe scaleFrame1 = Keyframe.ofFloat(0f, 0.2f);
        Keyframe scaleFrame2 = Keyframe.ofFloat(0.1f, 1f);
        Keyframe scaleFrame3 = Keyframe.ofFloat(0.9f, 1f);
        Keyframe scaleFrame4 = Keyframe.ofFloat(1f, 0.4f);

        Keyframe alphaFrame1 = Keyframe.ofFloat(1f, 0f);
        ObjectAnimator animator1 = ObjectAnimator.ofPropertyValuesHolder(
                rootView,
                PropertyValuesHolder.ofKeyframe("scaleX", scaleFrame1, scaleFrame2, scaleFrame3, scaleFrame4),
                PropertyValuesHolder.ofKeyframe("scaleY", scaleFrame1, scaleFrame2, scaleFrame3, scaleFrame4),
                PropertyValuesHolder.ofKeyframe("alpha", scaleFrame1, scaleFrame2, scaleFrame3, alphaFrame1)
        );
        animator1.setDuration(2000);
        animator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // animator2 is cloned after this listener is added and so carries a copy of it;
                // the identity check keeps the addView and the first audio on animator1, since
                // adding the same view twice would throw.
                if (animator1 == animation) {
                    decor.addView(view);

                    // 播放语音1
                    if (!TextUtils.isEmpty(rewardConfig.getReminderTip1AudioUrl())) {
                        audioStrategy.play(rewardConfig.getReminderTip1AudioUrl());
                    }
                }
            }
        });

        ObjectAnimator animator2 = animator1.clone();
        // This gives a 200 ms gap between the two animations in the sequence.
        animator2.setStartDelay(200);
        animator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The second phase hides the up arrow and swaps in the second tip as its animation
                // starts.
                upView.setVisibility(View.GONE);
                descView.setText(rewardConfig.getReminderTip2());
                // 播放语音2
                if (!TextUtils.isEmpty(rewardConfig.getReminderTip2AudioUrl())) {
                    audioStrategy.play(rewardConfig.getReminderTip2AudioUrl());
                }
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The overlay is removed when the whole set ends; onEnd is optional.
                decor.removeView(view);

                if (onEnd != null) {
                    onEnd.run();
                }
            }
        });
        // interval delays the whole sequence; after it the set runs 2000 + 200 + 2000 = 4200 ms.
        animatorSet.setStartDelay(interval);
        animatorSet.playSequentially(animator1, animator2);
        animatorSet.start();
    }

}
