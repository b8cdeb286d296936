/*
 * Base for a full-screen, non-cancellable dialog that asks one question and reports the chosen
 * answer. Subclasses supply the layout through getLayoutId, and the constructor then looks up the
 * question text and close button, so those ids must exist in that layout. When onAnswerSelected
 * runs, it logs the answer, stores a flag for answer key 1, sends the answer with the log and tag
 * ids to the server, dismisses and shows a thank-you toast. The question data decides whether, and
 * when, the close button appears.
 */
package com.meltara.speech.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.util.PrefsHelper;
import com.meltara.speech.util.ToastUtils;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.DuplicatesExcludeQuestion;
import com.meltara.speech.voicereadsdk.bean.resp.DuplicatesExcludeQuestionAnswers;

import app.net.client.ParamSigner;
import app.net.client.ReportCallback;
import app.net.ApiManager;
import app.net.EventTracker;

import java.util.HashMap;

public abstract class ExcludeQuestionDialog extends BaseDialog {
    public Context context;
    public TextView questionView;
    public View closeView;
    public DuplicatesExcludeQuestion question;
    public String logId;
    public String tagId;


    public ExcludeQuestionDialog(@NonNull Context context, String logId, String tagId, DuplicatesExcludeQuestion duplicatesExcludeQuestion) {
        super(context, R.style.xlx_voice_dialog);
        this.logId = logId;
        this.tagId = tagId;
        this.context = context;
        this.question = duplicatesExcludeQuestion;
        // getLayoutId is abstract and is called from this constructor. Subclass implementations
        // therefore run before the subclass's own fields are initialised and must not depend on
        // them.
        setContentView(getLayoutId());
        setCancelable(false);
        initViews();
        bindQuestion();
    }

    public void onAnswerSelected(DuplicatesExcludeQuestionAnswers value) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("question_key", value.getKey());
        params.put("question_key_text", value.getText());
        params.put("question", question.getQuestion());
        EventTracker.track("exclude_question_click", params);
        // Only answer key 1 sets the duplicates_exclude_question preference. Other keys are
        // reported but leave the stored flag unchanged.
        if (value.getKey() == 1) {
            SharedPreferences prefs = PrefsHelper.getPrefs();
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean("duplicates_exclude_question", true);
            edit.apply();
        }
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("logId", logId);
        requestParams.put("tagId", tagId);
        requestParams.put("historyInstall", value.getKey());
        // The request is queued asynchronously with a ReportCallback, and the dialog is dismissed
        // without waiting for the result.
        ApiManager.Holder.INSTANCE.service.commitExcludeQuestion(ParamSigner.createCommonParams(requestParams)).enqueue(new ReportCallback<>());
        dismiss();
        ToastUtils.show("感谢您的参与~~");
    }

    private void showCloseButton() {
        closeView.setVisibility(View.VISIBLE);
    }
    public abstract int getLayoutId();

    public void bindQuestion(){
        try {
            questionView.setText(question.getQuestion());
            EventTracker.track("exclude_question_view");
            int closeType = question.getCloseType();
            // A closeType of 1 shows the close button, after closeShowTime seconds when that is
            // positive or at once otherwise. Any other value hides it. For example, closeShowTime
            // 3 posts the reveal 3000 ms later on the main thread.
            if (closeType == 1){
                int closeShowTime = question.getCloseShowTime();
                if (closeShowTime > 0){
                    new Handler(Looper.getMainLooper()).postDelayed(() -> { showCloseButton();},closeShowTime * 1000);
                } else {
                    closeView.setVisibility(View.VISIBLE);
                }
            }else {
                closeView.setVisibility(View.INVISIBLE);
            }
        } catch (Throwable throwable) {
        }
    }

    public void initViews() {
        questionView = findViewById(R.id.xlx_voice_tv_question);
        closeView = findViewById(R.id.xlx_voice_iv_back);
        // Closing logs its own event and dismisses without sending any answer to the server.
        closeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                EventTracker.track("exclude_question_close_click");
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        try {
            super.show();
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            // The window is stretched to fill the screen in both directions after super.show(),
            // once the window has been set up for display.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(layoutParams);
        } catch (Throwable throwable) {
        }
    }
}
