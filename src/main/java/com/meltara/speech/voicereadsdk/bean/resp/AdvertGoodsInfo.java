package com.meltara.speech.voicereadsdk.bean.resp;

import java.util.List;

/**
 * The goods of a mall advert (advert type 2): the video that shows them, what its stages show,
 * how it ends (playType 1: it loops with a skip; else it opens the landing page), the landing
 * page (pageType 1 full, 3 bottom popup, else popup) and where buying goes (buyUrlType 2: the
 * first installed shopping app, with the link copied; else the link itself).
 */
public class AdvertGoodsInfo {
    private String videoUrl;
    private String goodsName;
    private String goodsDesc;
    private String goodsLogo;
    private String goodsPromotion;
    private String goodsIntroduce;
    private String buyText;
    private int playType;
    private int landingPlayVideo;
    private int pageType;
    private int videoJumpShowTime;
    private int buyBtnAnimatorType;
    private int buyUrlType;
    private String buyUrl;
    private List<String> packageNames;
    private String unInstallTips;

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getGoodsLogo() {
        return goodsLogo;
    }

    public String getGoodsPromotion() {
        return goodsPromotion;
    }

    public String getGoodsIntroduce() {
        return goodsIntroduce;
    }

    public String getBuyText() {
        return buyText;
    }

    public int getPlayType() {
        return playType;
    }

    public int getLandingPlayVideo() {
        return landingPlayVideo;
    }

    public int getPageType() {
        return pageType;
    }

    public int getVideoJumpShowTime() {
        return videoJumpShowTime;
    }

    public int getBuyBtnAnimatorType() {
        return buyBtnAnimatorType;
    }

    public int getBuyUrlType() {
        return buyUrlType;
    }

    public String getBuyUrl() {
        return buyUrl;
    }

    public List<String> getPackageNames() {
        return packageNames;
    }

    public String getUnInstallTips() {
        return unInstallTips;
    }
}
