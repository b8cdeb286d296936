package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.adapter.MaterialAdapter;
import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.landing.ExperienceGuideCloseListener;
import com.meltara.speech.landing.MultipleRewardLandingActivity;
import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.util.PrefsHelper;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.IAdData;
import com.meltara.speech.voicereadsdk.bean.MultipleRewardAdDataProxy;
import com.meltara.speech.voicereadsdk.bean.SingleAdDataProxy;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceGuide;
import com.meltara.speech.voicereadsdk.bean.resp.MultipleRewardAdResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import java.util.HashMap;
import java.util.Map;

import app.net.AdReporter;
import app.net.ApiManager;
import app.net.EventTracker;
import app.net.client.BaseCallback;
import app.net.client.ParamSigner;

/**
 * How to do an advert's experience task: the server's guide tip and pictures. Its button goes on
 * to the task (the page that opened it gets RESULT_OK), its close goes back.
 */
public class SpeechVoiceMultipleRewardExperienceGuideActivity extends BaseActivity2 {

    public SingleAdDetailResult adDetail;
    public boolean isClickExperience;
    public boolean isAutoEject;
    public TextView guideTipText;
    public TextView confirmText;
    public RecyclerView materialList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_multiple_reward_experience_guide);
        MultipleRewardAdResult offer = getIntent().getParcelableExtra("EXTRA_MULTIPLE_REWARD");
        IAdData data = offer != null ? new MultipleRewardAdDataProxy(offer) : new SingleAdDataProxy((SingleAdDetailResult) getIntent().getParcelableExtra("data"));
        adDetail = data.convertSingleAdDetail();
        isClickExperience = getIntent().getBooleanExtra("is_click_experience", false);
        isAutoEject = getIntent().getBooleanExtra("is_auto_eject_layer_type", false);
        if (isClickExperience) {
            PrefsHelper.setFirstClickExperience(false);
        }
        guideTipText = findViewById(R.id.xlx_voice_tv_guide_tip);
        confirmText = findViewById(R.id.xlx_voice_tv_confirm);
        materialList = findViewById(R.id.xlx_voice_recycler_view);
        materialList.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new ExperienceGuideCloseListener(this));
        confirmText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                reportClick("experience_guide_confirm_click");
                setResult(RESULT_OK);
                finish();
            }
        });
        reportClick("experience_guide_page_view");
        ApiManager.Holder.INSTANCE.service.getExperienceAdvertPage(ParamSigner.createCommonParams(AdReporter.ids(adDetail.logId, adDetail.tagId)))
                .enqueue(new BaseCallback<ExperienceAdvertPageInfo>() {
                    @Override
                    public void onSuccess(ExperienceAdvertPageInfo pageInfo) {
                        ExperienceGuide guide = pageInfo.getExperienceGuide();
                        if (guide != null) {
                            guideTipText.setText(guide.getGuideTip());
                            confirmText.setText(guide.getButton());
                            materialList.setAdapter(new MaterialAdapter(guide.getMaterials()));
                        }
                    }
                });
    }

    /** Tracks an event of the guide, with how it was opened. */
    public void reportClick(String eventName) {
        Map<String, String> params = new HashMap<>();
        params.put("isClickExperience", isClickExperience ? "1" : "0");
        params.put("isAutoEjectLayerType", isAutoEject ? "1" : "0");
        EventTracker.track(eventName, params);
    }
}
