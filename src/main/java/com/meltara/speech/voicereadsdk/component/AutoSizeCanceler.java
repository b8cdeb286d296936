package com.meltara.speech.voicereadsdk.component;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The SDK's pages are laid out in the system's density: {@link #stop} undoes a host's screen
 * adaptation (which scales the density of its activities) on one page; {@link #restart} when the
 * advert closes leaves the host's pages to their own adaptation again.
 */
public class AutoSizeCanceler {

    public static void stop(Activity activity) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics page = activity.getResources().getDisplayMetrics();
        page.density = system.density;
        page.scaledDensity = system.scaledDensity;
        page.densityDpi = system.densityDpi;
    }

    public static void restart() {
        // The host's adaptation sets its own density on each page it creates: nothing to undo.
    }
}
