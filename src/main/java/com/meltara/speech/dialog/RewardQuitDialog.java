/*
 * Dialog that asks the user whether to continue a reward task or quit it. getLayoutId and
 * findViews are hooks of BaseSingleLayoutDialog. findViews binds the views and wires every click
 * handler, which leaves setListeners empty. The scene field chooses which analytics events fire
 * and is read in onCreate and at each click.
 */
package com.meltara.speech.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltara.speech.util.AdCloseHandler;
import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.util.TextViewUtils;
import com.meltara.speech.voicereadsdk.R;

import app.net.EventTracker;

public class RewardQuitDialog extends BaseSingleLayoutDialog {

    public TextView titleView;
    public TextView dialogTitleView;
    public ImageView iconView;
    public TextView contentText;
    public TextView confirmButton;
    public TextView exitButton;
    public ImageView closeButton;

    /** 1浏览任务，2互动任务 */
    public int scene;

    public RewardQuitDialog(@NonNull Context context) {
        super(context, "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_dialog_web_reward_quite_tip;
    }

    @Override
    public void setListeners() {
    }

    @Override
    public void findViews() {
        contentText = findViewById(R.id.xlx_voice_tv_content);

        confirmButton = findViewById(R.id.xlx_voice_tv_confirm);
        TextViewUtils.makeMarquee(confirmButton);

        closeButton = findViewById(R.id.xlx_voice_iv_close);

        // Continue listens on the confirm_click container, not on confirmButton itself. It
        // forwards the click to the inherited downloadListener when one is set, then dismisses
        // without closing the ad.
        findViewById(R.id.xlx_voice_confirm_click).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                // Scenes other than 1 or 2 log nothing.
                if (scene == 1) EventTracker.track("browse_taskretain_continue_click");
                else if (scene == 2) EventTracker.track("interact_taskretain_continue_click");

                if (downloadListener != null) {
                    downloadListener.onClick(v);
                }
                dismiss();
            }
        });

        exitButton = findViewById(R.id.xlx_voice_tv_exit);
        exitButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                if (scene == 1) EventTracker.track("browse_taskretain_quit_click");
                else if (scene == 2) EventTracker.track("interact_taskretain_quit_click");

                // Exit and the close icon both dismiss the dialog and close the ad, but only exit
                // logs an event.
                dismiss();
                AdCloseHandler.SingletonHolder.INSTANCE.closeAd();
            }
        });

        closeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                AdCloseHandler.SingletonHolder.INSTANCE.closeAd();
            }
        });

        titleView = findViewById(R.id.xlx_voice_tv_title);

        dialogTitleView = findViewById(R.id.xlx_voice_tv_dialog_title);
        iconView = findViewById(R.id.xlx_voice_iv_icon);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs when the dialog is first shown, so scene must be set before show() for
        // this event to fire.
        if (scene == 1) EventTracker.track("browse_taskretain_page_view");
        else if (scene == 2) EventTracker.track("interact_taskretain_page_view");
    }
}
