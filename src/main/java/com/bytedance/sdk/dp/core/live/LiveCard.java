package com.bytedance.sdk.dp.core.live;

import android.view.View;

/** A live-room preview card of the live SDK. */
public interface LiveCard {

    View getView();

    void setListener(LiveCardListener<?> listener);
}
