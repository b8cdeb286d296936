/*
 * Drives the audio-introduction step of a voice ad. start binds touch handling, prepares the views
 * and the audio listener, then either schedules an automatic skip when there is no audio URL, or
 * plays the audio after raising the volume itself or asking the user to. While audio plays, a
 * ProgressTicker scheduled on timer feeds the position into updateProgress. updateProgress updates
 * the countdown, reveals the close view after closeShowTime seconds, steps through the intro items
 * by their timelines, and may pause playback for an exclusion-question dialog. Natural playback
 * end and a skip both run onPlayComplete and advance the StepController; stop2 only stops audio
 * and ticker.
 */
package app.reading.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.adapter.DefaultPosterAdapter;
import com.meltara.speech.adapter.FullPosterAdapter;
import com.meltara.speech.audio.PageHelper;
import com.meltara.speech.dialog.DuplicatesExcludeDarkQuestionDialog;
import com.meltara.speech.dialog.DuplicatesExcludeQuestionDialog;
import com.meltara.speech.dialog.ExcludeQuestionDialog;
import com.meltara.speech.dialog.PermissionDialog;
import com.meltara.speech.util.AdCloseHandler;
import com.meltara.speech.util.DelayedHandler;
import com.meltara.speech.util.ImageLoaderHolder;
import com.meltara.speech.util.RecyclerViewUtils;
import com.meltara.speech.util.TextViewUtils;
import com.meltara.speech.voicereadsdk.bean.resp.AdAppIntroduceInfoList;
import com.meltara.speech.voicereadsdk.bean.resp.PageConfig;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.bean.resp.VolumeAdjusting;
import com.meltara.speech.voicereadsdk.media.audio.AudioPlayManager;
import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;

import voice.step.SequenceState;
import voice.step.StepController;
import voice.step.VoiceStep;
import voice.sdk.core.view.TouchState;
import app.net.EventTracker;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

public class VoicePlayPresenter extends TouchState implements VoiceStep {

    public RecyclerView recyclerView;
    public TextView countdownView;
    public FullPosterAdapter introAdapter;
    public TextView closeView;
    public TextView introTextView;
    public DefaultPosterAdapter introPageAdapter;
    public final PageHelper volumeController;
    public final IAudioStrategy audioStrategy;
    public final String audioUrl;
    /**
     * True selects the plain countdown text of seconds plus "S"; false selects seconds plus tips,
     * with tipsBold highlighted in #FFE556.
     */
    public boolean simpleCountdown;
    public String tips;
    public String tipsBold;
    public int closeType;
    /**
     * Whole seconds of playback after which updateProgress reveals closeView; elapsed seconds must
     * be strictly greater than this value.
     */
    public final int closeShowTime;
    public final int durationMs;
    public Activity activity;
    public SequenceState adModel;
    public SingleAdDetailResult adDetail;
    public DelayedHandler timer;
    public PageConfig pageConfig;
    /**
     * Index of the next introList item whose timeline has not yet been reached; initViews resets
     * it to 0.
     */
    public int itemIndex;
    /**
     * Set when the question's isShow is true, so no later flagged item triggers the question
     * again.
     */
    public boolean questionShown = false;
    public List<AdAppIntroduceInfoList> introList;
    /**
     * True while the question dialog holds playback paused; during that time resume() does not
     * replay.
     */
    public boolean questionPaused = false;
    /**
     * Volume to restore after playback, or -1 when there is nothing to restore.
     */
    public int savedVolume = -1;
    public boolean volumeAdjustEnabled = true;
    private Handler skipHandler;

    /**
     * Full variant. It sets activity and adDetail, which the question dialog in updateProgress
     * needs, ends with simpleCountdown true, and takes the volume-adjust flag from the caller.
     */
    public VoicePlayPresenter(Activity activity, RecyclerView recyclerView, TextView countdownView, TextView closeView,
                              SingleAdDetailResult adDetailResult, FullPosterAdapter posterAdapter, PageHelper pageHelper, boolean adjustVolumeEnabled) {
        this.simpleCountdown = false;
        this.activity = activity;
        this.simpleCountdown = true;
        this.closeView = closeView;
        this.recyclerView = recyclerView;
        this.countdownView = countdownView;
        this.introAdapter = posterAdapter;
        this.audioStrategy = AudioPlayManager.getAudioStrategy();
        this.volumeController = pageHelper;
        // Missing voicePlayTips leaves both tip strings empty instead of null.
        this.tips = adDetailResult.voicePlayTips != null ? adDetailResult.voicePlayTips.getTips() : "";
        this.tipsBold = adDetailResult.voicePlayTips != null ? adDetailResult.voicePlayTips.getTipsBold() : "";
        // Seconds to milliseconds, truncated by the int cast: a duration of 30.5 gives 30500.
        this.durationMs = (int) (adDetailResult.advertVoiceIntroduce.duration * 1000.0f);
        this.closeShowTime = adDetailResult.playFirstShowCloseTime;
        this.closeType = adDetailResult.playFirstShowClose;
        this.introList = adDetailResult.advertVoiceIntroduce.infoList;
        this.audioUrl = adDetailResult.advertVoiceIntroduce.audio;
        this.volumeAdjustEnabled = adjustVolumeEnabled;
        this.adDetail = adDetailResult;
    }

    /**
     * Variant with an intro text view and a DefaultPosterAdapter. activity and adDetail stay null,
     * so updateProgress never opens the question dialog; simpleCountdown is false and
     * volumeAdjustEnabled keeps its default of true.
     */
    public VoicePlayPresenter(RecyclerView recyclerView, TextView countdownView, TextView closeView, TextView introTextView, SingleAdDetailResult adDetailResult, DefaultPosterAdapter pageAdapter, PageHelper pageHelper) {
        this.simpleCountdown = false;
        this.recyclerView = recyclerView;
        this.countdownView = countdownView;
        this.closeView = closeView;
        this.introTextView = introTextView;
        this.introPageAdapter = pageAdapter;
        this.audioStrategy = AudioPlayManager.getAudioStrategy();
        this.volumeController = pageHelper;
        this.tips = adDetailResult.voicePlayTips != null ? adDetailResult.voicePlayTips.getTips() : "";
        this.tipsBold = adDetailResult.voicePlayTips != null ? adDetailResult.voicePlayTips.getTipsBold() : "";
        this.durationMs = (int) (adDetailResult.advertVoiceIntroduce.duration * 1000.0f);
        this.closeShowTime = adDetailResult.playFirstShowCloseTime;
        this.closeType = adDetailResult.playFirstShowClose;
        this.introList = adDetailResult.advertVoiceIntroduce.infoList;
        this.audioUrl = adDetailResult.advertVoiceIntroduce.audio;
    }

    @Override
    public void start(StepCallback callback) {
        // The callback must be a StepController; its state supplies the page config used for the
        // volume decisions below.
        this.adModel = ((StepController) callback).state;
        this.pageConfig = this.adModel.page;
        // allowScroll is inherited from TouchState and gates the automatic scrolling in
        // updateProgress.
        this.allowScroll = true;
        RecyclerViewUtils.bindTouchHandler(this.recyclerView, this);
        this.initViews(callback);
        // No audio, including the literal text "null", skips the step automatically after 5000 ms;
        // the handler is kept so that stop2 can cancel the pending skip.
        if (TextUtils.isEmpty(this.audioUrl) || this.audioUrl.equals("null")) {
            this.skipHandler = new Handler();
            this.skipHandler.postDelayed(() -> this.skipAfterDelay(callback), 5000);
            return;
        }
        
        // With volume adjustment disabled, audio plays at whatever volume is currently set.
        if (!this.volumeAdjustEnabled) {
            this.playAudio();
            return;
        }
        
        // Volume is handled without asking only when it is above zero, a page config exists, and
        // either the ringer is in normal mode or volumeAdjusting has isShow other than 1.
        boolean isMuted = this.volumeController.getCurrentVolume() <= 0;
        if (!isMuted && this.pageConfig != null) {
            boolean isSilent = this.volumeController.getAudioManager().getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
            if (!isSilent || (this.pageConfig.volumeAdjusting != null && this.pageConfig.volumeAdjusting.isShow != 1)) {
                // The current volume is saved even when it is not changed, so onPlayComplete
                // writes back exactly this value.
                this.savedVolume = this.volumeController.getCurrentVolume();
                float volumeRate = 0.30f;
                if (this.pageConfig != null && this.pageConfig.volumeAdjusting != null) {
                    volumeRate = (float) this.pageConfig.volumeAdjusting.getClientVolumeRate() / 100.0f;
                }
                // Example: max volume 15 and a client rate of 30 give 0.30 and a target of 4 (4.5
                // truncated); a volume of 3 gets setVolumeRate(0.30), while a volume of 6 is left
                // as is.
                int targetVolume = (int) (this.volumeController.getMaxVolume() * volumeRate);
                if (this.savedVolume < targetVolume) {
                    this.volumeController.setVolumeRate(volumeRate);
                }
                this.playAudio();
                return;
            }
        }
        
        // Reached when volume is zero, the page config is missing, or the ringer is not normal
        // while volumeAdjusting is absent or has isShow 1.
        this.showVolumeDialog();
    }

    @Override
    public void pause() {
        this.audioStrategy.pause();
    }

    @Override
    public void resume() {
        // While the question dialog has playback paused, resuming the host must not restart audio;
        // onQuestionDismissed replays it instead.
        if (!this.questionPaused) {
            this.audioStrategy.replay();
        }
    }

    /**
     * Shared end-of-playback cleanup for natural completion and for skips: it stops progress
     * updates, hides the close, countdown and intro views, and restores the volume saved before
     * playback.
     */
    public void onPlayComplete() {
        // Throws NullPointerException when adModel is still null, that is, before start has run.
        this.adModel.getClass();
        this.releaseTimer();
        EventTracker.track("broadcast_complete");
        if (this.closeView != null) {
            this.closeView.setVisibility(View.GONE);
        }
        this.countdownView.setVisibility(View.INVISIBLE);
        if (this.introTextView != null) {
            this.introTextView.setVisibility(View.INVISIBLE);
        }
        // The volume is restored once and the sentinel is reset, so later calls leave the volume
        // alone.
        if (this.savedVolume > -1) {
            this.volumeController.setVolume(this.savedVolume);
            this.savedVolume = -1;
        }
    }

    public void initViews(final StepCallback callback) {
        // The first intro item's text is shown up front; updateProgress replaces it as timelines
        // pass.
        if (this.introTextView != null && this.introList != null && this.introList.size() > 0) {
            this.introTextView.setText(this.introList.get(0).text);
        }
        this.countdownView.setVisibility(View.VISIBLE);
        if (this.introTextView != null) {
            this.introTextView.setVisibility(View.VISIBLE);
            this.introTextView.setSelected(true);
        }
        if (this.closeView != null) {
            // The close view starts hidden until updateProgress reveals it; its label depends on
            // closeType being 1 or 2, with an empty label for any other value.
            this.closeView.setVisibility(View.GONE);
            this.closeView.setText(this.closeType == 1 ? " | 关闭" : (this.closeType == 2 ? " | 跳过" : ""));
            this.closeView.setOnClickListener(v -> this.onSkipClick(callback, v));
        }
        // A natural end of playback runs the cleanup and then advances the step sequence.
        this.audioStrategy.setAudioListener(new IAudioListener() {
            @Override
            public void playReady() {
            }

            @Override
            public void playEnd(int code) {
                VoicePlayPresenter.this.onPlayComplete();
                ((StepController) callback).advance();
            }
        });
        // Restarts the intro timeline from the first item.
        this.itemIndex = 0;
    }

    private void onSkipClick(final StepCallback callback, View v) {
        int skipType;
        // closeType 2 skips only this audio step and tracks skiptype 0; any other value closes the
        // whole ad through AdCloseHandler and tracks skiptype 1.
        if (this.closeType == 2) {
            this.skipPlay(callback);
            skipType = 0;
        } else {
            skipType = 1;
            AdCloseHandler.SingletonHolder.INSTANCE.closeAd();
        }
        EventTracker.track("broadcast_skip_click", Collections.singletonMap("skiptype", skipType));
    }

    public final void skipPlay(final StepCallback callback) {
        this.adModel.skipped = true;
        // The listener is removed before stop, so a playEnd, if the player reports one, cannot run
        // the cleanup and advance a second time.
        this.audioStrategy.setAudioListener(null);
        this.audioStrategy.stop();
        this.onPlayComplete();
        ((StepController) callback).advance();
    }

    private void skipAfterDelay(StepCallback callback) {
        this.skipPlay(callback);
    }

    /**
     * Takes the dialog texts and target rate from the page's volumeAdjusting, or from a built-in
     * default when that is absent. The dialog is shown only if the current volume is below the
     * target; otherwise audio plays straight away.
     */
    public final void showVolumeDialog() {
        VolumeAdjusting config = null;
        if (this.adModel.page != null) {
            config = this.adModel.page.volumeAdjusting;
        }
        PermissionDialog dialog = new PermissionDialog(this.recyclerView.getContext());
        if (config == null) {
            config = new VolumeAdjusting("调节音量", "该广告需要播放声音才能正常浏览， 是否将音量跳高到30%", "确认", "不调整", 30, 1);
        }
        String title = config.getTitle();
        // Each text is applied only if the dialog exposes the matching view.
        if (dialog.titleView != null) {
            dialog.titleView.setText(title);
        }
        String tip = config.getTip();
        if (dialog.contentText != null) {
            dialog.contentText.setText(tip);
        }
        String confirmText = config.getBtn();
        if (dialog.confirmButton != null) {
            dialog.confirmButton.setText(confirmText);
        }
        String cancelText = config.getCancelBtn();
        if (dialog.cancelButton != null) {
            dialog.cancelButton.setText(cancelText);
        }
        float volumeRate = 0.30f;
        if (config != null) {
            volumeRate = (float) config.getClientVolumeRate() / 100.0f;
        }
        final float targetRate = volumeRate;
        dialog.confirmListener = clicked -> this.onVolumeConfirm(targetRate, clicked);
        dialog.cancelListener = clicked -> this.onVolumeCancel(clicked);
        // Example: max volume 15 and rate 0.30 give a target of 4, so a current volume of 4 or
        // more plays without a dialog.
        int targetVolume = (int) (this.volumeController.getMaxVolume() * targetRate);
        if (this.volumeController.getCurrentVolume() < targetVolume) {
            EventTracker.track("voice_regulate_view");
            dialog.show();
        } else {
            this.playAudio();
        }
    }

    /**
     * Confirm saves the current volume for onPlayComplete to restore, raises it to the configured
     * rate, then starts playback.
     */
    private void onVolumeConfirm(float rate, PermissionDialog dialog) {
        EventTracker.track("voice_regulate_click");
        this.savedVolume = this.volumeController.getCurrentVolume();
        this.volumeController.setVolumeRate(rate);
        this.playAudio();
        dialog.dismiss();
    }

    /**
     * Cancel plays at the unchanged volume; no volume is saved here.
     */
    private void onVolumeCancel(PermissionDialog dialog) {
        EventTracker.track("voice_regulate_abandon_click");
        this.playAudio();
        dialog.dismiss();
    }

    /**
     * The ticker is scheduled before playback starts; each run reads the position from
     * audioStrategy and drives updateProgress.
     */
    public final void playAudio() {
        this.timer = new DelayedHandler(100L);
        this.timer.schedule(new ProgressTicker(this));
        this.audioStrategy.play(this.audioUrl);
    }

    /**
     * Called by ProgressTicker with the position in milliseconds. Example: durationMs 30000 and
     * currentMs 12500 give 17 in the countdown text and 12 elapsed seconds.
     */
    public final void updateProgress(long currentMs) {
        int elapsedSeconds = (int) (currentMs / 1000L);
        int remainMs = (int) ((this.durationMs - currentMs) / 1000L);
        if (this.simpleCountdown) {
            this.countdownView.setText(remainMs + "S");
        } else {
            String text = remainMs + this.tips;
            TextViewUtils.setHighlightText(this.countdownView, text, this.tipsBold, "#FFE556");
        }
        // Example: closeShowTime 5 reveals closeView at 6000 ms, because 5999 ms still counts as 5
        // elapsed seconds.
        if (this.closeView != null && this.closeView.getVisibility() != View.VISIBLE && elapsedSeconds > this.closeShowTime) {
            this.closeView.setVisibility(View.VISIBLE);
        }
        // At most one intro item is consumed per call, so several passed timelines are caught up
        // over successive ticks.
        if (this.introList != null && this.itemIndex < this.introList.size()) {
            AdAppIntroduceInfoList currentItem = this.introList.get(this.itemIndex);
            // timeLine is in seconds: a value of 2.5 makes the item fire once currentMs reaches
            // 2500.
            BigDecimal timelineMs = new BigDecimal(currentItem.timeLine).multiply(new BigDecimal(1000));
            if (new BigDecimal(currentMs).compareTo(timelineMs) >= 0) {
                if (this.introTextView != null) {
                    this.introTextView.setText(currentItem.text);
                }
                // The cast requires the RecyclerView to use a LinearLayoutManager.
                int firstVisible = ((LinearLayoutManager) this.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // A switchImg item other than the first scrolls one position forward when
                // allowScroll permits. Otherwise the image after the first visible one is
                // preloaded from the adapter this presenter was built with, checking
                // DefaultPosterAdapter first.
                if (currentItem.switchImg && this.itemIndex > 0) {
                    if (this.allowScroll) {
                        this.recyclerView.smoothScrollToPosition(firstVisible + 1);
                    }
                } else if (this.introPageAdapter != null) {
                    if (firstVisible + 1 < this.introPageAdapter.data.size()) {
                        ImageLoaderHolder.getImageLoader().loadImage(this.recyclerView.getContext(), (String) this.introPageAdapter.data.get(firstVisible + 1));
                    }
                } else if (firstVisible + 1 < this.introAdapter.data.size()) {
                    ImageLoaderHolder.getImageLoader().loadImage(this.recyclerView.getContext(), (String) this.introAdapter.data.get(firstVisible + 1));
                }
                // Only the first constructor sets activity and adDetail, so only that variant can
                // show the question.
                if (this.activity != null && this.adDetail != null && currentItem.showDuplicatesExcludeQuestion && !this.questionShown) {
                    // Any failure, such as a missing duplicatesExcludeQuestion, is swallowed, and
                    // itemIndex still advances.
                    try {
                        // When isShow is true, audio and ticker stop until onQuestionDismissed
                        // restarts them; when false, the dialog is built but not shown, and a
                        // later flagged item may try again.
                        if (this.adDetail.duplicatesExcludeQuestion.isShow()) {
                            this.questionShown = true;
                            this.questionPaused = true;
                            this.audioStrategy.pause();
                            this.releaseTimer();
                        }
                        ExcludeQuestionDialog questionDialog;
                        if (this.adDetail.duplicatesExcludeQuestion.getQuestionType() == 1) {
                            questionDialog = new DuplicatesExcludeQuestionDialog(this.activity, this.adDetail.logId, this.adDetail.tagId, this.adDetail.duplicatesExcludeQuestion);
                        } else {
                            questionDialog = new DuplicatesExcludeDarkQuestionDialog(this.activity, this.adDetail.logId, this.adDetail.tagId, this.adDetail.duplicatesExcludeQuestion);
                        }
                        if (!this.activity.isFinishing() && this.adDetail.duplicatesExcludeQuestion.isShow()) {
                            questionDialog.show();
                        }
                        questionDialog.setOnDismissListener(dialog -> this.onQuestionDismissed(dialog));
                    } catch (Throwable ignored) {
                    }
                }
                this.itemIndex++;
            }
        }
    }

    /**
     * Undoes the question pause: it replays the audio, lets resume() replay again, and schedules a
     * fresh ticker, because releaseTimer dropped the old one.
     */
    private void onQuestionDismissed(DialogInterface dialog) {
        this.audioStrategy.replay();
        this.questionPaused = false;
        this.timer = new DelayedHandler(100L);
        this.timer.schedule(new ProgressTicker(this));
    }

    /**
     * Cancels and drops the ticker; with no timer it only keeps timer null, so repeated calls do
     * nothing more.
     */
    public final void releaseTimer() {
        if (this.timer != null) {
            this.timer.cancel();
        }
        this.timer = null;
    }

    /**
     * Teardown without advancing: it cancels a pending no-audio skip, detaches the listener so
     * playEnd no longer reaches onPlayComplete, and stops audio and ticker; unlike skipPlay it
     * does not restore savedVolume.
     */
    @Override
    public void stop2() {
        if (this.skipHandler != null) {
            this.skipHandler.removeCallbacksAndMessages(null);
        }
        this.audioStrategy.setAudioListener(null);
        this.audioStrategy.stop();
        this.releaseTimer();
    }
}
