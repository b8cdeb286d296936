package com.jd.ad.sdk.load;

/** The color space a decode should aim for. */
public enum PreferredColorSpace {
    SRGB,
    DISPLAY_P3
}
