package com.bytedance.sdk.dp.net.feedback;

import com.bytedance.sdk.dp.feed.Author;
import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.feed.KeyValue;
import com.bytedance.sdk.dp.feed.MediaUrl;
import com.bytedance.sdk.dp.model.CursorResponse;
import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the content API's items.
 */
public final class ItemParser {

    private ItemParser() {
    }

    /** A feed answer: the envelope, {@code cursor}, {@code has_more} and the items under {@code data}. */
    public static CursorResponse parseFeedList(JSONObject json) {
        CursorResponse response = new CursorResponse();
        response.parseHeader(json);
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
            feed.setAuthor(author);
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
}
