package com.meltara.speech.voicereadsdk.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.dialog.MultipleRewardCompleteDialog;
import com.meltara.speech.landing.MultipleRewardLandingActivity;
import com.meltara.speech.landing.ReservedClickListener;
import com.meltara.speech.landing.ReservedProceedClickListener;
import com.meltara.speech.landing.ReservedQuitClickListener;
import com.meltara.speech.util.RewardVerifier;
import com.meltara.speech.util.ToastUtils;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.MultipleRewardAdResult;
import com.meltara.speech.voicereadsdk.component.RewardConverter;

import app.net.AdReporter;
import app.net.ApiManager;
import app.net.EventTracker;
import app.net.client.ApiException;
import app.net.client.BaseCallback;
import app.net.client.ParamSigner;

/**
 * A reservation task (预约) of a further-reward offer: step 0 sends the user to the advert's
 * reservation page; back from it the server checks the reservation, and either the reward is
 * verified with the completion dialog or step 1 asks the user to go on or quit.
 */
public class SpeechVoiceMultipleRewardReservedActivity extends BaseActivity2 {

    public MultipleRewardAdResult mAdDetail;
    public boolean mRealUserChecked;
    /** The user has gone to the reservation page and its check is due on return. */
    public boolean reserving;
    public View[] steps;

    public static void setRealUserChecked(SpeechVoiceMultipleRewardReservedActivity activity, boolean checked) {
        activity.mRealUserChecked = checked;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_multiple_reward_reserved);
        mAdDetail = getIntent().getParcelableExtra("EXTRA_MULTIPLE_REWARD");
        steps = new View[]{findViewById(R.id.xlx_voice_layout_reserve), findViewById(R.id.xlx_voice_layout_retain)};
        ((TextView) findViewById(R.id.xlx_voice_tv_ad_name)).setText(mAdDetail.getAdName());
        ((TextView) findViewById(R.id.xlx_voice_tv_reward)).setText(RewardConverter.getReward(mAdDetail.getRewardMap(), mAdDetail.getIcpmOne(), 2, mAdDetail.isMultipleReward()).getRewardInfo());
        findViewById(R.id.xlx_voice_tv_confirm).setOnClickListener(new ReservedClickListener(this));
        findViewById(R.id.xlx_voice_tv_proceed).setOnClickListener(new ReservedProceedClickListener(this));
        findViewById(R.id.xlx_voice_tv_quit).setOnClickListener(new ReservedQuitClickListener(this));
        EventTracker.track("preserve_page_view");
        jumpToStep(0);
    }

    public void jumpToStep(int step) {
        for (int i = 0; i < steps.length; i++) {
            steps[i].setVisibility(i == step ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * From the button: the server starts the task and the user goes to the reservation page. On
     * return: the server checks it.
     */
    public void handleReserve(boolean returned) {
        final ParamSigner params = ParamSigner.createCommonParams(AdReporter.ids(mAdDetail.getLogId(), mAdDetail.getTagId()));
        if (!returned) {
            ApiManager.Holder.INSTANCE.service.startExperience(params).enqueue(new BaseCallback<Object>() {
                @Override
                public void onSuccess(Object result) {
                    reserving = true;
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mAdDetail.getAdUrl())));
                }

                @Override
                public void onError(ApiException apiException) {
                    ToastUtils.show(apiException.message);
                }
            });
            return;
        }
        ApiManager.Holder.INSTANCE.service.checkExperienceTask(params).enqueue(new BaseCallback<ExperienceCheckResult>() {
            @Override
            public void onSuccess(ExperienceCheckResult result) {
                if (!result.isTaskSuccess()) {
                    jumpToStep(1);
                    return;
                }
                reserving = false;
                RewardVerifier.verifyReward(mAdDetail.getTagId(), mAdDetail.getLogId(), mAdDetail.getIcpmOne(), mAdDetail.isMultipleReward());
                MultipleRewardCompleteDialog dialog = new MultipleRewardCompleteDialog(SpeechVoiceMultipleRewardReservedActivity.this, mAdDetail);
                dialog.show();
                dialog.startCountdown(5);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (reserving) {
            handleReserve(true);
        }
    }
}
