package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;

import lombok.Getter;

/**
 * The dialog that asks to raise the volume before a voice-over, and the volume in percent it
 * raises to; isShow 1 asks even when the ringer is silent.
 */
@Getter
public class VolumeAdjusting implements Serializable {
    private String title;
    private String tip;
    private String btn;
    private String cancelBtn;
    private int clientVolumeRate;
    public int isShow;

    public VolumeAdjusting(String title, String tip, String btn, String cancelBtn, int clientVolumeRate, int isShow) {
        this.title = title;
        this.tip = tip;
        this.btn = btn;
        this.cancelBtn = cancelBtn;
        this.clientVolumeRate = clientVolumeRate;
        this.isShow = isShow;
    }
}
