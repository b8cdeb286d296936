/*
 * Drives the countdown on RewardDialog's confirm button. Each tick rewrites the label with the
 * remaining whole seconds, and finishing restores the plain label and dismisses the dialog.
 */
package com.meltara.speech.dialog;

import android.os.CountDownTimer;

public class RewardCountDownTimer extends CountDownTimer {

    public final RewardDialog dialog;

    public RewardCountDownTimer(RewardDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2999 ms remaining shows as 2.
        dialog.confirmView.setText(String.format("我知道了（%ds）", millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        dialog.confirmView.setText("我知道了");
        dialog.dismiss();
    }
}
