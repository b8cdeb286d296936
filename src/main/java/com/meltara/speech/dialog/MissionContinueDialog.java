/*
 * A retention dialog that asks the user to keep going with a reward task, built on
 * BaseSingleLayoutDialog. The constructor stores the texts and picture URL, then calls findViews
 * and setListeners itself after those fields are assigned, because setListeners reads them.
 * findViews binds the views and wires both buttons. setListeners only fills in texts and loads the
 * icon. isTaskRetain chooses between two families of tracking event names for the page view,
 * continue and quit.
 */
package com.meltara.speech.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltara.speech.util.AdCloseHandler;
import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.util.ImageLoaderHolder;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.ui.widget.XzVoiceRoundImageView;

import app.net.EventTracker;

public class MissionContinueDialog extends BaseSingleLayoutDialog {

    public static final int initialState = 0;
    // 决定上报的事件名前缀
    public boolean isTaskRetain = true;
    public Context context;
    public String picUrl;
    public String rewardText;
    public String missionText;
    public String tipText;

    public TextView titleView;
    public XzVoiceRoundImageView adIconView;
    public TextView rewardView;
    public TextView adNameView;
    public TextView confirmView;
    public TextView giveUpView;
    public TextView closeView;
    public TextView warningTitleView;

    public MissionContinueDialog(@NonNull Context context, String rewardText, String picUrl,
                                 String tipText, String title) {
        // The title goes to the base class and is also kept as missionText, which ends up in
        // rewardView, while rewardText goes to adNameView.
        super(context, title);

        this.picUrl = picUrl;
        this.rewardText = rewardText;
        this.context = context;
        this.missionText = title;
        this.tipText = tipText;

        // findViews must run before setListeners, because setListeners writes into the views it
        // looks up.
        findViews();

        setListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_multiple_reward_mission_continue;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void findViews() {
        findViewById(R.id.root_layout).setBackground(null);
        titleView = findViewById(R.id.xlx_voice_tv_title);
        adIconView = findViewById(R.id.xlx_voice_iv_ad_icon);
        rewardView = findViewById(R.id.xlx_voice_tv_reward);
        adNameView = findViewById(R.id.xlx_vice_tv_ad_name);
        confirmView = findViewById(R.id.xlx_voice_tv_confirm);
        giveUpView = findViewById(R.id.xlx_voice_tv_give_up);
        // setFlags replaces all paint flags with just the underline flag, which is why
        // anti-aliasing is turned back on right after.
        giveUpView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        giveUpView.getPaint().setAntiAlias(true);
        closeView = findViewById(R.id.xlx_voice_tv_close);
        closeView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        closeView.getPaint().setAntiAlias(true);

        View devideLineView = findViewById(R.id.xlx_voice_divider_line);
        warningTitleView = findViewById(R.id.xz_voice_dialog_title);

        ImageView backView = findViewById(R.id.xlx_voice_iv_back);
        // With the back arrow hidden, the confirm and close texts are the on-screen choices.
        backView.setVisibility(View.INVISIBLE);

        confirmView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                EventTracker.track(isTaskRetain ? "taskretain_download_click" : "keepexperience_taskretain_download_click");
                // The dialog closes before downloadListener runs. With no downloadListener set,
                // confirming only closes the dialog.
                dismiss();
                if (downloadListener != null) {
                    downloadListener.onClick(v);
                }
            }
        });

        closeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                EventTracker.track(isTaskRetain ? "taskretain_quit_click" : "keepexperience_taskretain_quit_click");
                // After dismissing, the shared AdCloseHandler instance is asked to close the ad as
                // well.
                AdCloseHandler.SingletonHolder.INSTANCE.closeAd();
            }
        });
    }

    @Override
    public void setListeners() {
        warningTitleView.setText("温馨提醒");
        // tipText is parsed as HTML, so markup in it shows as styled text.
        titleView.setText(Html.fromHtml(tipText));
        confirmView.setText("我要继续领奖");
        rewardView.setText(missionText);
        // Appending an empty string makes a null rewardText display as the text "null".
        adNameView.setText(rewardText + "");
        closeView.setText("坚持退出");
        ImageLoaderHolder.getImageLoader().loadImage(context, picUrl, adIconView);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventTracker.track(isTaskRetain ? "taskretain_page_view" : "keepexperience_taskretain_page_view");
    }

    /**
     * 忽略新建Window失败的异常
     */
    @Override
    public void show() {
        try {
            super.show();
            // The window is widened to full width only after super.show succeeds.
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(attributes);
        } catch (Throwable ignored) {
        }
    }
}
