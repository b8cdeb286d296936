/* Stand-in for the Moku task SDK (com.fendasz.moku), which no registry serves: only the members the app calls. */
package com.fendasz.moku.planet.helper;

import android.app.Activity;

import com.fendasz.moku.planet.entity.MokuOptions;

/** Starts the task SDK's own screens; the stand-in has none, so it keeps the options it was started with. */
public class MokuHelper {
    /** The options of the last start; null before one. */
    public static MokuOptions started;

    public static void startSdk(Activity activity, MokuOptions options) {
        started = options;
    }
}
