/*
 * Base dialog that can run a countdown in whole seconds. Subclasses render each tick, and by
 * default the dialog closes itself and the ad when the countdown runs out.
 */
package com.meltara.speech.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;

import com.meltara.speech.util.AdCloseHandler;

public abstract class CountdownDialog extends BaseDialog {

    public CountDownTimer countdownTimer;

    public void close() {
        dismiss();
        AdCloseHandler.SingletonHolder.INSTANCE.closeAd();
    }

    public CountdownDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void startCountdown(int time) {
        // Zero or negative times are ignored, and so are calls made while a timer is running, so a
        // second timer never starts. For example, time 5 gives 5000 ms with a tick every 1000 ms.
        if (time > 0 && countdownTimer == null) {
            prepareCountdown();
            countdownTimer = new CountDownTimer(1000L * time, 1000L) {
                public void onFinish() {
                    onCountdownFinish();
                    countdownTimer = null;
                }

                public void onTick(long millisUntilFinished) {
                    onCountdownTick(millisUntilFinished);
                }
            };
            countdownTimer.start();
        }
    }

    public abstract void onCountdownTick(long millisUntilFinished);

    public void onCountdownFinish() {
        close();
    }

    public void prepareCountdown() {
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancelling here stops ticks from reaching views after the dialog is gone. The default
        // onCountdownFinish calls close(), which also ends up here.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }
}
