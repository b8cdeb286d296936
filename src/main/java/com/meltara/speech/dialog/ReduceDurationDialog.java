/*
 * Shows a non-cancelable, timed notice whose title and two tips come from a ReduceDurationConfig,
 * and closes itself after the configured time. While the host activity is not ready, show queues
 * itself on the host's pendingTasks instead of showing, so an early call can still display later.
 */
package com.meltara.speech.dialog;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.Html;
import android.widget.TextView;

import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.ReduceDurationConfig;

public class ReduceDurationDialog extends BaseDialog {

    public final ReduceDurationConfig config;
    public BaseActivity2 host;
    public ReduceDurationDialog(@NonNull BaseActivity2 context, ReduceDurationConfig config) {
        super(context, R.style.xlx_voice_dialog);
        this.host = context;
        this.config = config;

        // The area behind the dialog is dimmed to 0.85 so the notice stands out.
        getWindow().setDimAmount(0.85f);

        setContentView(R.layout.xlx_voice_dialog_multipe_reward_reduce_duration);

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        getWindow().setWindowAnimations(R.style.xlx_voice_scale_animation);

        TextView titleView = findViewById(R.id.xlx_voice_tv_title);
        // The config title is parsed as HTML, so markup in it shows as styled text.
        titleView.setText(Html.fromHtml(config.getRemindDialogTitle()));

        TextView tip1View = findViewById(R.id.xlx_voice_tv_tip1);
        TextView tip2View = findViewById(R.id.xlx_voice_tv_tip2);
        tip1View.setText(config.getRemindDialogTip1());
        tip2View.setText(config.getRemindDialogTip2());
    }

    @Override
    public void show() {
        if (host.ready) {
            super.show();
        } else {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Calls the base show rather than this override, so the deferred run does not
                    // check ready again or queue itself a second time.
                    ReduceDurationDialog.super.show();
                }
            };

            host.pendingTasks.add(runnable);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The auto-dismiss timer starts from onStart, counting from when the dialog appears, not
        // from construction. The config's seconds are scaled by 1000 and truncated to a long, for
        // example 3 becomes 3000 ms.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, (long) (config.getRemindDialogShowDuration() * 1000.0F));
    }
}
