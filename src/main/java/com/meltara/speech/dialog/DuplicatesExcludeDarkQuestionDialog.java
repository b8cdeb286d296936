package com.meltara.speech.dialog;

import android.app.Activity;

import com.meltara.speech.voicereadsdk.bean.resp.DuplicatesExcludeQuestion;

/**
 * The exclude question with dark answer buttons.
 */
public class DuplicatesExcludeDarkQuestionDialog extends DuplicatesExcludeQuestionDialog {

    public DuplicatesExcludeDarkQuestionDialog(Activity activity, String logId, String tagId, DuplicatesExcludeQuestion question) {
        super(activity, logId, tagId, question);
    }

    @Override
    public boolean isDark() {
        return true;
    }
}
