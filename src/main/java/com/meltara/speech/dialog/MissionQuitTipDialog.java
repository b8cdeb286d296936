/*
 * A second-stage retention prompt. The ad name passed to the constructor becomes the base class's
 * title and is highlighted inside the confirm button text. Back quits and closes the ad; confirm
 * dismisses and hands the click to downloadListener. Every event uses the keepexperience_ prefix.
 * setListeners uses the views bound by findViews, so findViews has to run first.
 */
package com.meltara.speech.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltara.speech.util.AdCloseHandler;
import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.util.TextViewUtils;
import com.meltara.speech.voicereadsdk.R;

import app.net.EventTracker;

public class MissionQuitTipDialog extends BaseSingleLayoutDialog {

    public TextView titleView;
    public View backView;
    public TextView confirmView;
    public TextView changeView;
    public ImageView iconView;

    public MissionQuitTipDialog(@NonNull Context context, String adName) {
        super(context, adName);
    }

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_dialog_multiple_reward_mission_continue_quite_tip;
    }

    @Override
    public void findViews() {
        TextView dialogTile = findViewById(R.id.xlx_voice_tv_dialog_title);
        backView = findViewById(R.id.xlx_voice_iv_back);
        changeView = findViewById(R.id.xlx_voice_tv_change);
        confirmView = findViewById(R.id.xlx_voice_tv_confirm);
        titleView = findViewById(R.id.xlx_voice_tv_title);
        iconView = findViewById(R.id.xlx_voice_iv_icon);
    }

    @Override
    public void setListeners() {
        // The confirm text is the fixed prefix followed by the title, and only the title part is
        // colored #FFE556.
        TextViewUtils.setHighlightText(confirmView, "去领" + title, title, "#FFE556");

        backView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                EventTracker.track("keepexperience_taskretain_quit_click");
                dismiss();
                // After dismissing, the shared AdCloseHandler instance closes the ad too.
                AdCloseHandler.SingletonHolder.INSTANCE.closeAd();
            }
        });

        confirmView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The dialog closes before the download callback runs. With no downloadListener
                // set, the tap only closes the dialog.
                dismiss();
                EventTracker.track("keepexperience_taskretain_download_click");
                if (downloadListener != null) {
                    downloadListener.onClick(v);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        EventTracker.track("keepexperience_taskretain_page_view");
    }
}
