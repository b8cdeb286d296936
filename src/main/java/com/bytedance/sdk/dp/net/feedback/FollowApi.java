/*
 * Talks to the follow endpoints: fetchFollowList pages through the current account's followed
 * users, and postFollowRelation follows or unfollows one user depending on its boolean. Each call
 * builds form-encoded parameters signed with a nonce, the secure key and a server-clock timestamp,
 * adds a Salt header, enqueues the request and parses the JSON reply on response. Users in both
 * the list and the relation replies are parsed through ItemParser. Server failures are forwarded
 * as (code, message, response), parse exceptions as code -2, and transport failures with the
 * client's own code.
 */
package com.bytedance.sdk.dp.net.feedback;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.sdk.dp.net.account.AccountManager;
import com.bytedance.sdk.dp.net.api.ApiUrls;
import com.bytedance.sdk.dp.net.entity.FollowInfo;
import com.bytedance.sdk.dp.core.model.UserItem;
import com.bytedance.sdk.dp.net.client.HttpClient;
import com.bytedance.sdk.dp.net.client.NetMonitor;
import com.bytedance.sdk.dp.core.net.ApiCallback;
import com.bytedance.sdk.dp.net.base.ErrorCodes;
import com.bytedance.sdk.dp.net.callback.StringCallback;
import com.bytedance.sdk.dp.net.partner.PartnerHelper;
import com.bytedance.sdk.dp.net.vod.VodService;
import com.bytedance.sdk.dp.net.request.HttpRequest;
import com.bytedance.sdk.dp.net.request.HttpResponse2;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.model.ItemPageResponse;
import com.bytedance.sdk.dp.model.StatusResponse;
import com.bytedance.sdk.dp.utils.DeviceUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.NetworkUtils;
import com.bytedance.sdk.dp.utils.ParamUtils;
import com.bytedance.sdk.dp.utils.ServerClock;
import com.bytedance.sdk.dp.utils.SignUtils;
import com.bytedance.sdk.dp.utils.service.ServiceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FollowApi {

    /**
     * Returns an empty list, never null, for a null array. Entries that are not JSON objects, or
     * that parse to a null user, are skipped, so the result can be shorter than the array.
     */
    private static List<UserItem> parseItemList(JSONArray itemArray) {
        List<UserItem> itemList = new ArrayList<>();
        if (itemArray == null) {
            return itemList;
        }
        int len = itemArray.length();
        for (int i = 0; i < len; i++) {
            JSONObject itemObj = itemArray.optJSONObject(i);
            if (itemObj == null) {
                continue;
            }
            UserItem item = parseUser(itemObj);
            if (item != null) {
                itemList.add(item);
            }
        }
        return itemList;
    }

    private static Map<String, String> buildListParams(FollowListParams listParams) {
        Map<String, String> params = new HashMap<>();
        // Count is clamped to at least 1: a count of 0 or -5 is sent as "1", while 20 stays "20".
        params.put("count", String.valueOf(Math.max(1, listParams.getCount())));
        params.put("cursor", String.valueOf(listParams.getCursor()));
        // Order field and scene are optional and are only added when non-empty.
        ParamUtils.putIfNotEmpty("order_field", listParams.getOrderField(), params);
        ParamUtils.putIfNotEmpty("scene", listParams.getScene(), params);

        // Request signature is built from nonce, secure key and timestamp in seconds
        String nonce = SignUtils.createNonce();
        // Seconds from the server clock, so 12345678 ms becomes "12345". This same string is both
        // signed and sent, which keeps the two consistent.
        String timestamp = String.valueOf(ServerClock.getInstance().currentTimeMillis() / 1000);

        params.put("signature", SignUtils.sign(nonce, DevInfo.sSecureKey, timestamp));
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);

        params.put("partner", PartnerHelper.getPartner(null));
        params.put("access_token", AccountManager.getInstance().getAccessToken());
        params.put("sdk_version", "3.6.0.0");
        return params;
    }

    /**
     * Besides the auth and signature fields, this sends device details (OS version, device type,
     * network type, model, API level) and the video service's version. It then adds the target
     * user, category and source from relationParams.
     */
    private static Map<String, String> buildRelationParams(boolean checkStatus, RelationParams relationParams) {
        Map<String, String> params = new HashMap<>();
        String nonce = SignUtils.createNonce();
        String timestamp = String.valueOf(ServerClock.getInstance().currentTimeMillis() / 1000);
        String signature = SignUtils.sign(nonce, DevInfo.sSecureKey, timestamp);
        String accessToken = AccountManager.getInstance().getAccessToken();

        params.put("partner", PartnerHelper.getPartner(null));
        params.put("access_token", accessToken);
        params.put("os_version", DeviceUtils.getOsVersion());
        params.put("sdk_version", "3.6.0.0");
        params.put("vod_version", ServiceManager.getInstance().getService(VodService.class).getVodVersion());
        // Appending "" turns the device type into its string form.
        params.put("type", DeviceUtils.getDeviceType(InnerManager.getContext()) + "");
        params.put("os", "Android");
        params.put("ac", NetworkUtils.getNetworkTypeString(InnerManager.getContext()));
        params.put("dt", DeviceUtils.getDeviceModel());
        params.put("os_api", Build.VERSION.SDK_INT + "");

        params.put("signature", signature);
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);

        params.put("category_name", relationParams.categoryName);
        params.put("user_id", relationParams.userId);
        params.put("source", String.valueOf(relationParams.source));
        // from_gid is only sent for a positive group id
        if (relationParams.fromGid > 0) {
            params.put("from_gid", String.valueOf(relationParams.fromGid));
        }
        return params;
    }

    /**
     * The callback receives an ItemPageResponse whose data is the parsed user list. listParams
     * must be non-null, since its getters are read while building the parameters.
     */
    public static void fetchFollowList(FollowListParams listParams,
        final ApiCallback<ItemPageResponse> callback) {
        HttpRequest request = HttpClient.createRequest();
		request.addHeader("Content-Type", "application/x-www-form-urlencoded");
		request.addHeader("Salt", SignUtils.getSalt());
		request.setUrl(ApiUrls.getFollowListUrl());
		request.setParams(buildListParams(listParams));
		request.enqueue(new StringCallback<String>() {
            @Override
            public void onResponse(HttpRequest request, HttpResponse2<String> response) {
                // With no callback, the response is neither parsed nor timed.
                if (callback == null) {
                    return;
                }
                try {
                    // Timing covers only JSON building and parsing, not the network round trip,
                    // and is recorded under "FollowListRsp".
                    long start = SystemClock.elapsedRealtime();
                    JSONObject rspObj = JSON.build(response.body);
                    ItemPageResponse rsp = parseFollowListRsp(rspObj);
                    NetMonitor.record("FollowListRsp", SystemClock.elapsedRealtime() - start);
                    if (rsp.isSuccess()) {
                        callback.onSuccess(rsp);
                    } else {
                        int code = rsp.getRet();
                        String message = rsp.getMsg();
                        if (TextUtils.isEmpty(message)) {
                            message = ErrorCodes.getMessage(code);
                        }
                        callback.onError(code, message, rsp);
                    }
                } catch (Throwable e) {
                    // Exceptions from parsing, or from the callback's own onSuccess or onError,
                    // are caught here and turned into onError with code -2.
                    callback.onError(-2, ErrorCodes.getMessage(-2), null);
                }
            }

            @Override
            public void onFailure(HttpRequest request, int code, String message, Throwable throwable) {
                if (callback != null) {
                    callback.onError(code, message, null);
                }
            }
        });
    }

    /**
     * checkStatus true posts to the follow URL and false to the unfollow URL. relationParams must
     * be non-null.
     */
    public static void postFollowRelation(boolean checkStatus, RelationParams relationParams,
        final ApiCallback<StatusResponse> callback) {
        HttpRequest request = HttpClient.createRequest();
        request.setUrl(checkStatus ? ApiUrls.getFollowUrl() : ApiUrls.getUnfollowUrl());
        request.addHeader("Content-Type", "application/x-www-form-urlencoded");
	    request.addHeader("Salt", SignUtils.getSalt());

	    request.setParams(buildRelationParams(checkStatus, relationParams));
	    request.enqueue(new StringCallback<String>() {
	        @Override
	        public void onResponse(HttpRequest request, HttpResponse2<String> response) {
                try {
                    JSONObject rspObj = JSON.build(response.body);
                    StatusResponse rsp = parseFollowRelation(rspObj);
                    if (rsp.isSuccess()) {
                        if (callback != null) {
                            callback.onSuccess(rsp);
                        }
                    } else {
                        // Relation replies carry their result in "code", which is read into
                        // status, so errors report that value rather than a ret field.
                        int code = rsp.getStatus();
                        String message = rsp.getMsg();
                        if (TextUtils.isEmpty(message)) {
                            message = ErrorCodes.getMessage(code);
                        }
                        if (callback != null) {
                            callback.onError(code, message, rsp);
                        }
                    }
                } catch (Throwable e) {
                    if (callback != null) {
                        callback.onError(-2, ErrorCodes.getMessage(-2), null);
                    }
                }
            }

            @Override
            public void onFailure(HttpRequest request, int code, String message, Throwable throwable) {
                if (callback != null) {
                    callback.onError(code, message, null);
                }
            }
        });
    }

    /**
     * The FollowInfo status mirrors the top-level code. The user fields come from the nested
     * "data" object and its "user_info".
     */
    private static StatusResponse parseFollowRelation(JSONObject jsonObject) {
        StatusResponse response = new StatusResponse();
        response.setJson(jsonObject);
        response.setStatus(JSON.getInt(jsonObject, "code"));
        FollowInfo info = new FollowInfo();
        response.setData(info);

        JSONObject data = JSON.getJsonObject(jsonObject, "data");
        info.setStatus(response.getStatus());
        info.setUserId(JSON.getString(data, "user_id"));
        info.setCreate(JSON.getBoolean(data, "create"));
        info.setDescription(JSON.getString(data, "description"));
        info.setUserInfo(parseUser(JSON.getJsonObject(data, "user_info")));
        return response;
    }

    /**
     * List entries and the relation reply's user_info both go through this single delegate.
     */
    private static UserItem parseUser(JSONObject jsonObject) {
        return ItemParser.parseUser(jsonObject);
    }

    /**
     * Fields are stored as they stand: total goes to flags, the next cursor to count, has_more to
     * hasNext, and the data array becomes the parsed user list.
     */
    private static ItemPageResponse parseFollowListRsp(JSONObject root) {
        ItemPageResponse pageResponse = new ItemPageResponse();
        pageResponse.setJson(root);
        pageResponse.setFlags(JSON.getInt(root, "total"));
        pageResponse.setCount(JSON.getInt(root, "cursor"));
        pageResponse.setHasNext(JSON.getBoolean(root, "has_more"));
        pageResponse.setData(parseItemList(JSON.getJsonArray(root, "data")));
        return pageResponse;
    }
}
