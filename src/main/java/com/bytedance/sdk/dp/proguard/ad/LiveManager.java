package com.bytedance.sdk.dp.proguard.ad;

import android.content.Context;

import com.bytedance.sdk.dp.core.live.LiveCard;
import com.bytedance.sdk.dp.feed.FeedData;

/**
 * The draw feed's bridge to the live SDK. No live SDK ships in this build, so {@link #create}
 * gives none and live pages stay empty.
 */
abstract class LiveManager {

    static LiveManager create(Context context, FeedData item) {
        return null;
    }

    abstract LiveCard createCard(String channelName, String cardType);

    abstract void start();

    abstract void resume();

    abstract void pause();

    abstract void release();
}
