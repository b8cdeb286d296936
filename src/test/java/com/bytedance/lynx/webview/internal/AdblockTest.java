package com.bytedance.lynx.webview.internal;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Plays the host of the web view glue: turns the adblock on with a rule file and loads pages. */
@RunWith(RobolectricTestRunner.class)
public class AdblockTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void blocksRequestsMatchingTheRulesOnlyWhileEnabled() throws Exception {
        File rules = folder.newFile("rules.txt");
        Files.write(rules.toPath(), "! ads\n/ads/\n".getBytes(StandardCharsets.UTF_8));
        final WebResourceResponse page = new WebResourceResponse("text/html", "utf-8", new ByteArrayInputStream(new byte[1]));
        WrappedWebViewClient client = new WrappedWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return page;
            }
        });
        WebView view = new WebView(RuntimeEnvironment.getApplication());
        AdblockController2 adblock = new AdblockController2();
        List<Boolean> results = new ArrayList<>();

        assertFalse(adblock.isAdblockModeOn());
        assertTrue(adblock.addRulesAsync(new String[]{rules.getPath()}, null, results::add));
        assertSame(page, client.shouldInterceptRequest(view, request("https://a.example/ads/1.js")));
        adblock.setEnabledAsync(true, results::add);
        assertTrue(adblock.isAdblockEnabled());
        WebResourceResponse blocked = client.shouldInterceptRequest(view, request("https://a.example/ads/1.js"));
        assertNotSame(page, blocked);
        assertEquals(-1, blocked.getData().read());
        assertSame(page, client.shouldInterceptRequest(view, request("https://a.example/news.html")));
        assertFalse(adblock.addRulesAsync(new String[]{new File(folder.getRoot(), "none").getPath()}, null, results::add));
        assertEquals(3, results.size());
        assertEquals(Boolean.FALSE, results.get(2));
    }

    private static WebResourceRequest request(final String url) {
        final Map<String, String> headers = new HashMap<>();
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return headers;
            }
        };
    }
}
