package com.bytedance.sdk.dp.host.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.feed.FeedData;

import java.util.HashMap;
import java.util.Map;

/**
 * The article page of a news item: its title over the article. The host's news listener hears
 * when the page is entered and left.
 */
public class DPNewsDetailActivity extends Activity {
    private static FeedData sFeed;
    private static DPWidgetNewsParams sParams;
    private static String sCategory;

    private FeedData feed;
    private DPWidgetNewsParams params;
    private Map<String, Object> event;

    public static void open(Context context, FeedData feed, DPWidgetNewsParams params, String category) {
        sFeed = feed;
        sParams = params;
        sCategory = category;
        context.startActivity(new Intent(context, DPNewsDetailActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        feed = sFeed;
        params = sParams;
        if (feed == null) {
            finish();
            return;
        }
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(feed.getTitle());
        title.setTextSize(20);
        page.addView(title);
        WebView article = new WebView(this);
        article.setWebViewClient(new WebViewClient());
        article.loadUrl(feed.getArticleUrl());
        page.addView(article, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(page);
        event = new HashMap<>();
        event.put("group_id", feed.getGroupId());
        event.put("category_name", sCategory);
        event.put("title", feed.getTitle());
        if (params != null && params.mListener != null) {
            params.mListener.onDPNewsDetailEnter(event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (event != null && params != null && params.mListener != null) {
            params.mListener.onDPNewsDetailExit(event);
        }
    }
}
