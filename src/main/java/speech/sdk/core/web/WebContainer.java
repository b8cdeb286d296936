package speech.sdk.core.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's web view: JavaScript on, page loads told to one {@link LoadCallback}, and touch
 * listeners that watch the user's touches without taking them from the page.
 */
public class WebContainer extends WebView {

    private final List<View.OnTouchListener> touchListeners = new ArrayList<>();

    public WebContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    public void setLoadCallback(final LoadCallback callback) {
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                callback.onPageStarted(WebContainer.this, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                callback.onPageFinished(WebContainer.this, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                callback.onReceivedError(WebContainer.this, errorCode, description, failingUrl);
            }
        });
    }

    public void addTouchListener(View.OnTouchListener listener) {
        touchListeners.add(listener);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        for (View.OnTouchListener listener : touchListeners) {
            listener.onTouch(this, event);
        }
        return super.onTouchEvent(event);
    }

    /** What a page of the container does while it loads. */
    public static class LoadCallback {
        public void onPageStarted(WebContainer view, String url, Bitmap favicon) {
        }

        public void onPageFinished(WebContainer view, String url) {
        }

        public void onReceivedError(WebContainer view, int errorCode, String description, String failingUrl) {
        }
    }
}
