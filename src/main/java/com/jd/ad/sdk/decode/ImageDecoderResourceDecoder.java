/*
 * Adapts Android's ImageDecoder (API 28 and later) to the ResourceDecoder interface. decode reads
 * the decode format, downsample strategy, hardware-config flag and preferred color space from the
 * Options. It packs them with the requested size into a HeaderDecodedListener and passes source,
 * size and listener to the subclass's decodeWithListener, which produces the Resource.
 */
package com.jd.ad.sdk.decode;

import android.graphics.ImageDecoder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.jd.ad.sdk.bitmap.Downsampler;
import com.jd.ad.sdk.bitmap.HardwareConfigState;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Options;
import com.jd.ad.sdk.load.PreferredColorSpace;
import com.bumptech.glide.load.ResourceDecoder;

@RequiresApi(28)
public abstract class ImageDecoderResourceDecoder<T>
        implements ResourceDecoder<ImageDecoder.Source, T> {
    public static final String TAG = "ImageDecoder";

    public final HardwareConfigState bitmapPool = HardwareConfigState.getInstance();

    @Override
    public final boolean handles(@NonNull ImageDecoder.Source source, @NonNull Options options) {
        // Accepts every source whatever the options, so any ImageDecoder.Source routed to this
        // decoder is decoded here.
        return true;
    }

    @Override
    @Nullable
    public final Resource<T> decode(
            @NonNull ImageDecoder.Source source,
            final int requestedWidth,
            final int requestedHeight,
            @NonNull Options options) {
        final DecodeFormat decodeFormat = options.get(Downsampler.DECODE_FORMAT);
        final DownsampleStrategy requestedFormat = options.get(DownsampleStrategy.OPTION);
        // A missing ALLOW_HARDWARE_CONFIG option counts as false, and the null check keeps the
        // unboxing in the second operand from throwing.
        final boolean isHardwareConfigSafe = options.get(Downsampler.ALLOW_HARDWARE_CONFIG) != null
                && options.get(Downsampler.ALLOW_HARDWARE_CONFIG);
        final PreferredColorSpace strategy = options.get(Downsampler.PREFERRED_COLOR_SPACE);
        return decodeWithListener(source, requestedWidth, requestedHeight,
                new HeaderDecodedListener(
                        this, requestedWidth, requestedHeight, isHardwareConfigSafe, decodeFormat,
                        requestedFormat, strategy));
    }

    /**
     * Receives the listener built in decode together with the requested size; implementations
     * return the decoded Resource.
     */
    public abstract Resource<T> decodeWithListener(
            ImageDecoder.Source source, int requestedWidth, int requestedHeight,
            ImageDecoder.OnHeaderDecodedListener listener);
}
