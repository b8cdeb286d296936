/*
 * Response whose data payload is a raw JSONObject.
 */
package com.bytedance.sdk.dp.model;

import com.bytedance.sdk.dp.core.net.ApiResponse;

import org.json.JSONObject;

public class JsonResponse extends ApiResponse<JSONObject> {

}
