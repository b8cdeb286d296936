/*
 * Shows a full-width, non-cancelable install prompt filled from an InstallTips bean, with an
 * optional countdown on the confirm button. The constructor inflates the layout, then initViews
 * binds the views and click handlers before updateContent fills them, so the views exist when
 * content is written. showWithCountdown hides the back arrow and starts a timer sized from the
 * bean's wait seconds. The shared countDown field is ended with forceEnd true when the user
 * confirms or the dialog is dismissed, and with false when time runs out on its own.
 */
package com.meltara.speech.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.util.ImageLoaderHolder;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.InstallTips;

import app.net.EventTracker;

public class InstallHintDialog extends BaseDialog {

    public ImageView pictureView;
    public TextView taskView;
    public TextView confirmView;
    public TextView titleView;
    public ImageView backView;

    public InstallTips installTips;

    /**
     * Receives this dialog, with the confirm view's id as the which argument.
     */
    public DialogInterface.OnClickListener confirmListener;
    /**
     * Non-null only from showWithCountdown until the first forced end. Nulling it after cleanup
     * makes sure the end callback runs only once.
     */
    public CountDown countDown;
    /**
     * A format template with one %d for the remaining seconds. updateContent replaces it with the
     * bean's button label followed by the same seconds placeholder.
     */
    public String buttonText = "去安装（%ds）";

    public InstallHintDialog(@NonNull Context context, InstallTips installTips) {
        super(context, R.style.xlx_voice_dialog);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        this.installTips = installTips;
        setContentView(R.layout.xlx_voice_dialog_start_install_hint);

        initViews();
        updateContent();
    }

    public final void initViews() {
        pictureView = findViewById(R.id.xlx_voice_iv_picture);
        taskView = findViewById(R.id.xlx_voice_tv_task);
        titleView = findViewById(R.id.xz_voice_dialog_title);
        backView = findViewById(R.id.xlx_voice_iv_back);

        backView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                EventTracker.track("experience_install_dialog_quit_click");
                dismiss();
            }
        });

        confirmView = findViewById(R.id.xlx_voice_tv_confirm);
        confirmView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                EventTracker.track("experience_install_dialog_page_click");
                if (countDown != null) {
                    countDown.cancel();
                    // The forced end is reported before confirmListener runs, so the timer's end
                    // handling happens first.
                    countDown.onCountDownEnd(true);
                    // Clearing the field here means a later dismiss finds no timer and does not
                    // fire a second end callback.
                    countDown = null;
                }

                if (confirmListener != null) {
                    confirmListener.onClick(InstallHintDialog.this, v.getId());
                }
            }
        });
    }

    public final void updateContent() {
        taskView.setText(installTips.getInstallTip());
        titleView.setText(installTips.getTitle());
        ImageLoaderHolder.getImageLoader().loadImage(getContext(), installTips.getInstallTipPic(), pictureView);
        buttonText = installTips.getButton() + "（%ds）";
    }

    public void showWithCountdown() {
        show();
        // During a countdown the back arrow is hidden, so confirm is the visible way out.
        backView.setVisibility(View.INVISIBLE);
        // The wait seconds are turned into milliseconds with a long multiply, ticking once a
        // second. For example, 5 seconds becomes 5000 ms.
        countDown = new DialogCountdownTimer(this, installTips.getWaitSecond() * 1000L, 1000L);
        countDown.start();
    }

    @Override
    public void dismiss() {
        // The window is closed first, then any running timer is cancelled and told it was cut
        // short.
        super.dismiss();

        if (countDown != null) {
            countDown.cancel();
            countDown.onCountDownEnd(true);
            countDown = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventTracker.track("experience_install_dialog_page_view");
    }

    /**
     * 忽略新建Window失败的异常
     */
    @Override
    public void show() {
        try {
            super.show();
            // The width is changed only after super.show, once the window exists. If show throws,
            // this resize is skipped too.
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(attributes);
        } catch (Throwable ignored) {
        }
    }

    public abstract class CountDown extends CountDownTimer {

        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public final void onFinish() {
            // Running out of time is the only path here that passes false.
            onCountDownEnd(false);
        }

        /**
         * forceEnd is true when confirm or dismiss cut the timer short, and false when it expired
         * on its own.
         */
        public abstract void onCountDownEnd(boolean forceEnd);
    }
}
