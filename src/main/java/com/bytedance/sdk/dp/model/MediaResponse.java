/*
 * Response whose data payload is a single AdData object.
 */
package com.bytedance.sdk.dp.model;

import com.bytedance.sdk.dp.feed.AdData;
import com.bytedance.sdk.dp.core.net.ApiResponse;

public class MediaResponse extends ApiResponse<AdData> {
}
