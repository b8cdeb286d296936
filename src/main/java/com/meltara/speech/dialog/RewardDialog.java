/*
 * Shows a reward dialog titled with the host app's label, with a confirm button that closes it.
 * The countDownTimer field can hold a timer such as RewardCountDownTimer, which relabels the
 * button and dismisses on finish. Tapping confirm cancels and clears any timer first, so no
 * further ticks can relabel the button after the user has closed the dialog.
 */
package com.meltara.speech.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.util.PackageUtils;
import com.meltara.speech.voicereadsdk.R;

public class RewardDialog extends BaseDialog {

    /**
     * Public because RewardCountDownTimer writes its text directly.
     */
    public TextView confirmView;
    public TextView rewardView;
    /**
     * Assigned from outside; null when no countdown is attached or after confirm has cancelled it.
     */
    public CountDownTimer countDownTimer;

    public RewardDialog(@NonNull Context context) {
        super(context, R.style.xlx_voice_dialog);

        setContentView(R.layout.xlx_voice_dialog_live_video_reward);

        TextView titleView = findViewById(R.id.xlx_voice_tv_title);
        // The app label from PackageUtils fills the %s slot in the title.
        titleView.setText(String.format("恭喜 获得【%s】奖励", PackageUtils.getAppLabel(context)));

        rewardView = findViewById(R.id.xlx_voice_tv_reward);

        confirmView = findViewById(R.id.xlx_voice_tv_confirm);
        confirmView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }

                confirmView.setText("我知道了");
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The dim is set in onCreate, once the window is being set up for its first show.
        params.dimAmount = 0.6f;
        getWindow().setAttributes(params);
    }
}
