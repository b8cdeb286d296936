package com.meltara.speech.landing;

import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoDataInfo;

import app.net.client.ApiException;
import app.net.client.BaseCallback;

/**
 * One poll of the live room: shows its data, then polls again (after a failure too).
 */
public class CallbackCall extends BaseCallback<LiveVideoDataInfo> {
    public final LiveRoomActivity activity;

    public CallbackCall(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LiveVideoDataInfo result) {
        activity.onLiveData(result);
        activity.schedulePoll();
    }

    @Override
    public void onError(ApiException apiException) {
        activity.schedulePoll();
    }
}
