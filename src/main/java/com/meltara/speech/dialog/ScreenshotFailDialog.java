/*
 * Dialog that shows a failed screenshot review with texts from a ScreenshotFail. openGuideTip and
 * verifyInfo's error type decide whether a tap opens the upload guide, clears the chosen picture
 * for a retry, or closes the ad. The constructor finds views and binds data at once, so failInfo
 * and openGuideTip are fixed before it runs. verifyInfo and callback are assigned afterwards and
 * read only when a click happens. callback must be an UploadPictureCallback, because both paths
 * cast it to reach the upload activity.
 */
package com.meltara.speech.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.landing.UploadPictureCallback;
import com.meltara.speech.util.AdCloseHandler;
import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.ScreenshotFail;
import com.meltara.speech.voicereadsdk.bean.ScreenshotVerify;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceUploadPictureActivity;

import app.net.EventTracker;

import java.util.HashMap;

/**
 * 审核失败
 */
public class ScreenshotFailDialog extends BaseDialog {

    /**
     * Declares no methods; instances are cast to UploadPictureCallback to reach its activity.
     */
    public interface DismissCallback {

    }
    public TextView titleText;
    public TextView tipsOneText;
    public TextView tipsTwoText;
    public TextView remainCountText;
    public TextView confirmText;
    public View closeView;
    public ScreenshotFail failInfo;
    public DismissCallback callback;
    public boolean openGuideTip;
    public ScreenshotVerify verifyInfo;

    public ScreenshotFailDialog(@NonNull Context context, ScreenshotFail failInfo, boolean openGuideTip) {
        super(context, R.style.xlx_voice_dialog);
        this.openGuideTip = openGuideTip;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.failInfo = failInfo;
        setContentView(R.layout.xlx_voice_dialog_multipe_reward_screenshot_failure);
        initViews();
        bindFailInfo();
    }

    /**
     * If failInfo is null, the texts keep their layout defaults, but visibility and click handling
     * are still set up.
     */
    public final void bindFailInfo() {
        // 绑定数据
        if (failInfo != null) {
            titleText.setText(failInfo.getTitle());
            tipsOneText.setText(failInfo.getTipsOne());
            tipsTwoText.setText(failInfo.getTipsTwo());

            confirmText.setText(openGuideTip ? failInfo.getBtnWithGuide() : failInfo.getBtn());
        }
        remainCountText.setVisibility(View.GONE);
        // Without the guide option the close icon is INVISIBLE rather than GONE, so it still takes
        // up its space in the layout.
        closeView.setVisibility(openGuideTip ? View.VISIBLE : View.INVISIBLE);

        // 按钮处理
        confirmText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The guide is offered only when openGuideTip is on and verifyInfo is absent or
                // has error type 1. For example, error type 2 takes the close path instead, which
                // dismisses the dialog and closes the ad.
                if (!openGuideTip || (verifyInfo != null && verifyInfo.getErrorType() != 1)) {
                    onCloseClicked(ScreenshotFailDialog.this);
                    return;
                }
                dismiss();
                if (callback != null) {
                    ((UploadPictureCallback) callback).activity.showGuide(false);
                }
                // 开启了开启引导埋点
                HashMap<String, String> map = new HashMap<>();
                map.put("isOpenGuideTip", openGuideTip ? "1" : "0");
                EventTracker.track("screenshot_verify_error_guide_click", map);
            }
        });

        // 关闭点击事件
        closeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onCloseClicked(ScreenshotFailDialog.this);
            }
        });
    }

    /**
     * Tracks the close first. With no verifyInfo or error type 1, it clears the activity's
     * selected and uploaded pictures and refreshes its state so a new picture can be picked, then
     * dismisses. Any other error type dismisses and closes the ad.
     */
    public static void onCloseClicked(ScreenshotFailDialog dialog) {
        HashMap<String, String> map = new HashMap<>();
        map.put("isOpenGuideTip", dialog.openGuideTip ? "1" : "0");
        EventTracker.track("screenshot_verify_error_close_click", map);

        if (dialog.verifyInfo == null || dialog.verifyInfo.getErrorType() == 1) {
            if (dialog.callback != null) {
                SpeechVoiceUploadPictureActivity activity = ((UploadPictureCallback) dialog.callback).activity;
                activity.selectedPicture = null;
                activity.uploadedPicture = null;
                activity.refreshPictureState();
            }
            dialog.dismiss();
        } else {
            dialog.dismiss();
            AdCloseHandler.SingletonHolder.INSTANCE.closeAd();
        }
    }

    public final void initViews() {
        titleText = (TextView) findViewById(R.id.xz_voice_dialog_title);
        tipsOneText = (TextView) findViewById(R.id.xlx_voice_tv_tips_one);
        tipsTwoText = (TextView) findViewById(R.id.xlx_voice_tv_tips_two);
        confirmText = (TextView) findViewById(R.id.xlx_voice_tv_confirm);
        remainCountText = (TextView) findViewById(R.id.xlx_voice_tv_remain_count);
        closeView = findViewById(R.id.xlx_voice_iv_close);
    }

}
