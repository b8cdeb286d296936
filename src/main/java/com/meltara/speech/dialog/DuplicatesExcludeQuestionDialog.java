package com.meltara.speech.dialog;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.meltara.speech.adapter.DuplicatesExcludeAdapter;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.DuplicatesExcludeQuestion;

/**
 * The exclude question over an introduce page, its answers as light buttons.
 */
public class DuplicatesExcludeQuestionDialog extends ExcludeQuestionDialog {

    public DuplicatesExcludeQuestionDialog(Activity activity, String logId, String tagId, DuplicatesExcludeQuestion question) {
        super(activity, logId, tagId, question);
    }

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_dialog_duplicates_exclude_question;
    }

    /** Dark answer buttons. */
    public boolean isDark() {
        return false;
    }

    @Override
    public void initViews() {
        super.initViews();
        RecyclerView answerList = findViewById(R.id.xlx_voice_rv_answer);
        answerList.setLayoutManager(new LinearLayoutManager(getContext()));
        DuplicatesExcludeAdapter adapter = new DuplicatesExcludeAdapter(question.getAnswers(), isDark(), false);
        adapter.listener = this::onAnswerSelected;
        answerList.setAdapter(adapter);
    }
}
