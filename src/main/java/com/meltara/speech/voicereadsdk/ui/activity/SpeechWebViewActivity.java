package com.meltara.speech.voicereadsdk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toolbar;

import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.landing.SpeechWebViewClient;
import com.meltara.speech.landing.WebViewChromeClient;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/**
 * A plain H5 page of the advert (e.g. its download page): the title bar follows the page's title.
 */
public class SpeechWebViewActivity extends BaseActivity2 {

    public Toolbar titleBar;
    public WebView webView;
    public SingleAdDetailResult adDetail;

    public static void start(Context context, String url, SingleAdDetailResult adDetail, String title, String extra, boolean hideDownloadButton) {
        Intent intent = new Intent(context, SpeechWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("data", adDetail);
        intent.putExtra("title", title);
        intent.putExtra("hindDownloadButton", hideDownloadButton);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_web_view);
        adDetail = getIntent().getParcelableExtra("data");
        titleBar = findViewById(R.id.xlx_voice_title_bar);
        titleBar.setTitle(getIntent().getStringExtra("title"));
        titleBar.setNavigationIcon(R.drawable.xlx_voice_icon_close);
        titleBar.setNavigationOnClickListener(v -> finish());
        webView = findViewById(R.id.xlx_voice_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new SpeechWebViewClient(this));
        webView.setWebChromeClient(new WebViewChromeClient(this));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
