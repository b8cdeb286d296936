/*
 * Stand-in for the TTWebView engine SDK (com.bytedance.lynx.webview), which no registry serves:
 * only the members the project calls. The engine runtime: the system WebView runs the pages, so no TTWebView engine, glue or
 * provider is loaded; tasks run on the main thread.
 */
package com.bytedance.lynx.webview.internal;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.lynx.webview.glue.ISdkToGlue;
import com.bytedance.lynx.webview.glue.TTWebProviderWrapper;

public final class SdkRuntime {
    private static final SdkRuntime INSTANCE = new SdkRuntime();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static final class GlueProvider {
        public ISdkToGlue getSdkToGlue() {
            return null;
        }
    }

    public static final class EngineLoader {
        public TTWebProviderWrapper getProviderWrapper() {
            return null;
        }
    }

    public static final class Config {
        public boolean isAdblockInterceptDisabled() {
            return false;
        }
    }

    private final GlueProvider glueProvider = new GlueProvider();
    private final EngineLoader engineLoader = new EngineLoader();
    private final Config config = new Config();
    private volatile String currentUrl = "";

    public static SdkRuntime getInstance() {
        return INSTANCE;
    }

    public static boolean isTTWebView() {
        return false;
    }

    public static void postTask(Runnable task) {
        MAIN.post(task);
    }

    public GlueProvider getGlueProvider() {
        return glueProvider;
    }

    public EngineLoader getEngineLoader() {
        return engineLoader;
    }

    public Config getConfig() {
        return config;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }
}
