package com.bytedance.sdk.dp.config;

import com.bytedance.sdk.dp.core.settings.ChannelConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class ChannelParser {

    private ChannelParser() {
    }

    /** The channels of a scene: {@code channels} is a list of {name, category}. */
    static List<ChannelConfig.ChannelItem> parseChannels(JSONObject json) {
        List<ChannelConfig.ChannelItem> channels = new ArrayList<>();
        JSONArray list = json.optJSONArray("channels");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                channels.add(new ChannelConfig.ChannelItem(item.optString("name"), item.optString("category")));
            }
        }
        return channels;
    }
}
