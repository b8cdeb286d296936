/* Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk), which no registry serves: only the members the app calls. */
package com.baidu.mobads.sdk.api;

/** One channel of the content SDK: its id and name. */
public class CpuChannelResponse {

    private final int channelId;
    private final String channelName;

    CpuChannelResponse(int channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }
}
