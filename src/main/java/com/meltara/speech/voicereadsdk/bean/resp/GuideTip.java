package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;

import lombok.Getter;

/**
 * How an advert's experience guide shows: show model "2" is the H5 guide at its URL, else the
 * SDK's own guide page.
 */
@Getter
public class GuideTip implements Serializable {
    private String guideShowModel;
    private String guideH5Url;
}
