package com.meltara.speech.voicereadsdk.oaid.impl;

import android.content.Context;

import com.meltara.speech.voicereadsdk.oaid.IGetter;

/**
 * Stand-in for the OAID library's factory (Android_CN_OAID, which no registry serves): the
 * vendors' id services it asks can't be had here, so every lookup reports that no id is
 * available.
 */
public class OAIDFactory {

    public interface Provider {
        void doGet(IGetter getter);
    }

    public static Provider create(Context context) {
        return getter -> getter.onOAIDGetError(new UnsupportedOperationException("OAID is not supported on this device"));
    }
}
