/*
 * Countdown for an InstallHintDialog that shows the remaining seconds on its confirm view. If it
 * ends without closeAd, it fires the dialog's confirm listener as if the user had tapped confirm.
 */
package com.meltara.speech.dialog;

import android.view.View;

public class DialogCountdownTimer extends InstallHintDialog.CountDown {

    public final InstallHintDialog dialog;

    public DialogCountdownTimer(InstallHintDialog dialog, long duration, long step) {
        dialog.super(duration, step);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long remainingSecond) {
        // The value is in milliseconds. Adding 1 to the floored seconds means 2500 ms shows 3 and
        // 999 ms shows 1.
        dialog.confirmView.setText(String.format(dialog.buttonText, 1 + remainingSecond / 1000L));
    }

    @Override
    public void onCountDownEnd(boolean closeAd) {
        dialog.countDown = null;
        dialog.backView.setVisibility(View.VISIBLE);
        dialog.confirmView.setText("去安装");
        if (!closeAd && dialog.confirmListener != null) {
            dialog.confirmListener.onClick(dialog, dialog.confirmView.getId());
        }
    }
}
