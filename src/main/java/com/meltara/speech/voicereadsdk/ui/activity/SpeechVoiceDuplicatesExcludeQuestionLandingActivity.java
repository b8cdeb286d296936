package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.adapter.DuplicatesExcludeAdapter;
import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.router.AdPageRouter;
import com.meltara.speech.util.AdCloseHandler;
import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.DuplicatesExcludeQuestionAnswers;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import java.util.HashMap;
import java.util.Map;

import app.net.ApiManager;
import app.net.EventTracker;
import app.net.client.ParamSigner;
import app.net.client.ReportCallback;

/**
 * The landing of an experience advert for a user who said before that they had an advertised
 * app: it asks the advert's exclude question first. Had the app: the advert is given up for the
 * next one; otherwise its experience task opens.
 */
public class SpeechVoiceDuplicatesExcludeQuestionLandingActivity extends BaseActivity2 {

    public SingleAdDetailResult adDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_dialog_duplicates_exclude_question);
        adDetail = getIntent().getParcelableExtra("data");
        ((TextView) findViewById(R.id.xlx_voice_tv_question)).setText(adDetail.duplicatesExcludeQuestion.getQuestion());
        RecyclerView answerList = findViewById(R.id.xlx_voice_rv_answer);
        answerList.setLayoutManager(new LinearLayoutManager(this));
        DuplicatesExcludeAdapter adapter = new DuplicatesExcludeAdapter(adDetail.duplicatesExcludeQuestion.getAnswers(), false, true);
        adapter.listener = this::onAnswer;
        answerList.setAdapter(adapter);
        findViewById(R.id.xlx_voice_iv_back).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                EventTracker.track("exclude_question_close_click");
                AdCloseHandler.SingletonHolder.INSTANCE.closeAd();
            }
        });
        EventTracker.track("exclude_question_view");
    }

    public void onAnswer(DuplicatesExcludeQuestionAnswers answer) {
        Map<String, Object> params = new HashMap<>();
        params.put("logId", adDetail.logId);
        params.put("tagId", adDetail.tagId);
        params.put("historyInstall", answer.getKey());
        ApiManager.Holder.INSTANCE.service.commitExcludeQuestion(ParamSigner.createCommonParams(params)).enqueue(new ReportCallback<>());
        if (answer.getKey() == 1) {
            AdPageRouter.SingletonHolder.INSTANCE.requestNextAd(this, adDetail.tagId, "感谢您的参与~~", null);
        } else {
            AdPageRouter.SingletonHolder.INSTANCE.openAdPage(this, adDetail.tagId);
        }
    }
}
