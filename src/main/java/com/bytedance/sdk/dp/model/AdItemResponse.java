/*
 * Response whose data payload is a single CommentData, with no extra fields.
 */
package com.bytedance.sdk.dp.model;

import com.bytedance.sdk.dp.net.model.CommentData;
import com.bytedance.sdk.dp.core.net.ApiResponse;

public class AdItemResponse extends ApiResponse<CommentData> {
}
