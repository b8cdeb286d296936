package com.meltara.speech.voicereadsdk.bean.resp;

import java.util.List;

/**
 * What an advert tells of its app for the app-info landing page: whether it has such a page and
 * who shows it ("sdk": this SDK), the download button's text, the version, the developer and the
 * permissions the app asks for.
 */
public class AdvertAppInfo {
    public boolean hasAdvertAppInfo;
    public String adAppInfoShowType;
    public String downloadButtonText;
    public String appVersion;
    public String developer;
    public List<String> permissions;
}
