/*
 * Holds a tag, a key and a UserItem of settings. tag and key can be set but have no getters here;
 * only settings is read back.
 */
package com.bytedance.sdk.dp.feed;

public class FollowInfo {
    private String tag;
    private UserItem settings;
    private String key;

    public UserItem getSettings() {
        return settings;
    }

    public void setSettings(UserItem settings) {
        this.settings = settings;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void onIndexChanged(int index) {
    }

    public void onEnabledChanged(boolean enabled) {
    }
}
