package com.meltara.speech.voicereadsdk.bean.req;

import lombok.Setter;

/**
 * Which advert, page and slogan a click on an advertised app came from.
 */
@Setter
public class BaseAppInfo {
    private String adId;
    private String titleId;
    private String logId;
    private String sloganId;
    private String pageId;
    private String fromPage;
    private String tagId;
}
