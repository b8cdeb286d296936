/*
 * Non-cancelable dialog for a screenshot under review, showing a title and two tip lines taken
 * from a ScreenshotWait.
 */
package com.meltara.speech.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.ScreenshotWait;

/**
 * 审核中的弹窗信息界面
 */
public class ScreenshotSubmitDialog extends BaseDialog {

    public TextView titleText;
    public TextView tipsOneText;
    public TextView tipsTwoText;
    /**
     * Still null while the constructor runs, so the layout's own text stays until waitInfo is set
     * and bindWaitInfo is called again.
     */
    public ScreenshotWait waitInfo;

    public ScreenshotSubmitDialog(@NonNull Context context) {
        super(context, R.style.xlx_voice_dialog);
        setContentView(R.layout.xlx_voice_dialog_multipe_reward_screenshot_submit);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Does nothing while waitInfo is null, so it is safe to call before the data arrives and again
     * once it does.
     */
    public final void bindWaitInfo() {
        // 绑定审核中的数据
        if (waitInfo != null) {
            titleText.setText(waitInfo.getTitle());
            tipsOneText.setText(waitInfo.getTipsOne());
            tipsTwoText.setText(waitInfo.getTipsTwo());
        }
    }

    public final void initViews() {
        this.titleText = (TextView) findViewById(R.id.xz_voice_dialog_title);
        this.tipsOneText = (TextView) findViewById(R.id.xlx_voice_tv_verify_title);
        this.tipsTwoText = (TextView) findViewById(R.id.xlx_voice_tv_verify_hint);
        // At construction time this binding only takes effect if waitInfo was already set;
        // otherwise it leaves the layout text in place.
        bindWaitInfo();
    }

}
