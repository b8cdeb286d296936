package com.meltara.speech.voicereadsdk.bean.resp;

import lombok.Getter;

/** An answer to the exclude question: key 1 says the user had the app before. */
@Getter
public class DuplicatesExcludeQuestionAnswers {
    private int key;
    private String text;
}
