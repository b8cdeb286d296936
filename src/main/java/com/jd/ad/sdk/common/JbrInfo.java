package com.jd.ad.sdk.common;

import java.io.File;

/** Whether the device is rooted: 1 when an su binary is on one of the usual paths, else 0. */
public class JbrInfo {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su"};

    public static int get() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return 1;
            }
        }
        return 0;
    }
}
