/*
 * Click handler for one answer button, built on DebouncedClickListener. It forwards the answer it
 * was built with to the adapter's listener, which is read at click time, and it ignores the click
 * while no listener is set.
 */
package com.meltara.speech.adapter;

import android.view.View;

import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.bean.resp.DuplicatesExcludeQuestionAnswers;

public class ExcludeAnswerClickListener extends DebouncedClickListener {

    public final DuplicatesExcludeAdapter adapter;
    public final DuplicatesExcludeQuestionAnswers answers;

    public ExcludeAnswerClickListener(DuplicatesExcludeAdapter adapter, DuplicatesExcludeQuestionAnswers answers) {
        this.adapter = adapter;
        this.answers = answers;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onAnswerClick(answers);
        }
    }

}
