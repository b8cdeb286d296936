package com.meltara.speech.landing;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.util.GuideJumper;
import com.meltara.speech.voicereadsdk.bean.SingleAdDataProxy;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the multiple-reward landing pages: the reward count that rolls up when a task is
 * done (the buttons wait for it, then the page takes its next step), the content that scrolls up
 * to the task, and the advert's experience guide.
 */
public abstract class MultipleRewardLandingActivity extends BaseActivity2 {

    public SingleAdDetailResult adDetail;
    public TextView rewardCountText;
    public ScrollView contentView;
    /** The header that fades as the content scrolls up. */
    public View headerView;
    public final List<View> buttons = new ArrayList<>();

    public void setRewardCountText(String text) {
        rewardCountText.setText(text);
    }

    /** Rolls the reward count up from zero; when it stops the buttons come back and the next step runs. */
    public void animateRewardCount(float count) {
        boolean integerCount = count == (int) count;
        ValueAnimator animator = integerCount ? ValueAnimator.ofInt(0, (int) count) : ValueAnimator.ofFloat(0f, count);
        animator.setDuration(800);
        animator.addUpdateListener(new CountAnimationListener(this, integerCount));
        animator.addListener(new ResultAnimatorListener(this));
        setButtonsEnabled(false);
        animator.start();
    }

    public void setButtonsEnabled(boolean enabled) {
        for (View button : buttons) {
            button.setEnabled(enabled);
        }
    }

    public abstract void startNextStep();

    /** Opens the advert's experience guide, as the page shows it on its own. */
    public void showExperienceGuide() {
        GuideJumper.openGuide(this, new SingleAdDataProxy(adDetail), false, true);
    }

    public void scrollContent(int offset) {
        contentView.scrollTo(0, offset);
    }

    public int getMaxScrollOffset() {
        return contentView.getChildCount() == 0 ? 0 : Math.max(0, contentView.getChildAt(0).getHeight() - contentView.getHeight());
    }

    /** Progress 0 is the content at its top, 1 scrolled to its end: the header fades out with it. */
    public void applyScrollTransform(float progress) {
        headerView.setAlpha(1f - progress);
    }
}
