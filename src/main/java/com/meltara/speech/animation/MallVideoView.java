/*
 * Full-screen view for a mall video ad that plays the host activity's video player and stages
 * product overlays as playback progresses. startPlayback installs a player listener and a ticker
 * task; each tick reads the playback position, advances animState through up to three overlay
 * stages, updates the countdown and skip text, and at the end of the video either opens a landing
 * page or shows the skip control. openLandingPage hides the overlays, saves the current video
 * frame as a background image, and starts one of three landing activities. showAllViews and
 * hideAllViews toggle the overlay set, and the animator listener classes in this package drive the
 * promotion and introduce layouts through the public fields.
 */
package com.meltara.speech.animation;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.util.DelayedHandler;
import com.meltara.speech.util.FileUtils;
import com.meltara.speech.util.ShoppingLauncher;
import com.meltara.speech.util.ToastUtils;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertGoodsInfo;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.animation.AnimationCreator;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceTiktokMallBottomPopupLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceTiktokMallIntroduceActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceTiktokMallLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceTiktokMallPopupLandingActivity;
import com.meltara.speech.voicereadsdk.ui.widget.AspectRatioFrameLayout;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceNotesLayout;

import app.net.AdReporter;
import app.net.EventTracker;

import java.io.File;
import java.math.BigDecimal;

/**
 * <p>
 * 商城视频视图
 */
public class MallVideoView extends FrameLayout {

    /**
     * Host activity; it supplies the shared video player, the ticker, playOffset and fromReplay,
     * and receives the landing page result.
     */
    public SpeechVoiceTiktokMallIntroduceActivity activity;

    public View countDownLayout;
    public XlxVoiceNotesLayout notesLayout;
    public TextureView playerView;
    public AspectRatioFrameLayout ratioFrame;
    public CheckBox muteCheckBox;
    public ImageView posterImage;
    public TextView goodsDescText;
    public View trolleyLayout;
    public TextView skipText;
    public TextView countDownText;
    public View adIconAnim;

    public TextView goodsNameText;
    public ImageView goodsLogoImage;
    public TextView goodsName2Text;
    public TextView goodsPromotionText;
    public View promotionLayout;
    public View introduceLayout;
    public TextView goodsIntroduceText;
    public Group featureGroup;
    public View googleIntroduceBg;
    public TextView trolleyTipText;
    public TextView trolleySubTipText;
    public TextView buyText;
    public View buyLayout;
    public View countDownDivider;

    public View introduce3Layout;
    public ImageView goodsLogo3Image;
    public TextView goodsName3Text;
    public TextView goodsIntroduce3Text;
    public TextView buy3Text;

    /**
     * Most recently started overlay animator; cancelled and cleared whenever the view is attached
     * again.
     */
    public ValueAnimator goodsAnimator;

    /**
     * Created on attach and disposed on detach, so the two callbacks must stay paired.
     */
    public AnimationCreator.AnimationDisposable iconAnimation;

    /**
     * Ticker taken from the activity; startPlayback schedules the progress task on it.
     */
    public DelayedHandler ticker;

    /**
     * Overlay stage reached: 0 none, 1 promotion slid in, 2 buy background switched, 3 product
     * card animated. It only increases during playback, so each stage fires once, until
     * showAllViews resets it to 0.
     */
    public int animState = 0;

    /**
     * Player owned by the activity; mute, repeat mode, listener, position and pause all go through
     * this shared instance.
     */
    public IVideoPlayer videoPlayer;

    /**
     * Not assigned in this class; callers must set it before startPlayback, openLandingPage or any
     * buy click, since all of them read it.
     */
    public SingleAdDetailResult adResult;

    public MallVideoView(@NonNull SpeechVoiceTiktokMallIntroduceActivity activity, @Nullable AttributeSet attrs) {
        this(activity, attrs, 0);
    }

    /**
     * Picks up the activity's player and ticker before inflating, then attaches the inflated
     * layout to this view and makes it fill its parent.
     */
    public MallVideoView(@NonNull SpeechVoiceTiktokMallIntroduceActivity activity, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(activity, attrs, defStyleAttr);
        this.activity = activity;
        videoPlayer = activity.getVideoPlayer();
        ticker = this.activity.getDelayedHandler();
        LayoutInflater.from(activity).inflate(R.layout.xlx_voice_activity_video_mall, this, true);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initViews();
    }

    /**
     * 初始化视图
     */
    public final void initViews() {
        // The layout is already inflated at this point, so every lookup here and each listener
        // below depends on those ids being present in it.
        posterImage = findViewById(R.id.xlx_voice_iv_poster);
        countDownLayout = findViewById(R.id.xlx_voice_layout_count_down);
        notesLayout = findViewById(R.id.xlx_voice_notes);
        playerView = findViewById(R.id.xlx_voice_player_view);
        ratioFrame = findViewById(R.id.xlx_voice_ratio_frame);
        muteCheckBox = findViewById(R.id.xlx_voice_cb_mute);
        // The checkbox mutes or unmutes the shared player directly.
        muteCheckBox.setOnCheckedChangeListener((v, isChecked) -> onMuteChanged(v, isChecked));
        goodsDescText = findViewById(R.id.xlx_voice_tv_goods_desc);
        goodsLogoImage = findViewById(R.id.xlx_voice_iv_goods_logo);
        goodsNameText = findViewById(R.id.xlx_voice_tv_goods_name);
        goodsName2Text = findViewById(R.id.xlx_voice_tv_goods_name2);
        goodsPromotionText = findViewById(R.id.xlx_voice_tv_goods_promotion);
        promotionLayout = findViewById(R.id.xlx_voice_layout_promotion);
        introduceLayout = findViewById(R.id.xlx_voice_layout_introduce);
        goodsIntroduceText = findViewById(R.id.xlx_voice_tv_goods_introduce);
        featureGroup = findViewById(R.id.xlx_voice_gp_feature);
        googleIntroduceBg = findViewById(R.id.xlx_voice_iv_google_introduce_bg);
        trolleyLayout = findViewById(R.id.xlx_voice_layout_trolley);
        trolleyTipText = findViewById(R.id.xlx_voice_tv_trolley_tip);
        trolleySubTipText = findViewById(R.id.xlx_voice_tv_trolley_sub_tip);
        countDownText = findViewById(R.id.xlx_voice_tv_count_down);
        skipText = findViewById(R.id.xlx_voice_tv_skip);
        countDownDivider = findViewById(R.id.xlx_voice_count_down_divider);
        buyLayout = findViewById(R.id.xlx_voice_layout_buy);
        buyText = findViewById(R.id.xlx_voice_tv_buy);
        adIconAnim = findViewById(R.id.xlx_voice_iv_ad_icon_anim);

        // Skipping jumps to the landing page; startPlayback can later replace this listener with
        // one that closes the activity after a load error.
        skipText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                EventTracker.track("video_skip_click");
                openLandingPage();
            }
        });

        trolleyLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                jumpToBuy(MallVideoView.this);
            }
        });

        buyLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                jumpToBuy(MallVideoView.this);
            }
        });

        introduce3Layout = findViewById(R.id.xlx_voice_layout_introduce3);
        goodsLogo3Image = findViewById(R.id.xlx_voice_iv_goods_logo3);
        goodsName3Text = findViewById(R.id.xlx_voice_tv_goods_name3);
        goodsIntroduce3Text = findViewById(R.id.xlx_voice_tv_goods_introduce3);
        buy3Text = findViewById(R.id.xlx_voice_tv_buy3);
        // Closing the third introduce card restores the name and description texts that
        // HideIntroduceListener hid.
        findViewById(R.id.xlx_voice_iv_close3).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                introduce3Layout.setVisibility(View.GONE);
                goodsNameText.setVisibility(View.VISIBLE);
                goodsDescText.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 点击购买，跳转购买
     */
    public static void jumpToBuy(MallVideoView act) {
        // Reports the click with fromPage "3" and tracks the event before the shopping page is
        // launched, so both happen even if the launch fails to open anything.
        BaseAppInfo baseAppInfo = new BaseAppInfo();
        baseAppInfo.setAdId(act.adResult.adId);
        baseAppInfo.setLogId(act.adResult.logId);
        baseAppInfo.setTagId(act.adResult.tagId);
        baseAppInfo.setFromPage("3");
        AdReporter.reportClick(baseAppInfo);
        EventTracker.track("shopping_click");

        ShoppingLauncher.launchShopping(act.activity,
                act.adResult.logId,
                act.adResult.advertGoods.getBuyUrlType(),
                act.adResult.advertGoods.getBuyUrl(),
                act.adResult.advertGoods.getPackageNames(),
                act.adResult.advertGoods.getUnInstallTips());
    }

    /**
     * Checked means muted, which matches the initial state copied from isMute in startPlayback.
     */
    private void onMuteChanged(CompoundButton v, boolean isChecked) {
        videoPlayer.setDeviceMuted(isChecked);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 触发动画
        notesLayout.post(notesLayout::playAnimation);
        // 广告图标动画
        iconAnimation = AnimationCreator.createRotationAnimation(adIconAnim, 5000L);

        // Drops any overlay animator left from an earlier attachment so it cannot keep moving
        // views that showAllViews has reset.
        if (goodsAnimator != null) {
            goodsAnimator.cancel();
            goodsAnimator = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        iconAnimation.dispose();
    }

    /**
     * 开始播放
     */
    public void startPlayback() {

        // Starts with the countdown visible and both skip text and divider hidden; the ticker
        // reveals skip once jumpShowTime is reached.
        countDownText.setVisibility(View.VISIBLE);
        countDownDivider.setVisibility(View.GONE);
        skipText.setVisibility(View.GONE);

        muteCheckBox.setChecked(videoPlayer.isMute());

        videoPlayer.setRepeatMode(1);

        final AdvertGoodsInfo advertGoodsInfo = adResult.advertGoods;
        // Skip-show threshold in seconds, read once here; later changes to advertGoods do not
        // affect this playback.
        final BigDecimal jumpShowTime = new BigDecimal(advertGoodsInfo.getVideoJumpShowTime());
        videoPlayer.setAudioListener(new IAudioListener() {
            @Override
            public void playReady() {
                posterImage.setVisibility(View.GONE);
            }

            @Override
            public void playEnd(int errorCode) {
                // A non-zero errorCode is treated as a load failure: the countdown area is shown,
                // and if skip was not yet visible it becomes a close button that finishes the
                // activity instead of opening the landing page.
                if (errorCode != 0) {
                    ToastUtils.show("视频加载失败", false);
                    countDownLayout.setVisibility(View.VISIBLE);
                    if (skipText.getVisibility() != View.VISIBLE) {
                        skipText.setVisibility(View.VISIBLE);
                        countDownText.setVisibility(View.GONE);
                        skipText.setText("关闭");
                        skipText.setOnClickListener(new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                MallVideoView.this.activity.finish();
                            }
                        });
                    }
                }
            }
        });

        // Progress task that drives the overlay stages, the countdown text and the end-of-video
        // handling.
        ticker.schedule(new Runnable() {
            @Override
            public void run() {
                // Until the player reports a positive duration the tick does nothing, which avoids
                // computing a countdown from a zero length.
                if (videoPlayer.getDuration() <= 0) {
                    return;
                }
                // Duration and position are converted from milliseconds to seconds with three
                // decimals; for example 15000 ms becomes 15.000.
                final BigDecimal duration = new BigDecimal(videoPlayer.getDuration()).divide(BigDecimal.valueOf(1000L), 3, BigDecimal.ROUND_HALF_DOWN);

                final BigDecimal currentPosition = new BigDecimal(videoPlayer.getCurrentPosition()).divide(new BigDecimal(1000), 3, BigDecimal.ROUND_HALF_UP);
                // Same position shifted by the activity's playOffset; only the skip threshold and
                // the countdown use it, while the overlay stages and the end check use the
                // unshifted position.
                final BigDecimal currentPosition2 = new BigDecimal(videoPlayer.getCurrentPosition())
                        .add(BigDecimal.valueOf(activity.playOffset))
                        .divide(new BigDecimal(1000), 3, BigDecimal.ROUND_HALF_UP);

                // Branches are tested from the latest stage down, so a first tick past 9 s with
                // animState 0 goes straight to stage 3 and skips stages 1 and 2.
                if (currentPosition.compareTo(BigDecimal.valueOf(9)) > 0 && animState < 3) {
                    if (adResult.advertGoods.getBuyBtnAnimatorType() == 1) {
                        // 从左侧进入的商品动画
                        animState = 3;
                        goodsNameText.setVisibility(View.GONE);
                        goodsDescText.setVisibility(View.GONE);
                        featureGroup.setVisibility(View.VISIBLE);
                        introduceLayout.setBackgroundResource(R.drawable.xlx_voice_bg_black_a15_r8);

                        // Slides both layouts in from one full width to the left, overshoots to
                        // 80, swings back to -60 and 40, and settles at 0 over 1200 ms, which
                        // gives a bounce.
                        goodsAnimator = ValueAnimator.ofFloat(-introduceLayout.getWidth(), 80, -60, 40, 0);
                        goodsAnimator.setDuration(1200);
                        goodsAnimator.setInterpolator(new DecelerateInterpolator(0.5f));
                        goodsAnimator.addUpdateListener(new TranslateXUpdateListener(MallVideoView.this));
                        goodsAnimator.start();
                    } else {
                        // 从小放大的商品动画
                        animState = 3;
                        introduce3Layout.setVisibility(View.VISIBLE);

                        // Grows the third introduce card from scale 0 to 1 over 800 ms; at the end
                        // HideIntroduceListener hides the name and description texts.
                        goodsAnimator = ValueAnimator.ofFloat(0, 1);
                        goodsAnimator.setDuration(800);
                        goodsAnimator.addUpdateListener(new ScaleUpdateListener(MallVideoView.this));
                        goodsAnimator.addListener(new HideIntroduceListener(MallVideoView.this));
                        goodsAnimator.start();
                    }
                } else if (currentPosition.compareTo(BigDecimal.valueOf(6)) > 0 && animState < 2) {
                    // 切换购买按钮背景
                    animState = 2;
                    // Stage 2, past 6 s: only the buy button background changes.
                    buyLayout.setBackgroundResource(R.drawable.xlx_voice_bg_ff3360_a30_r5);
                } else if (currentPosition.compareTo(BigDecimal.valueOf(5)) > 0 && animState < 1) {
                    // 促销与介绍栏从上方滑入
                    animState = 1;
                    // Stage 1, past 5 s: shows the promotion and introduce layouts without feature
                    // items, hides the trolley, and clears the introduce background that stage 3
                    // later sets.
                    buyLayout.setBackgroundResource(R.drawable.xlx_voice_bg_black_a30_r5);
                    promotionLayout.setVisibility(View.VISIBLE);
                    introduceLayout.setVisibility(View.VISIBLE);
                    featureGroup.setVisibility(View.GONE);
                    trolleyLayout.setVisibility(View.GONE);
                    introduceLayout.setBackground(null);

                    // Drops both layouts in from 300 px above to their resting place over 500 ms.
                    goodsAnimator = ValueAnimator.ofFloat(-300, 0);
                    goodsAnimator.setDuration(500);
                    goodsAnimator.addUpdateListener(new TranslateYUpdateListener(MallVideoView.this));
                    goodsAnimator.start();
                }

                final BigDecimal gap = duration.subtract(currentPosition);
                // Within 0.2 s of the end, for example 14.850 of 15.000 leaves a gap of 0.150, the
                // video counts as finished.
                if (gap.compareTo(BigDecimal.valueOf(0.2)) < 0) {
                    // For any play type other than 1, the player is paused and the landing page
                    // opens; play type 1 instead stops the ticker and leaves the skip text as the
                    // way forward.
                    if (adResult.advertGoods.getPlayType() != 1) {
                        videoPlayer.pause();
                        ticker.cancel();
                        openLandingPage();
                    } else {
                        ticker.cancel();
                        skipText.setVisibility(View.VISIBLE);
                        countDownText.setVisibility(View.GONE);
                        countDownDivider.setVisibility(View.GONE);
                    }
                } else {

                    // Skip and the divider appear once the shifted position reaches jumpShowTime.
                    if (currentPosition2.compareTo(jumpShowTime) >= 0) {
                        skipText.setVisibility(View.VISIBLE);
                        countDownDivider.setVisibility(View.VISIBLE);
                    }
                    // Remaining whole seconds, rounded up by adding 1 and truncating: duration
                    // 15.000 and shifted position 12.300 give 3.700, so the text shows "3s".
                    int sec = duration.subtract(currentPosition2).add(BigDecimal.valueOf(1)).intValue();

                    // A non-positive count, possible when playOffset pushes the shifted position
                    // past the duration, hides the countdown instead of showing "0s".
                    if (sec <= 0) {
                        countDownDivider.setVisibility(View.GONE);
                        countDownText.setVisibility(View.GONE);
                    } else {
                        countDownText.setText(sec + "s");
                    }
                }
            }
        });
    }

    /**
     * Hides the overlays first, so they are already gone when the current frame is captured for
     * the landing page background.
     */
    public final void openLandingPage() {
        hideAllViews();

        // When getLandingPlayVideo is 0 the video pauses; any other value keeps it playing behind
        // the landing page.
        if (adResult.advertGoods.getLandingPlayVideo() == 0) {
            videoPlayer.pause();
        }

        // The cache file name combines the log id with the playback position, for example
        // "abc-12300.jpg", so captures from different moments get different files.
        String fileName = adResult.logId + "-" + videoPlayer.getCurrentPosition() + ".jpg";
        File file = new File(activity.getCacheDir(), fileName);
        Bitmap bitmap = playerView.getBitmap();
        // Page type 1 opens the full landing page, 3 the bottom popup, and any other value the
        // popup page; all three receive the same extras.
        if (adResult.advertGoods.getPageType() == 1) {
            Intent intent = new Intent(activity, SpeechVoiceTiktokMallLandingActivity.class);
            intent.putExtra("data", adResult);
            intent.putExtra("EXTRA_BACKGROUND_FILE", FileUtils.saveBitmap(bitmap, file));
            intent.putExtra("EXTRA_FROM_REPLAY", activity.fromReplay);
            // All three variants use request code 976, so the activity's result handling cannot
            // tell them apart by code.
            activity.startActivityForResult(intent, 976);
        } else if (adResult.advertGoods.getPageType() == 3) {
            Intent intent = new Intent(activity, SpeechVoiceTiktokMallBottomPopupLandingActivity.class);
            intent.putExtra("data", adResult);
            intent.putExtra("EXTRA_BACKGROUND_FILE", FileUtils.saveBitmap(bitmap, file));
            intent.putExtra("EXTRA_FROM_REPLAY", activity.fromReplay);
            activity.startActivityForResult(intent, 976);
        } else {
            Intent intent = new Intent(activity, SpeechVoiceTiktokMallPopupLandingActivity.class);
            intent.putExtra("data", adResult);
            intent.putExtra("EXTRA_BACKGROUND_FILE", FileUtils.saveBitmap(bitmap, file));
            intent.putExtra("EXTRA_FROM_REPLAY", activity.fromReplay);
            activity.startActivityForResult(intent, 976);
        }

        // Replaces the default activity transition with a fade.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Restores the overlay state from before the first stage: poster, countdown, icon, notes,
     * mute, background, trolley, name and description are visible, while the promotion, introduce
     * and third introduce layouts stay invisible.
     */
    public void showAllViews() {
        posterImage.setVisibility(View.VISIBLE);

        // hideAllViews does not touch the poster, so showing it first is not undone here.
        hideAllViews();
        countDownLayout.setVisibility(View.VISIBLE);
        adIconAnim.setVisibility(View.VISIBLE);
        notesLayout.setVisibility(View.VISIBLE);
        muteCheckBox.setVisibility(View.VISIBLE);
        googleIntroduceBg.setVisibility(View.VISIBLE);
        trolleyLayout.setVisibility(View.VISIBLE);
        goodsNameText.setVisibility(View.VISIBLE);
        goodsDescText.setVisibility(View.VISIBLE);

        // Resetting to 0 lets all three overlay stages run again on the next playback.
        animState = 0;
    }

    /**
     * Uses INVISIBLE rather than GONE, so the hidden views keep their layout space and nothing
     * shifts when they reappear.
     */
    public final void hideAllViews() {
        countDownLayout.setVisibility(View.INVISIBLE);
        adIconAnim.setVisibility(View.INVISIBLE);
        notesLayout.setVisibility(View.INVISIBLE);
        muteCheckBox.setVisibility(View.INVISIBLE);
        googleIntroduceBg.setVisibility(View.INVISIBLE);
        promotionLayout.setVisibility(View.INVISIBLE);
        introduceLayout.setVisibility(View.INVISIBLE);
        trolleyLayout.setVisibility(View.INVISIBLE);
        goodsNameText.setVisibility(View.INVISIBLE);
        goodsDescText.setVisibility(View.INVISIBLE);
        introduce3Layout.setVisibility(View.INVISIBLE);
    }
}
