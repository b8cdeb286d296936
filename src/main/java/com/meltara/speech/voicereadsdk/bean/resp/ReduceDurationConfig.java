package com.meltara.speech.voicereadsdk.bean.resp;

import lombok.Getter;

/** The dialog that tells a task now takes less time: its texts and how long it shows (seconds). */
@Getter
public class ReduceDurationConfig {
    private String remindDialogTitle;
    private String remindDialogTip1;
    private String remindDialogTip2;
    private float remindDialogShowDuration;
}
