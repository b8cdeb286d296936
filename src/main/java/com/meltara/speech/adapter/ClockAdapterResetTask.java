/*
 * Runnable that clears a ClockKeywordAdapter's animated flag, so later binds show keywords without
 * the flip.
 */
package com.meltara.speech.adapter;

public class ClockAdapterResetTask implements Runnable {

    public final ClockKeywordAdapter adapter;
    public ClockAdapterResetTask(ClockKeywordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        ClockKeywordAdapter.setAnimated(adapter, false);
    }

}
