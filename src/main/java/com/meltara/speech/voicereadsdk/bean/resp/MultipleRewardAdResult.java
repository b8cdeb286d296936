package com.meltara.speech.voicereadsdk.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltara.speech.util.GsonHolder;
import com.meltara.speech.voicereadsdk.bean.AdReward;

import java.util.HashMap;

import lombok.Getter;

/**
 * An advert offered as a further reward after another one: the ask page's texts, how often the
 * user may close it, and the advert it leads to. Intents carry it as its JSON.
 */
@Getter
public class MultipleRewardAdResult implements Parcelable {
    private String tagId;
    private String logId;
    private String adName;
    private String iconUrl;
    private String packageName;
    private String adUrl;
    private int advertType;
    private int taskType;
    private float icpmOne;
    private HashMap<Float, AdReward> rewardMap = new HashMap<>();
    private int multipleReward;
    private IncreaseRewardConfig increaseRewardConfig;
    private String btnText;
    private String btnGiveUpText;
    private int closeTimes;
    private int closeMaxTimes;
    private String closeTips;
    private String adTitle;
    private String tipsThree;
    private GuideTip guideTip;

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

    public static final Creator<MultipleRewardAdResult> CREATOR = new Creator<MultipleRewardAdResult>() {
        @Override
        public MultipleRewardAdResult createFromParcel(Parcel source) {
            return GsonHolder.gson.fromJson(source.readString(), MultipleRewardAdResult.class);
        }

        @Override
        public MultipleRewardAdResult[] newArray(int size) {
            return new MultipleRewardAdResult[size];
        }
    };
}
