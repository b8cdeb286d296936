package com.meltara.speech.voicereadsdk.ui.widget;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.meltara.speech.voicereadsdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The record button of the reading pages: the user holds it while speaking and lets go when
 * done. Without the microphone permission a press only reports that it is missing. In the
 * open-packet mode a press opens the red packet, so no microphone is needed.
 */
public class XlxVoiceCustomVoiceImage extends FrameLayout {

    public ImageView iconView;
    public View recordingView;
    public View verifyingView;
    public boolean recording;
    public List<VoiceStateListener> voiceStateListeners = new ArrayList<>();
    private final FrameLayout voiceImageLayout;
    private RecordListener recordListener;
    private boolean openPackageModel;
    private ValueAnimator ripple;

    public XlxVoiceCustomVoiceImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        voiceImageLayout = new FrameLayout(context);
        addView(voiceImageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recordingView = new View(context);
        recordingView.setBackgroundResource(R.drawable.xlx_voice_record_ripple);
        recordingView.setVisibility(INVISIBLE);
        voiceImageLayout.addView(recordingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        iconView = new ImageView(context);
        iconView.setImageResource(R.drawable.xlx_voice_record_microphone);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        iconView.setPadding(padding, padding, padding, padding);
        voiceImageLayout.addView(iconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        verifyingView = new ProgressBar(context);
        verifyingView.setVisibility(INVISIBLE);
        voiceImageLayout.addView(verifyingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }

    public void setOpenPackageModel(boolean openPackageModel) {
        this.openPackageModel = openPackageModel;
    }

    /** The part of the button that flips in when the page enters. */
    public View getVoiceImageLayout() {
        return voiceImageLayout;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!openPackageModel && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    if (recordListener != null) {
                        recordListener.onPermissionDenied();
                    }
                    return false;
                }
                begin();
                return true;
            case MotionEvent.ACTION_UP:
                if (recording) {
                    finish();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (recording) {
                    cancel();
                }
                return true;
            default:
                return true;
        }
    }

    /** Starts as if the user pressed the button, and lets go a second later. */
    public void autoStart() {
        begin();
        postDelayed(() -> {
            if (recording) {
                finish();
            }
        }, 1000);
    }

    private void begin() {
        recording = true;
        recordingView.setVisibility(VISIBLE);
        ripple = ObjectAnimator.ofPropertyValuesHolder(recordingView,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.15f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.15f));
        ripple.setDuration(600);
        ripple.setRepeatMode(ValueAnimator.REVERSE);
        ripple.setRepeatCount(ValueAnimator.INFINITE);
        ripple.start();
        if (recordListener != null) {
            recordListener.onRecordStart();
        }
        for (VoiceStateListener listener : new ArrayList<>(voiceStateListeners)) {
            listener.onStart();
        }
    }

    private void finish() {
        recording = false;
        stopAnimation();
        if (recordListener != null) {
            recordListener.onRecordFinish();
        }
        for (VoiceStateListener listener : new ArrayList<>(voiceStateListeners)) {
            listener.onComplete();
        }
    }

    private void cancel() {
        reset();
        if (recordListener != null) {
            recordListener.onRecordCancel();
            recordListener.stop();
        }
        for (VoiceStateListener listener : new ArrayList<>(voiceStateListeners)) {
            listener.onCancel();
            listener.stop();
        }
    }

    /** The server has judged the recording: the button stops showing its check. */
    public void finishVerify() {
        stopAnimation();
        verifyingView.setVisibility(INVISIBLE);
    }

    /** Back to a button the user may press again. */
    public void reset() {
        recording = false;
        stopAnimation();
        verifyingView.setVisibility(INVISIBLE);
        setEnabled(true);
    }

    public void stopAnimation() {
        if (ripple != null) {
            ripple.cancel();
            ripple = null;
        }
        recordingView.setVisibility(INVISIBLE);
    }

    public interface RecordListener {
        void onRecordStart();

        void onRecordFinish();

        /** The user let go in a way that doesn't count (the gesture was taken away). */
        default void onRecordCancel() {
        }

        /** The microphone permission is missing. */
        default void onPermissionDenied() {
        }

        void stop();
    }

    public interface VoiceStateListener {
        void onStart();

        void stop();

        void onCancel();

        void onComplete();
    }
}
