package com.meltara.speech.voicereadsdk.bean.resp;

import java.util.List;

import lombok.Getter;

/**
 * The question whether the user had the advertised app before, with its answers; closeType 1
 * shows the close view after closeShowTime seconds, questionType 1 is the light dialog.
 */
@Getter
public class DuplicatesExcludeQuestion {
    private String question;
    private int closeType;
    private int closeShowTime;
    private boolean isShow;
    private int questionType;
    private List<DuplicatesExcludeQuestionAnswers> answers;
}
