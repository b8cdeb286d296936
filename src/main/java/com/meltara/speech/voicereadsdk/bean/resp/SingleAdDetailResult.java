package com.meltara.speech.voicereadsdk.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meltara.speech.util.GsonHolder;
import com.meltara.speech.voicereadsdk.bean.AdReward;

import lombok.Getter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One advert as the server distributes it: ids, what to show, the reward steps by icpm and the
 * page mode. Intents carry it as its JSON.
 */
public class SingleAdDetailResult implements Parcelable {
    public String adId;
    public String logId;
    /** The log id the reward of an opened advert is verified under. */
    public String openLogId;
    public String tagId;
    public String adName;
    public String adContent;
    public String adUrl;
    public String iconUrl;
    public String packageName;
    public String downloadUrl;
    public String titleId;
    public String sloganId;
    public String pageId;
    public boolean isUrlScheme;
    public boolean isNeedDownloadPause;
    /** "3" is an experience task. */
    public String advertType;
    public int mode;
    /** A live room's style (mode 11): 2 and 3 pick their own, any other the first. */
    public int livePageShowModel;
    /** The download button's text when no page data says otherwise. */
    public String downloadTipsText;
    public int taskType;
    public int readingNoReward;
    public int readingNoRewardShowModel;
    public int multipleReward;
    public float icpmOne;
    public HashMap<Float, AdReward> rewardMap = new HashMap<>();
    public IncreaseRewardConfig increaseRewardConfig;
    /** 2: a video introduces the advert, 3: posters with a voice-over. */
    public int showType;
    /** The voice-over introduce page fills the screen. */
    public boolean introduceFullScreen;
    public AdvertVideoIntroduce advertVideoIntroduce;
    public AdvertVoiceIntroduce advertVoiceIntroduce;
    /** The tip after the seconds left of the introduce, and its bold part. */
    public VoicePlayTips voicePlayTips;
    /** What the introduce's close view does: 1 closes the advert, 2 skips to the next page. */
    public int playFirstShowClose;
    /** The seconds before the introduce's close view shows. */
    public int playFirstShowCloseTime;
    public List<String> packetImgList = new ArrayList<>();
    public DuplicatesExcludeQuestion duplicatesExcludeQuestion;
    /** The live room of a live-stream advert (advert type 5). */
    public AdvertLive advertLive;
    /** The browse task of a browse advert (advert type 6). */
    public BrowseConfig advertBrowse;
    /** The lottery task of a lottery advert (advert type 4). */
    public AdvertInteract advertInteract;
    /** The goods of a mall advert (advert type 2). */
    public AdvertGoodsInfo advertGoods;
    /** The advertised app's details for the app-info landing page. */
    public AdvertAppInfo advertAppInfo;
    /** What leaving the landing page asks. */
    public LandingBackShow landingBackShow;
    /** "1": the download runs in the advertiser's H5. */
    public String downloadMethod;
    /** 4: the user opens the red packet by voice; otherwise the user reads the slogan. */
    public int sloganType;
    /** 1: the reading page comes before the introduce page. */
    public int readFirst;
    /** 1: the advert has a link task (a web page to visit). */
    public int hasLinkTask;
    public int hasAutomaticOpen;
    public int hasCloseGetReward;
    public String sloganAudio;
    public String startGuideAudio;
    public String firstStepGuideAudio;
    public String secondStepGuideAudio;
    /** The reading page's tips for each state of the recording. */
    public ReadingText text;
    public ReadingTips readingTips;
    public AdvertOpen advertOpen;

    /** The reading page's tips, one per state of the recording and its check. */
    public static class ReadingText {
        public String verify;
        public String reading;
        public String waiting;
        public String success;
        public String noShortVoice;
        public String voiceRepeat;
        public String failed;
        public String noVoice;
    }

    /** The skip view of the reading page: its tip and the seconds before it shows. */
    public static class ReadingTips {
        private String closeTipsTwo;
        private int closeWaitSecond;

        public String getCloseTipsTwo() {
            return closeTipsTwo;
        }

        public int getCloseWaitSecond() {
            return closeWaitSecond;
        }
    }

    /** The voice played once the red packet is opened by voice. */
    public static class AdvertOpen {
        private String voiceUrl;

        public String getVoiceUrl() {
            return voiceUrl;
        }
    }
    /** The experience guide's show model and H5 page. */
    public GuideTip guideTip;
    /** The voiced guide of a screenshot task. */
    public ScreenshotMantleGuide screenshotMantleGuide;

    public String getTagId() {
        return tagId;
    }

    public ScreenshotMantleGuide getScreenshotMantleGuide() {
        return screenshotMantleGuide;
    }

    public boolean isExperience() {
        return TextUtils.equals("3", advertType);
    }

    public boolean isMultipleReward() {
        return multipleReward == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GsonHolder.gson.toJson(this));
    }

    public static final Creator<SingleAdDetailResult> CREATOR = new Creator<SingleAdDetailResult>() {
        @Override
        public SingleAdDetailResult createFromParcel(Parcel source) {
            return GsonHolder.gson.fromJson(source.readString(), SingleAdDetailResult.class);
        }

        @Override
        public SingleAdDetailResult[] newArray(int size) {
            return new SingleAdDetailResult[size];
        }
    };

    /** The introduce video: 1 fills the screen, another shows it in the upper half. */
    @Getter
    public static class AdvertVideoIntroduce {
        private int showType;
        private String videoUrl;
    }

    /** The voice-over of an introduce page: its seconds, its audio and what it shows when. */
    public static class AdvertVoiceIntroduce {
        public float duration;
        public String audio;
        public List<AdAppIntroduceInfoList> infoList = new ArrayList<>();
    }

    @Getter
    public static class VoicePlayTips {
        private String tips;
        private String tipsBold;
    }
}
