package com.meltara.speech.voicereadsdk.bean.resp;

import java.util.List;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltara.speech.util.GsonHolder;

import lombok.Getter;
import lombok.Setter;

/**
 * What an advert's last page shows, with the answer's raw JSON for the H5 pages. Intents carry it
 * as its JSON.
 */
@Getter
public class OverPageResult implements Parcelable {
    /** 2 is the white popup landing, any other the fuzzy one. */
    private int pageShowModel;
    private String downloadUrl;
    private int downloadMethod;
    private String buttonMsg;
    /** The clock landing page's keywords and reward steps. */
    private List<String> keywordList;
    private List<OverPageRewardList> rewardList;
    private AdvertAppInfo advertAppInfo;
    @Setter
    private String rawData;
    /** A live room's: the seconds to watch, its stream, when the close shows, what it shows. */
    private long requestTime;
    private String liveStream;
    private int showClose;
    private int closeShowTime;
    private String sponsorLogo;
    private String adName;
    private String appIcon;
    private String appName;
    private String adIntroduce;
    private String appButton;
    private String chetTip;
    private List<AdTagDTO> adTags;
    private List<String> commonWords;
    private int imPollMilliseconds;

    @Getter
    public static class AdTagDTO {
        private String icon;
        private String text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GsonHolder.gson.toJson(this));
    }

    public static final Creator<OverPageResult> CREATOR = new Creator<OverPageResult>() {
        @Override
        public OverPageResult createFromParcel(Parcel source) {
            return GsonHolder.gson.fromJson(source.readString(), OverPageResult.class);
        }

        @Override
        public OverPageResult[] newArray(int size) {
            return new OverPageResult[size];
        }
    };
}
