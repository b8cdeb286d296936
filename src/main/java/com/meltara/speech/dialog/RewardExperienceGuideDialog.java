/*
 * Reward experience-progress page showing the reward amount and name, task requirements with
 * underline and strike ranges taken from HTML, seconds experienced and remaining, a progress bar
 * and two buttons. bind fills it from an ExperienceAdvertPageInfo. Both buttons go through
 * handleButtonClick: the first press of each plays a timed mask overlay via startCountdown, and
 * later presses report the confirm button's id to clickListener straight away. show defers itself
 * through host.pendingTasks until the host is ready, and dismiss withdraws that deferral and stops
 * the gesture animation.
 */
package com.meltara.speech.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.util.FormatUtils;
import com.meltara.speech.util.TextViewUtils;
import com.meltara.speech.util.ToastUtils;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.component.animation.AnimationCreator;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceUnderlineTextView;

import app.net.EventTracker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RewardExperienceGuideDialog extends BaseDialog {

    // 将正则表达式编译为Pattern对象
    public static final Pattern UNDERLINE_PATTERN = Pattern.compile("<font[^>]*?class='under-line'[^>]*?>(.*?)</font>");
    /**
     * Each pattern finds a font tag whose class attribute, in single quotes, is under-line or
     * strike-thru. Group 1 is the inner text, matched lazily so it stops at the first closing font
     * tag; for example, <font class='strike-thru'>10元</font> gives 10元.
     */
    public static final Pattern STRIKE_PATTERN = Pattern.compile("<font[^>]*?class='strike-thru'[^>]*?>(.*?)</font>");

    /**
     * When true, the raiders link is visible and startCountdown skips the overlay, reporting the
     * click at once.
     */
    public final boolean showRaiders;

    public View maskView;
    public TextView maskButton;
    public View maskTip;
    public TextView confirmButton;
    public XlxVoiceUnderlineTextView requireText1;
    public XlxVoiceUnderlineTextView requireText2;
    public View requireLayout2;
    public ProgressBar progressBar;
    public TextView rewardCountText;
    public TextView rewardNameText;
    public TextView experiencedTimesText;
    public TextView remainingTimesText;
    public TextView receiveButton;
    public ImageView gestureIcon;
    public View gestureLayout;
    public TextView guideTipText;
    public TextView raidersText;

    public ExperienceAdvertPageInfo pageInfo;

    /**
     * Set from outside; it only chooses which event names are tracked for views and clicks.
     */
    public boolean experienced;
    /**
     * Stays -1 until bind receives page info; it fills ${duration} in the receive-button toast.
     */
    public int surplusSeconds = -1;

    /**
     * Keyed by button type, 1 for confirm and 2 for receive; true means that button's overlay has
     * already played, and a missing key reads as false.
     */
    public SparseBooleanArray shownGuideTypes = new SparseBooleanArray();

    public Animator guideAnimator;
    public AnimatorSet animatorSet;
    public AnimationCreator.AnimationDisposable gestureAnimation;
    /**
     * Receives every button outcome, always with the confirm button's id as the which argument,
     * whichever button was pressed.
     */
    public DialogInterface.OnClickListener clickListener;

    /**
     * Supplies the ready flag and the pendingTasks list that show and dismiss rely on.
     */
    public BaseActivity2 host;

    public RewardExperienceGuideDialog(@NonNull BaseActivity2 context, boolean showRaiders, String raidersText) {
        super(context, R.style.xlx_voice_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        this.host = context;
        this.showRaiders = showRaiders;

        setContentView(R.layout.xlx_voice_dialog_multiple_reward_experience_guide);

        maskView = findViewById(R.id.xlx_voice_mask_view);
        maskButton = findViewById(R.id.xlx_voice_mask_button);
        maskTip = findViewById(R.id.xlx_voice_mask_tip);
        confirmButton = findViewById(R.id.xlx_voice_tv_confirm);
        requireText1 = findViewById(R.id.xlx_voice_tv_require1);
        requireText2 = findViewById(R.id.xlx_voice_tv_require2);
        requireLayout2 = findViewById(R.id.xlx_voice_layout_require2);
        progressBar = findViewById(R.id.xlx_voice_pb_experience);
        progressBar.setEnabled(false);
        rewardCountText = findViewById(R.id.xlx_voice_tv_reward_count);
        rewardNameText = findViewById(R.id.xlx_voice_tv_reward_name);
        experiencedTimesText = findViewById(R.id.xlx_voice_tv_experienced_times);
        remainingTimesText = findViewById(R.id.xlx_voice_tv_remaining_times);
        receiveButton = findViewById(R.id.xlx_voice_tv_receive);
        gestureIcon = findViewById(R.id.xlx_voice_iv_gesture);
        gestureLayout = findViewById(R.id.xlx_voice_layout_gesture);
        guideTipText = findViewById(R.id.xlx_voice_tv_guide_tip);

        this.raidersText = findViewById(R.id.xlx_voice_tv_raiders);
        this.raidersText.getPaint().setUnderlineText(true);
        this.raidersText.setVisibility(showRaiders ? View.VISIBLE : View.GONE);
        this.raidersText.setText(raidersText);

        // 奖励名称文本设置滚动
        TextViewUtils.makeMarquee(rewardNameText);

        // 继续领取按钮
        confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // 体验状态事件统计
                EventTracker.track(experienced ? "experience_page_click" : "unexperience_page_click");
                // Type 1 marks the confirm button in shownGuideTypes, so its overlay is tracked
                // apart from the receive button's.
                handleButtonClick(RewardExperienceGuideDialog.this, 1);
            }
        });

        // 关闭按钮
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // 体验状态事件统计
                EventTracker.track(experienced ? "experience_drop_click" : "unexperience_drop_click");
                dismiss();
            }
        });

        // 立即领取按钮
        receiveButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // 体验状态事件统计
                EventTracker.track(experienced ? "experience_page_sub_click" : "unexperience_page_sub_click");

                // With no page info, or with sub-button click type 1, the receive button acts as a
                // type 2 press. Any other click type only shows a toast; for example, template
                // "还需${duration}秒" with 40 seconds left gives "还需40秒".
                if (pageInfo == null || pageInfo.getExperienceGuide().getSubButtonClickType() == 1) {
                    // 直接领取、展示引导
                    handleButtonClick(RewardExperienceGuideDialog.this, 2);
                } else {
                    ToastUtils.show(pageInfo.getExperienceGuide().getSubButtonClickTips()
                            .replace("${duration}", String.valueOf(surplusSeconds)), false);
                }
            }
        });
    }

    /**
     * The gesture hint is hidden on any press. The overlay plays only when the guide type is 1, or
     * there is no page info, and this button type has not played it yet; the mask tip appears only
     * for type 2. In every other case the click goes straight to clickListener.
     */
    public static void handleButtonClick(RewardExperienceGuideDialog dialog, int buttonType) {
        dialog.gestureLayout.setVisibility(View.GONE);

        boolean experienceGuide = dialog.pageInfo == null || dialog.pageInfo.getExperienceGuide().getShowGuideType() == 1;

        // 第一次点击、是否开启了引导呈现动画
        if (experienceGuide && !dialog.shownGuideTypes.get(buttonType)) {
            dialog.startCountdown(new GuideEndAnimListener(dialog), buttonType == 2);

            // 记录已展示引导类型
            dialog.shownGuideTypes.put(buttonType, true);
        } else {
            if (dialog.clickListener != null) {
                dialog.clickListener.onClick(dialog, dialog.confirmButton.getId());
            }
        }
    }

    /**
     * Starts three animators at once: an 800 ms fade-in of the mask views, a dots cycle on the
     * mask button that repeats every 1.5 s without end, and a guide timer. When the timer ends,
     * the mask is hidden, the dots are stopped and laster is notified. If showRaiders is set, none
     * of this runs and the click is reported immediately.
     */
    public final void startCountdown(Animator.AnimatorListener laster, boolean showTip) {
        if (showRaiders) {
            if (clickListener != null) {
                clickListener.onClick(this, confirmButton.getId());
            }
        } else {
            maskTip.setVisibility(showTip ? View.VISIBLE : View.GONE);
            maskView.setVisibility(View.VISIBLE);
            // A clickable full-screen mask takes the taps itself, so the buttons underneath cannot
            // be pressed while the overlay is up.
            maskView.setClickable(true);
            maskButton.setVisibility(View.VISIBLE);

            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
            valueAnimator.setDuration(800);
            valueAnimator.addUpdateListener(new AlphaUpdateListener(this));
            valueAnimator.start();

            // 添加“跳转中”文本的省略号动画
            ValueAnimator dotsAnimator = ValueAnimator.ofInt(0, 4);
            dotsAnimator.setDuration(1500);
            dotsAnimator.setRepeatCount(ValueAnimator.INFINITE);
            dotsAnimator.addUpdateListener(new JumpingDotsUpdater(this));
            dotsAnimator.start();

            guideAnimator = ValueAnimator.ofFloat(0, 1);
            // For example, showGuideDuration 5 gives 5000 ms, and without page info it lasts 3000
            // ms; the 1000L keeps the product in long arithmetic.
            guideAnimator.setDuration(1000L * (pageInfo != null ? pageInfo.getExperienceGuide().getShowGuideDuration() : 3));
            guideAnimator.addListener(new HideGuideViewsListener(this, dotsAnimator));
            // Animator listeners run in the order they were added, so by the time laster runs the
            // mask is already hidden and the dots have stopped.
            guideAnimator.addListener(laster);
            guideAnimator.start();
        }
    }

    /**
     * adReward must not be null. If pageInfo is null, only the reward count and name change,
     * surplusSeconds keeps its value and any earlier pageInfo stays. The field is assigned before
     * updateCountdown, which reads it.
     */
    public void bind(ExperienceAdvertPageInfo pageInfo, AdReward adReward) {
        rewardCountText.setText(FormatUtils.formatDecimal(adReward.getRewardCount()));
        rewardNameText.setText(adReward.getRewardName());
        if (pageInfo != null) {
            this.pageInfo = pageInfo;
            this.surplusSeconds = pageInfo.getSurplusNeedSeconds();

            setRequirementText(requireText1, this.pageInfo.getExperienceGuide().getTaskRequirement1());
            setRequirementText(requireText2, this.pageInfo.getExperienceGuide().getTaskRequirement2());

            // 按钮文本
            receiveButton.setText(pageInfo.getExperienceGuide().getSubButton().replace("${rewardName}", adReward.getRewardInfo()));
            guideTipText.setText(pageInfo.getExperienceGuide().getGuideTip());

            // The starting countdown uses the main button template and the page's remaining
            // seconds.
            updateCountdown(this.pageInfo.getExperienceGuide().getButton(), pageInfo.getSurplusNeedSeconds());
        }
    }

    @Override
    public void dismiss() {
        if (gestureAnimation != null) {
            gestureAnimation.dispose();
            gestureAnimation = null;
        }

        gestureLayout.setVisibility(View.GONE);

        if (pendingShow != null) {
            host.pendingTasks.remove(pendingShow);
            pendingShow = null;
        }

        super.dismiss();
    }

    /**
     * Non-null only while a show waits in host.pendingTasks; it is cleared when it runs or when
     * dismiss withdraws it.
     */
    public Runnable pendingShow;

    /**
     * Window attributes are set first, making the window full screen with a 0.8 dim, and any
     * failure there is ignored so showing still goes ahead. If the host is not ready, the real
     * show is queued in host.pendingTasks instead of running now.
     */
    @Override
    public void show() {
        try {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.dimAmount = 0.8f;
            getWindow().setAttributes(params);
        } catch (Exception e) {
            // do nothing.
        }

        if (host.ready) {
            super.show();
        } else {
            pendingShow = new Runnable() {
                @Override
                public void run() {
                    pendingShow = null;
                    // Calls Dialog's show through super, so the ready check is not repeated and
                    // the runnable is not queued again.
                    RewardExperienceGuideDialog.super.show();
                }
            };

            host.pendingTasks.add(pendingShow);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Experienced seconds are taskNeedSeconds minus surplusTime. For example, 60 needed with 45
     * left shows 15 experienced, 45 remaining and progress (int)(15 / 60 * 100) = 25. The float
     * multiply keeps the ratio from truncating to 0, and pageInfo must be set before this is
     * called.
     */
    @SuppressLint("DefaultLocale")
    public final void updateCountdown(String button, int surplusTime) {
        int finishTime = pageInfo.getTaskNeedSeconds() - surplusTime;
        experiencedTimesText.setText(Html.fromHtml(String.format("已体验<font color='#FF295B'>%d</font>秒", finishTime)));
        remainingTimesText.setText(Html.fromHtml(String.format("剩余<font color='#FF295B'>%d</font>秒", surplusTime)));

        confirmButton.setText(button.replace("${duration}", String.valueOf(surplusTime)));
        progressBar.setProgress((int) (finishTime * 1F / pageInfo.getTaskNeedSeconds() * 100));
    }

    /**
     * The guide tip shows only when first is true. The gesture animation is created once and
     * reused until dismiss disposes it; its offsets come from the 7 dp and negative 30 dp
     * dimensions.
     */
    public void showGesture(boolean first) {
        guideTipText.setVisibility(first ? View.VISIBLE : View.GONE);

        gestureLayout.setVisibility(View.VISIBLE);

        Resources resources = getContext().getResources();
        if (gestureAnimation == null) {
            gestureAnimation = AnimationCreator.createGestureAnimation(gestureLayout, gestureIcon,
                    resources.getDimensionPixelOffset(R.dimen.xlx_voice_dp_7),
                    -resources.getDimensionPixelOffset(R.dimen.xlx_voice_dp_30));
        }
    }

    /**
     * Renders the HTML and applies the underline range. If a strike-thru tag exists, the strike
     * range is set after layout. When the struck text would wrap onto a second line, a <br/> is
     * put before its tag so it starts on a new line. That adds one newline character ahead of it,
     * which is why strikeStart is incremented; for example, offset 12 becomes 13.
     */
    public final void setRequirementText(final XlxVoiceUnderlineTextView textView, final String requirement) {
        textView.setText(Html.fromHtml(requirement));
        applyUnderline(textView, requirement);

        // 使用正则匹配requirement中需要添加删除线的文本位置
        final Matcher strikeMatcher = STRIKE_PATTERN.matcher(requirement);

        // 处理删除线逻辑
        if (strikeMatcher.find()) {
            // 通过post等待textView初始化完成后再调用
            textView.post(new Runnable() {
                @Override
                public void run() {
                    String strikeStr = strikeMatcher.group(1);
                    // Offsets come from the first place the tag's inner text appears in the
                    // rendered plain text; if it does not appear at all, nothing is struck.
                    int strikeStart = Html.fromHtml(requirement).toString().indexOf(strikeStr);
                    if (strikeStart < 0) {
                        return;
                    }

                    // 检查删除线是否跨行
                    int startLine = textView.getLayout().getLineForOffset(strikeStart);
                    int endLine = textView.getLayout().getLineForOffset(strikeStart + strikeStr.length());

                    // 判断是否在同一行
                    if (startLine != endLine) {
                        // 获取删除线文本
                        String strike = strikeMatcher.group();
                        String processedText = requirement.replace(strike, "<br/>" + strike);
                        Spanned fromHtml = Html.fromHtml(processedText);
                        strikeStart = strikeStart + 1;
                        textView.setText(fromHtml);
                        // The underline is re-applied to the view passed in, which also receives
                        // the text replacement.
                        applyUnderline(textView, processedText);
                    }

                    textView.setStrikeThruPoint(new XlxVoiceUnderlineTextView.TextRange(strikeStart, strikeStart + strikeStr.length()));
                }
            });
        }
    }

    /**
     * Uses only the first under-line tag, placing its range where its inner text first appears in
     * the rendered text. For example, "Read <font class='under-line'>3 min</font>" renders as
     * "Read 3 min" with range 5 to 10.
     */
    public final void applyUnderline(XlxVoiceUnderlineTextView textView, final String input) {
        final Matcher matcher = UNDERLINE_PATTERN.matcher(input);
        if (matcher.find()) {
            String underlineStr = matcher.group(1);
            int underlineStart = Html.fromHtml(input).toString().indexOf(underlineStr);
            textView.setUnderLinePoint(new XlxVoiceUnderlineTextView.TextRange(
                    underlineStart, underlineStart + underlineStr.length()));
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // 首页展示事件统计
        EventTracker.track(experienced ? "experience_page_view" : "unexperience_page_view");
    }
}
