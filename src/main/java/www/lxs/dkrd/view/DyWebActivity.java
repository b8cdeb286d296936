package www.lxs.dkrd.view;

import android.os.Bundle;
import android.webkit.WebView;

import www.lxs.dkrd.R;

/** A sponsor banner's page: the URL of the extra {@code ref} in a web view. */
public class DyWebActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onLoadContentView() {
        setContentView(R.layout.activity_dy);
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        setText(R.id.title, "活动");
        webView = findViewById(R.id.web_view);
        initWebView(webView);
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        String url = getIntent().getStringExtra("ref");
        if (!strempty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
