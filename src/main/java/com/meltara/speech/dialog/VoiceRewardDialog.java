/*
 * Shows a non-cancelable reward celebration with a scale window animation and a strong dim behind
 * it. onCreate starts an endless rotation on the success-animation view. dismiss cancels the
 * animator and drops the reference, so the animation stops once the dialog is gone.
 */
package com.meltara.speech.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;

public class VoiceRewardDialog extends BaseDialog {

    public ObjectAnimator rotateAnimator;
    public TextView rewardNameView;
    public View successAnim;
    public View rewardIcon;
    public ImageView titleView;

    public VoiceRewardDialog(@NonNull Context context) {
        super(context, R.style.xlx_voice_dialog);

        setCancelable(false);

        setContentView(R.layout.xlx_voice_dialog_voice_reward);

        rewardIcon = findViewById(R.id.xlx_voice_iv_reward_icon);
        successAnim = findViewById(R.id.xlx_voice_iv_success_anim);
        rewardNameView = findViewById(R.id.xlx_voice_tv_reward_name);
        titleView = findViewById(R.id.xlx_voice_iv_title);

        Window window = getWindow();
        window.setWindowAnimations(R.style.xlx_voice_scale_animation);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The area behind the dialog is dimmed to 0.8.
        layoutParams.dimAmount = 0.8f;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // The animator is built in onCreate, after the content view exists, so successAnim is
        // already bound.
        rotateAnimator = ObjectAnimator.ofFloat(successAnim, "rotation", 0f, 360f);
        // One full turn takes 5000 ms. A repeat count of -1 equals ValueAnimator.INFINITE, and the
        // linear interpolator keeps the speed constant.
        rotateAnimator.setDuration(5000);
        rotateAnimator.setRepeatCount(-1);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // The null check covers a dismiss before onCreate has created the animator, and repeated
        // dismiss calls after it was cleared.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }
}
