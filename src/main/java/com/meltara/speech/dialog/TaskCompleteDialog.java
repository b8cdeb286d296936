/*
 * A non-cancellable dialog with a reward text field and a confirm button that closes it.
 * onCountdownTick, overriding BaseThemedDialog, rewrites the button label with the seconds left.
 * The inherited dismissible flag controls tracking: when it is false, both the page view and the
 * confirm click are logged. The window uses a scale animation and spans the full screen width.
 */
package com.meltara.speech.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.R;

import app.net.EventTracker;

public class TaskCompleteDialog extends BaseThemedDialog {

    public TextView confirmView;
    public TextView rewardView;

    public TaskCompleteDialog(@NonNull Context context) {
        super(context, R.style.xlx_voice_dialog);
        setContentView(R.layout.xlx_voice_dialog_multiple_reward_task_complete_normal);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initViews();
        // Window animations set in the constructor take effect when the dialog is shown later.
        getWindow().setWindowAnimations(R.style.xlx_voice_scale_animation);
    }

    @Override
    public void onCountdownTick(long millisUntilFinished) {
        // Rounds to the nearest second, so 2400 ms left shows (2) and 2600 ms shows (3).
        confirmView.setText("知道了(" + Math.round(millisUntilFinished / 1000F) + ")");
    }

    public final void initViews() {
        setCancelable(false);
        TextView titleView = findViewById(R.id.xlx_voice_tv_title);
        rewardView = findViewById(R.id.xlx_voice_tv_reward);
        confirmView = findViewById(R.id.xlx_voice_tv_confirm);
        TextView dialogTitleView = findViewById(R.id.xz_voice_dialog_title);
        confirmView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (!dismissible) {
                    EventTracker.track("experiencereward_page_click");
                }
                // Closes through the base class's close rather than dismiss.
                TaskCompleteDialog.this.close();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!dismissible) {
            EventTracker.track("experiencereward_page_view");
        }
    }

    @Override
    public void show() {
        try {
            super.show();
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            // Only the width is widened; the height keeps the value already in the window
            // attributes.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(layoutParams);
        } catch (Throwable throwable) {
        }
    }
}
