/*
 * Handles the quit tap on the interactive lottery page. Every tap logs the required draw count. If
 * the task is done the ad closes; otherwise a quit dialog says how many more draws are needed.
 * Unlike the browse page, no dismiss listener is attached and nothing is paused.
 */
package com.meltara.speech.landing;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import app.net.EventTracker;

import com.meltara.speech.dialog.RewardQuitDialog;
import com.meltara.speech.util.AdCloseHandler;
import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceIntroduceWebViewActivity;

import java.util.Collections;

public class InteractQuitClickListener extends DebouncedClickListener {

    public final SpeechVoiceIntroduceWebViewActivity activity;

    @Override
    public void onDebouncedClick(View v) {
        EventTracker.track("interact_quit_click", Collections.singletonMap("needTimes", activity.interactInfo.getNeedTimes()));
        if (activity.taskCompleted) {
            AdCloseHandler.SingletonHolder.INSTANCE.closeAd();
        } else {
            RewardQuitDialog dialog = new RewardQuitDialog(activity);
            // Scene 2 marks this as the lottery dialog; the browse page uses 1.
            dialog.scene = 2;

            dialog.confirmButton.setText("继续去抽奖");

            SpannableStringBuilder content = new SpannableStringBuilder();

            content.append("只需再抽奖 ");

            // Remaining draws are needTimes minus lotteryCount, so needing 5 after 3 draws shows
            // 2. The figure is coloured and enlarged over its whole length.
            SpannableString times = new SpannableString(String.valueOf(activity.interactInfo.getNeedTimes() - activity.lotteryCount));
            times.setSpan(new ForegroundColorSpan(Color.parseColor("#FF295B")), 0, times.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            times.setSpan(new AbsoluteSizeSpan(activity.getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_16)), 0, times.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            content.append(times);

            content.append(" 次，就可获得奖励哦～");

            dialog.contentText.setText(content);

            dialog.show();
        }
    }

    public InteractQuitClickListener(SpeechVoiceIntroduceWebViewActivity activity) {
        this.activity = activity;
    }
}
