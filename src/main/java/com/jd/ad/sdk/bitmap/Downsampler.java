package com.jd.ad.sdk.bitmap;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.jd.ad.sdk.load.PreferredColorSpace;

/** The decode options: Glide's own where Glide 4.9 has them, and the preferred color space. */
public final class Downsampler {

    public static final Option<DecodeFormat> DECODE_FORMAT =
            com.bumptech.glide.load.resource.bitmap.Downsampler.DECODE_FORMAT;

    public static final Option<Boolean> ALLOW_HARDWARE_CONFIG =
            com.bumptech.glide.load.resource.bitmap.Downsampler.ALLOW_HARDWARE_CONFIG;

    public static final Option<PreferredColorSpace> PREFERRED_COLOR_SPACE =
            Option.memory("com.jd.ad.sdk.bitmap.Downsampler.PreferredColorSpace", PreferredColorSpace.SRGB);

    private Downsampler() {
    }
}
