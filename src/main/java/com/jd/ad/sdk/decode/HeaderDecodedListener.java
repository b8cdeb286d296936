package com.jd.ad.sdk.decode;

import android.annotation.SuppressLint;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Size;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.target.Target;
import com.jd.ad.sdk.load.PreferredColorSpace;

/**
 * Applies a request to an ImageDecoder once the header is read: the allocator (hardware only
 * where allowed), the low-RAM policy for RGB_565, the target size the downsample strategy gives,
 * and Display P3 for a wide-gamut image when asked for.
 */
@SuppressLint("NewApi")
public class HeaderDecodedListener implements ImageDecoder.OnHeaderDecodedListener {

    private final ImageDecoderResourceDecoder<?> decoder;
    private final int requestedWidth;
    private final int requestedHeight;
    private final boolean isHardwareConfigSafe;
    private final DecodeFormat decodeFormat;
    private final DownsampleStrategy strategy;
    private final PreferredColorSpace colorSpace;

    public HeaderDecodedListener(ImageDecoderResourceDecoder<?> decoder, int requestedWidth, int requestedHeight,
                                 boolean isHardwareConfigSafe, DecodeFormat decodeFormat,
                                 DownsampleStrategy strategy, PreferredColorSpace colorSpace) {
        this.decoder = decoder;
        this.requestedWidth = requestedWidth;
        this.requestedHeight = requestedHeight;
        this.isHardwareConfigSafe = isHardwareConfigSafe;
        this.decodeFormat = decodeFormat;
        this.strategy = strategy;
        this.colorSpace = colorSpace;
    }

    @Override
    public void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        boolean hardware = decoder.bitmapPool.isHardwareConfigAllowed(requestedWidth, requestedHeight, isHardwareConfigSafe);
        imageDecoder.setAllocator(hardware ? ImageDecoder.ALLOCATOR_HARDWARE : ImageDecoder.ALLOCATOR_SOFTWARE);
        if (decodeFormat == DecodeFormat.PREFER_RGB_565) {
            imageDecoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
        }
        imageDecoder.setOnPartialImageListener(new ImageDecoder.OnPartialImageListener() {
            @Override
            public boolean onPartialImage(ImageDecoder.DecodeException e) {
                return false;
            }
        });
        Size size = info.getSize();
        int targetWidth = requestedWidth == Target.SIZE_ORIGINAL ? size.getWidth() : requestedWidth;
        int targetHeight = requestedHeight == Target.SIZE_ORIGINAL ? size.getHeight() : requestedHeight;
        float scale = strategy == null ? 1f
                : strategy.getScaleFactor(size.getWidth(), size.getHeight(), targetWidth, targetHeight);
        imageDecoder.setTargetSize(Math.round(scale * size.getWidth()), Math.round(scale * size.getHeight()));
        if (colorSpace == PreferredColorSpace.DISPLAY_P3 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                && info.getColorSpace() != null && info.getColorSpace().isWideGamut()) {
            imageDecoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.DISPLAY_P3));
        } else {
            imageDecoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
        }
    }
}
