/* Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk), which no registry serves: only the members the app calls. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the video channels of an app id: the listener hears the list on the main thread, or an
 * error for an empty app id, as the real SDK gives.
 */
public class CpuChannelListManager {

    /** The channels the stand-in serves: id and name. */
    static final Object[][] CHANNELS = {{1085, "推荐"}, {1086, "搞笑"}, {1087, "影视"}, {1088, "音乐"}, {1089, "生活"}};

    private final CpuChannelListListener listener;

    public CpuChannelListManager(Context context, CpuChannelListListener listener) {
        this.listener = listener;
    }

    public void loadChannelList(String appId, String subChannelId) {
        Handler main = new Handler(Looper.getMainLooper());
        if (appId == null || appId.isEmpty()) {
            main.post(() -> listener.onChannelListError("no app id", 1040001));
            return;
        }
        List<CpuChannelResponse> channels = new ArrayList<>();
        for (Object[] channel : CHANNELS) {
            channels.add(new CpuChannelResponse((Integer) channel[0], (String) channel[1]));
        }
        main.post(() -> listener.onChannelListLoaded(channels));
    }

    public interface CpuChannelListListener {
        void onChannelListLoaded(List<CpuChannelResponse> channels);

        void onChannelListError(String message, int code);
    }
}
