/*
 * Runnable that clears a ProgressItemAdapter's animated flag, so later binds show the plain,
 * unanimated progress steps.
 */
package com.meltara.speech.adapter;

public class ProgressAdapterResetTask implements Runnable {

    public final ProgressItemAdapter adapter;

    public ProgressAdapterResetTask(ProgressItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        ProgressItemAdapter.setAnimated(adapter, false);
    }

}
