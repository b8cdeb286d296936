/*
 * A quit-confirmation dialog built on BaseSingleLayoutDialog. It supplies the layout id, looks up
 * its views, and wires two buttons to the inherited secondaryListener and downloadListener. The
 * exit button is underlined and relabelled as giving up the reward. The confirm button dismisses
 * the dialog and then calls downloadListener.
 */
package com.meltara.speech.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.R;

public class QuitRewardTipDialog extends BaseSingleLayoutDialog {

    public TextView titleView;
    public TextView exitView;
    public TextView confirmClickView;

    public QuitRewardTipDialog(@NonNull Context context, String title) {
        super(context, title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_dialog_multiple_reward_single_quite_tip;
    }

    @Override
    public void setListeners() {
        exitView.setText("放弃该奖励");
        exitView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The exit button calls secondaryListener before dismissing, while the confirm
                // button dismisses first. Both skip a listener that is null.
                if (secondaryListener != null) {
                    secondaryListener.onClick(v);
                }
                dismiss();
            }
        });
        confirmClickView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                if (downloadListener != null) {
                    downloadListener.onClick(v);
                }
            }
        });
    }

    @Override
    public void findViews() {
        exitView = findViewById(R.id.xlx_voice_tv_exit);
        // setFlags replaces every paint flag with the underline flag, which clears anti-aliasing,
        // so the next line turns anti-aliasing back on.
        exitView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        exitView.getPaint().setAntiAlias(true);
        TextView dialogTitleView = findViewById(R.id.xz_voice_dialog_title);
        TextView confirmView = findViewById(R.id.xlx_voice_tv_confirm);
        titleView = findViewById(R.id.xlx_voice_tv_title);
        confirmClickView = findViewById(R.id.xlx_voice_confirm_click);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
