/*
 * Response whose data payload is a single VideoData object.
 */
package com.bytedance.sdk.dp.model;

import com.bytedance.sdk.dp.net.model.VideoData;
import com.bytedance.sdk.dp.core.net.ApiResponse;

public class DetailResponse extends ApiResponse<VideoData> {
}
