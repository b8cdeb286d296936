package com.bytedance.sdk.dp.net.vod;

/**
 * The video-on-demand player plug-in.
 */
public interface VodService {

    String getVodVersion();
}
