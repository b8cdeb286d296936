package com.meltara.speech.voicereadsdk.oaid;

/**
 * Stand-in for the OAID library's (Android_CN_OAID, which no registry serves) result callback,
 * as the voice SDK repackaged it.
 */
public interface IGetter {
    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(Exception error);
}
