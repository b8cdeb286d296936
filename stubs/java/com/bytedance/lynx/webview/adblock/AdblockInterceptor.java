/*
 * Stand-in for the TTWebView engine SDK (com.bytedance.lynx.webview), which no registry serves:
 * only the members the project calls. The SDK-side adblock: rule files hold one URL fragment a line ("!" starts a comment); while
 * enabled, a request whose URL holds a fragment gets an empty answer.
 */
package com.bytedance.lynx.webview.adblock;

import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AdblockInterceptor {
    private static final AdblockInterceptor INSTANCE = new AdblockInterceptor();
    private final List<String> rules = new CopyOnWriteArrayList<>();
    private volatile boolean enabled;

    public static AdblockInterceptor getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled, ValueCallback<Boolean> callback) {
        this.enabled = enabled;
        if (callback != null) {
            callback.onReceiveValue(true);
        }
    }

    /** Loads the rule files in place of the current rules; false when one can't be read. */
    public boolean setRulesPath(String[] rulePaths, String[] subresourcePaths, ValueCallback<Boolean> callback) {
        boolean ok = true;
        rules.clear();
        for (String[] paths : new String[][]{rulePaths, subresourcePaths}) {
            for (int i = 0; paths != null && i < paths.length; i++) {
                try {
                    for (String line : Files.readAllLines(Paths.get(paths[i]), StandardCharsets.UTF_8)) {
                        if (!line.trim().isEmpty() && !line.startsWith("!")) {
                            rules.add(line.trim());
                        }
                    }
                } catch (IOException e) {
                    ok = false;
                }
            }
        }
        if (callback != null) {
            callback.onReceiveValue(ok);
        }
        return ok;
    }

    public WebResourceResponse filterResponse(String pageUrl, WebResourceRequest request, WebResourceResponse response) {
        if (enabled && request != null && request.getUrl() != null) {
            String url = request.getUrl().toString();
            for (String rule : rules) {
                if (url.contains(rule)) {
                    return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
                }
            }
        }
        return response;
    }
}
