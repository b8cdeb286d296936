/*
 * After DebouncedClickListener filters out rapid repeat clicks, the remaining click asks the given
 * AppDownloader to install its downloaded app in the background.
 */
package com.meltara.speech.util;

import android.view.View;

public class InstallClickListener extends DebouncedClickListener {

    public final AppDownloader landingController;

    public InstallClickListener(AppDownloader appDownloader) {
        landingController = appDownloader;
    }

    @Override
    public void onDebouncedClick(View v) {
        landingController.installInBackground();
    }
}
