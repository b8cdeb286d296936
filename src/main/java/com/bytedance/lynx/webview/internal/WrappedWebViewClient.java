/*
 * Wraps an app's WebViewClient and passes almost every callback straight to it. Three callbacks
 * add behaviour: onPageStarted records the page URL, onPageFinished notifies PageLifecycleHelper
 * when the view is attached, and the request-based shouldInterceptRequest runs the delegate's
 * response through AdblockInterceptor together with that recorded URL. onRenderProcessGone goes to
 * a registered listener instead of the delegate when one is set.
 */
package com.bytedance.lynx.webview.internal;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.bytedance.lynx.webview.adblock.AdblockInterceptor;
import com.bytedance.lynx.webview.glue.IWebViewExtension;
import com.bytedance.lynx.webview.glue.TTRenderProcessGoneDetail;

public class WrappedWebViewClient extends WebViewClient {
    /**
     * Receives the forwarded callbacks; if the constructor is given null, each forwarding call
     * throws NullPointerException.
     */
    private WebViewClient delegate = null;
    private IWebViewExtension.RenderProcessGoneListener renderProcessGoneListener = null;
    /**
     * Written in onPageStarted and read in shouldInterceptRequest, which WebView calls off the UI
     * thread; volatile makes the latest URL visible there.
     */
    private volatile String currentUrl;
    public WrappedWebViewClient(WebViewClient webViewClient) {
        delegate = webViewClient;
    }

    /**
     * A non-null listener takes over render-process-gone handling completely; passing null returns
     * that event to the delegate.
     */
    public void setRenderProcessGoneListener(IWebViewExtension.RenderProcessGoneListener l) {
        renderProcessGoneListener = l;
    } 

    public void doUpdateVisitedHistory(WebView wv, String url, boolean isReload) {
        delegate.doUpdateVisitedHistory(wv, url, isReload);
    }
    public void onFormResubmission(WebView wv, final Message dontResend, final Message resend) {
        delegate.onFormResubmission(wv, dontResend, resend);
    }
    public void onLoadResource(WebView wv, String url) {
        delegate.onLoadResource(wv, url);
    }
    public void onPageCommitVisible(WebView wv, String url) {
        delegate.onPageCommitVisible(wv, url);
    }
    public void onPageFinished(WebView wv, String url) {
        // Only a view attached to a window is reported to PageLifecycleHelper, but the delegate is
        // told in every case.
        if(wv.isAttachedToWindow()) {
            PageLifecycleHelper.onPageFinished();
        }
        delegate.onPageFinished(wv, url);
    }
    public void onPageStarted(WebView wv, String url, Bitmap favicon) {
        // remembered as the page URL for adblock filtering
        currentUrl = url;
        delegate.onPageStarted(wv, url, favicon);
    }
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        delegate.onReceivedClientCertRequest(view, request);
    }
    public void onReceivedError(WebView view, final WebResourceRequest request, final WebResourceError error) {
        delegate.onReceivedError(view, request, error);
    }
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        delegate.onReceivedError(view, errorCode, description, failingUrl);
    }
    public void onReceivedHttpAuthRequest(WebView view, final HttpAuthHandler handler, String host, String realm) {
        delegate.onReceivedHttpAuthRequest(view, handler, host, realm);
    }
    public void onReceivedHttpError(WebView view, WebResourceRequest request, final WebResourceResponse response) {
        delegate.onReceivedHttpError(view, request, response);
    }
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        delegate.onReceivedLoginRequest(view, realm, account, args);
    }
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        delegate.onReceivedSslError(view, handler, error);
    }
    public boolean onRenderProcessGone(WebView view, final RenderProcessGoneDetail goneDetail) {
        if (renderProcessGoneListener != null) {
            // Copies the crash flag and renderer priority into the library's own detail type; the
            // listener's answer becomes the return value and the delegate never sees the event.
            TTRenderProcessGoneDetail detail = new TTRenderProcessGoneDetail(goneDetail.didCrash(), goneDetail.rendererPriorityAtExit());
            return renderProcessGoneListener.onRenderProcessGone(view, detail);
        }
        return delegate.onRenderProcessGone(view, goneDetail);
    }
    public void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {
        delegate.onSafeBrowsingHit(view, request, threatType, callback);
    }
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        delegate.onScaleChanged(view, oldScale, newScale);
    }
    public void onTooManyRedirects(WebView view, final Message cancelMsg, final Message continueMsg) {
        delegate.onTooManyRedirects(view, cancelMsg, continueMsg);
    }
    public void onUnhandledKeyEvent(WebView view, final KeyEvent event) {
        delegate.onUnhandledKeyEvent(view, event);
    }
    @RequiresApi(api = 21)
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        // With interception disabled in the config, this is plain forwarding: the headers are left
        // untouched and no filtering happens.
        if(SdkRuntime.getInstance().getConfig().isAdblockInterceptDisabled()) {
            return delegate.shouldInterceptRequest(webView, request);
        }

        // Adds an entry to the request's header map before the delegate sees it; skipped when the
        // request or its header map is null.
        if(request != null && request.getRequestHeaders() != null) {
            request.getRequestHeaders().put("", "true");
        }
        
        // The delegate runs first, and its response, which may be null, is the input the filter
        // may keep or replace.
        WebResourceResponse webResourceResponse = delegate.shouldInterceptRequest(webView, request);

        // currentUrl is null until the first onPageStarted, so the interceptor can receive a null
        // page URL.
        return AdblockInterceptor.getInstance().filterResponse(currentUrl, request, webResourceResponse);
    }

    /**
     * The string-URL overload is forwarded unchanged, with no header change and no adblock
     * filtering.
     */
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return delegate.shouldInterceptRequest(view, url);
    }
    public boolean shouldOverrideKeyEvent(WebView view, final KeyEvent event) {
        return delegate.shouldOverrideKeyEvent(view, event);
    }
    @Deprecated
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return delegate.shouldOverrideUrlLoading(view, url);
    }
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return delegate.shouldOverrideUrlLoading(view, request);
    }
}
