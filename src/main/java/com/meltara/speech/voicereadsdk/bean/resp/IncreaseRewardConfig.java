package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;

import lombok.Getter;

/**
 * A boosted reward that runs out: status 1 is active, the countdown is in seconds.
 */
@Getter
public class IncreaseRewardConfig implements Serializable {
    private int increaseRewardStatus;
    private int expiredCountdown;
    private float increaseIcpm;
    private String expiredDialogTitle;
    private String expiredDialogTip;
    private String expiredDialogContent;
    private String expiredDialogButton;
    private String reminderTip1;
    private String reminderTip2;
    private String reminderTip1AudioUrl;
    private String reminderTip2AudioUrl;
}
