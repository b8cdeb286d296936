package com.meltara.speech.landing;

import android.view.View;

public class DelayedShowRunnable implements Runnable {

    public final LiveRoomActivity owner;

    public DelayedShowRunnable(LiveRoomActivity activity) {
        this.owner = activity;
    }

    @Override
    public void run() {
        owner.bufferingLayout.setVisibility(View.VISIBLE);
        // Clearing delayedRunnable marks that no delayed show is still outstanding.
        owner.delayedRunnable = null;
    }
}
