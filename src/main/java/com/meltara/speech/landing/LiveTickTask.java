package com.meltara.speech.landing;

/** One tick of the live room: releases a chat message and counts the time watched. */
public class LiveTickTask implements Runnable {
    public final LiveRoomActivity activity;

    public LiveTickTask(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onTick();
    }
}
