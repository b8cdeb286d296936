/*
 * Shows a web-based short-video channel in a WebView. The channel URL and a regex pattern come
 * from a server request. Links that match the pattern stay in this WebView. Other web links open
 * SVideoActivity or WxLoginActivity, depending on AppConfig.profileLoading. Non-web schemes go to
 * an external app. Downloads start an ApkDownloader, and onResume repeats the channel load once
 * profileLoading becomes true.
 */
package www.lxs.dkrd.view.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.ArrayMap;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;
import java.util.regex.Pattern;

import www.lxs.dkrd.R;
import www.lxs.dkrd.config.AppConfig;
import www.lxs.dkrd.net.HttpCallback;
import www.lxs.dkrd.net.HttpRequest;
import download.ApkDownloader;
import www.lxs.dkrd.view.MainActivity;
import www.lxs.dkrd.view.WxLoginActivity;
import www.lxs.dkrd.view.activity.SVideoActivity;

public class SVideoFragment extends BaseFragment {

    private WebView webView;
    /**
     * Regex taken from the first channel. While it is empty it matches every URL, so before the
     * channels load all web links stay in this WebView.
     */
    private String urlPattern = "";

    /**
     * Set when loadChannels runs while profileLoading is true, even if that request then fails.
     * This means onResume starts at most one such reload.
     */
    private boolean channelsLoaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_svideo;
    }

    private void loadChannels() {
        if (AppConfig.profileLoading) channelsLoaded = true;
        new HttpRequest(activity, new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> map) {
                // Only the first entry of list is used, so the reply must hold at least one
                // channel.
                List<ArrayMap<String, Object>> list = (List<ArrayMap<String, Object>>) map.get("list");
                urlPattern = tostring(list.get(0).get("pattern"));
                // The theme parameter is joined with &, so the channel URL is expected to already
                // have a query string.
                webView.loadUrl(tostring(list.get(0).get("url")) + "&preferscolortheme=light");
            }
        }, "GET").request("https://api.service.example/api/v2/video/channels/android?catid=0", null);
    }

    @Override
    public void initView(View view) {
        setImmersive(true);
        TextView viewById = (TextView) findView(R.id.statusbar);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewById.getLayoutParams();
        // The spacer is sized by getStatusBarHeight so that content below it starts clear of the
        // status bar while immersive mode is on.
        layoutParams.height = getStatusBarHeight();
        viewById.setLayoutParams(layoutParams);

        findView(R.id.mini_video).setOnClickListener(v -> MainActivity.openVideoTab(1));

        webView = (WebView) findView(R.id.wv);
        webView.setVisibility(View.VISIBLE);
        initWebView(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling the handler stops pages with certificate errors from loading.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Only URLs starting with http get the theme parameter. It is joined with ? when
                // there is no query and with & when there is one.
                String newUrl = url.startsWith("http") ? url + (url.contains("?") ? "&" : "?") + "preferscolortheme=light" : url;
                // The http prefix also matches https, so this branch takes http, https and ftp
                // URLs.
                if (newUrl.startsWith("http") || newUrl.startsWith("https") || newUrl.startsWith("ftp")) {
                    // Links outside the channel pattern open in their own screen
                    if (Pattern.compile(urlPattern).matcher(newUrl).find()) {
                        // Below Android O, the URL with the theme parameter is loaded explicitly
                        // on the UI thread and true is returned. From O on, the default
                        // WebViewClient result is returned instead.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            activity.runOnUiThread(() -> {
                                SVideoFragment.this.webView.loadUrl(newUrl);
                            });
                        } else {
                            return super.shouldOverrideUrlLoading(webView, newUrl);
                        }
                    } else {
                        // Without a loaded profile, the link is not opened and WxLoginActivity
                        // starts instead.
                        if (AppConfig.profileLoading) {
                            Intent intent = new Intent(activity, SVideoActivity.class);
                            intent.putExtra("ref", newUrl);
                            startActivity(intent);
                        } else {
                            startActivity(WxLoginActivity.class);
                        }
                    }
                } else {
                    // Other schemes go to an external app if one can handle them
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // isAdded guards startActivity, which needs the fragment attached. The
                        // query skips intents that no installed app can handle.
                        if (isAdded() && activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returning true tells the WebView this URL was handled here, so it does not load
                // it itself.
                return true;
            }
        });

        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            // The current time in milliseconds is passed as ApkDownloader's second argument, so
            // each download started in a different millisecond gets a different value.
            new ApkDownloader(activity, String.valueOf(System.currentTimeMillis()), url, null, false);
        });

        loadChannels();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads channels again once the profile finishes loading, but only if no load has yet run
        // with profileLoading set.
        if (AppConfig.profileLoading && !channelsLoaded) {
            loadChannels();
        }
    }
}
