package com.bytedance.sdk.dp.net.feedback;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.core.coupon.CouponAdItem;
import com.bytedance.sdk.dp.core.model.UserItem;
import com.bytedance.sdk.dp.feed.AdData;
import com.bytedance.sdk.dp.feed.Author;
import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.feed.KeyValue;
import com.bytedance.sdk.dp.feed.MediaUrl;
import com.bytedance.sdk.dp.model.CursorResponse;
import com.bytedance.sdk.dp.net.account.AccountManager;
import com.bytedance.sdk.dp.net.partner.PartnerHelper;
import com.bytedance.sdk.dp.utils.ServerClock;
import com.bytedance.sdk.dp.utils.SignUtils;
import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the content API's items.
 */
public final class ItemParser {

    private ItemParser() {
    }

    /** A feed answer: the envelope, {@code cursor}, {@code has_more} and the items under {@code data}. */
    public static CursorResponse parseFeedList(JSONObject json) {
        CursorResponse response = new CursorResponse();
        response.setJson(json);
        response.setCursor(JSON.getString(json, "cursor"));
        response.setSuccess(response.getCode() == 0);
        JSONArray data = JSON.getJsonArray(json, "data");
        List<FeedData> items = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.optJSONObject(i);
                if (item != null) {
                    items.add(parseFeed(item));
                }
            }
        }
        response.setItems(data);
        response.setTotal(items.size());
        // how many items the whole list holds, where the server says (an author's videos)
        response.setPageSize(json.optInt("total"));
        response.setData(items);
        return response;
    }

    /** One item of the feed. */
    public static FeedData parseFeed(JSONObject json) {
        FeedData feed = new FeedData();
        feed.setRawJson(json);
        feed.setGroupId(json.optLong("group_id"));
        feed.setItemId(json.optString("item_id"));
        feed.setFeedType(json.optInt("feed_type"));
        feed.setTitle(json.optString("title"));
        feed.setSource(json.optString("source"));
        feed.setCategoryName(json.optString("category"));
        feed.setArticleUrl(json.optString("article_url"));
        feed.setCommentCount(json.optInt("comment_count"));
        feed.setVideo(json.optBoolean("has_video"));
        feed.setDuration(json.optInt("video_duration"));
        feed.setDisplayMode(json.optInt("image_mode"));
        feed.setPublishTime(json.optLong("publish_time"));
        feed.setLabel(json.optString("label"));
        feed.setPinned(json.optBoolean("is_stick"));
        JSONObject user = json.optJSONObject("user_info");
        if (user != null) {
            Author author = new Author();
            author.setName(user.optString("name"));
            author.setAvatarUrl(user.optString("avatar_url"));
            feed.setAuthor(author);
            feed.setUser(parseUser(user));
        }
        feed.setLiked(json.optBoolean("user_digg"));
        feed.setLikeCount(json.optInt("digg_count"));
        feed.setLive(json.optBoolean("is_live"));
        feed.setFallback(json.optBoolean("is_fallback"));
        feed.setChannel(json.optString("channel"));
        feed.setLiveType(json.optString("live_type"));
        feed.setCategoryServer(json.optString("category_server"));
        feed.setCursor(json.optLong("cursor"));
        feed.setGroupSource(json.optInt("group_source"));
        JSONObject ad = json.optJSONObject("ad");
        if (ad != null) {
            feed.setAdData(parseAd(ad));
        }
        JSONArray images = json.optJSONArray("image_list");
        for (int i = 0; images != null && i < images.length(); i++) {
            MediaUrl image = new MediaUrl();
            image.setUrl(images.optJSONObject(i) == null ? null : images.optJSONObject(i).optString("url"));
            feed.addImage(image);
        }
        JSONArray words = json.optJSONArray("filter_words");
        for (int i = 0; words != null && i < words.length(); i++) {
            JSONObject word = words.optJSONObject(i);
            if (word != null) {
                KeyValue reason = new KeyValue();
                reason.setKey(word.optString("id"));
                reason.setValue(word.optString("name"));
                feed.addTag(reason);
            }
        }
        return feed;
    }

    /** An ad's creative; one with a {@code coupon} is a coupon ad. */
    private static AdData parseAd(JSONObject json) {
        JSONObject coupon = json.optJSONObject("coupon");
        AdData ad = coupon == null ? new AdData() : new CouponAdItem();
        ad.setCreative(json.optString("source"), json.optString("description"), json.optString("label"),
                json.optString("button_text"), json.optString("icon_url"), json.optInt("style"), json.optInt("card_type"));
        if (coupon != null) {
            CouponAdItem.CouponInfo info = new CouponAdItem.CouponInfo();
            info.type = coupon.optInt("type");
            info.threshold = coupon.optString("threshold");
            info.amount = coupon.optInt("amount");
            info.startDate = coupon.optString("start_date");
            info.endDate = coupon.optString("end_date");
            ((CouponAdItem) ad).setCoupon(info);
        }
        return ad;
    }

    /** A user: {@code user_id}, {@code name}, {@code avatar_url}, {@code is_followed}, {@code is_blocked}, {@code is_invalid}. */
    public static UserItem parseUser(JSONObject json) {
        UserItem user = new UserItem();
        if (json != null) {
            user.setUserId(json.optString("user_id"));
            user.setName(json.optString("name"));
            user.setAvatarUrl(json.optString("avatar_url"));
            user.setFollowed(json.optBoolean("is_followed"));
            user.setBlocked(json.optBoolean("is_blocked"));
            user.setInvalid(json.optBoolean("is_invalid"));
        }
        return user;
    }

    /** The signed parameters every content request carries, for the request's category. */
    public static Map<String, String> buildCommonParams(FeedRequestParams request) {
        String nonce = SignUtils.createNonce();
        String timestamp = String.valueOf(ServerClock.getInstance().currentTimeMillis() / 1000);
        Map<String, String> params = new HashMap<>();
        params.put("sdk_version", "3.6.0.0");
        params.put("nonce", nonce);
        params.put("timestamp", timestamp);
        params.put("signature", SignUtils.sign(nonce, DevInfo.sSecureKey, timestamp));
        params.put("partner", PartnerHelper.getPartner(request.category));
        params.put("access_token", AccountManager.getInstance().getAccessToken());
        if (request.category != null) {
            params.put("category", request.category);
        }
        return params;
    }
}
