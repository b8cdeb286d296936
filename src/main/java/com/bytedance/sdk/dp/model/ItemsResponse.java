/*
 * Response whose data payload is a list of BannerData.
 */
package com.bytedance.sdk.dp.model;

import com.bytedance.sdk.dp.feed.BannerData;
import com.bytedance.sdk.dp.core.net.ApiResponse;

import java.util.List;

public class ItemsResponse extends ApiResponse<List<BannerData>> {
}
