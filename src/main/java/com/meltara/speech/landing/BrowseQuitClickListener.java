/*
 * Handles the quit tap on the browse page. When no reward has been given (status 0) and browsing
 * has started, it shows a quit dialog telling the user how many seconds remain, attaches a dismiss
 * listener and pauses the countdown and the scroll. Otherwise it closes the ad. The pause results
 * are stored on the activity so that BrowseDismissListener resumes only what was actually paused.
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
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceBrowseWebViewActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BrowseQuitClickListener extends DebouncedClickListener {

    public final SpeechVoiceBrowseWebViewActivity activity;

    @Override
    public void onDebouncedClick(View v) {
        EventTracker.track("browse_quit_click");
        if (activity.rewardStatus == 0 && activity.browseStarted) {

            RewardQuitDialog dialog = new RewardQuitDialog(activity);
            dialog.scene = 1;

            // Milliseconds are rounded up to whole seconds. For example, 1500 ms shows as 2 and
            // 1000 ms as 1, so the dialog never shows fewer seconds than remain.
            BigDecimal needTimes = BigDecimal.valueOf(activity.remainingMillis).divide(BigDecimal.valueOf(1000L), 0, RoundingMode.CEILING);

            String needTimesString = String.valueOf(needTimes.intValue());

            dialog.confirmButton.setText(String.format("继续浏览%s秒", needTimesString));

            SpannableStringBuilder content = new SpannableStringBuilder();

            content.append("只需再浏览 ");

            SpannableString times = new SpannableString(needTimesString);
            // The seconds figure is coloured and enlarged over its full length so that it stands
            // out from the surrounding text.
            times.setSpan(new ForegroundColorSpan(Color.parseColor("#FF295B")), 0, times.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            times.setSpan(new AbsoluteSizeSpan(activity.getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_16)), 0, times.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            content.append(times);

            content.append(" 秒，就可以获得奖励啦～");

            dialog.contentText.setText(content);

            dialog.setOnDismissListener(new BrowseDismissListener(activity));

            dialog.show();

            // Pausing happens after show(). The boolean result of each pause call records whether
            // there is something to resume when the dialog is dismissed.
            activity.countDownPaused = activity.pauseCountDown();
            activity.scrollPaused = activity.pauseScroll();

        } else {
            AdCloseHandler.SingletonHolder.INSTANCE.closeAd();
        }
    }

    public BrowseQuitClickListener(SpeechVoiceBrowseWebViewActivity activity) {
        this.activity = activity;
    }
}
