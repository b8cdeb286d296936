/*
 * Routes adblock requests to one of two backends: the engine-side AdblockController or the
 * SDK-side AdblockInterceptor, chosen by isAdblockModeOn. That choice is computed on first use
 * from the sdk_adblock_mode setting, the whitelist pattern and engine availability. It is then
 * cached in static flags, so every instance shares it. Each method that reaches a backend first
 * calls ensureFactoryProviderCreated, so the provider wrapper exists before either backend is
 * used. Intercept events are posted through SdkRuntime and forwarded to the listener set with
 * setInterceptListener.
 */
package com.bytedance.lynx.webview.internal;

import android.webkit.ValueCallback;

import com.bytedance.lynx.webview.TTWebSdk;
import com.bytedance.lynx.webview.adblock.AdblockInterceptor;
import com.bytedance.lynx.webview.glue.TTWebProviderWrapper;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdblockController2 {
    /**
     * Static, so the one-time mode decision is shared by all instances; it also serves as the
     * monitor in isAdblockModeOn.
     */
    private static final AtomicBoolean initLock = new AtomicBoolean(false);
    private static final AtomicBoolean adblockEnabled = new AtomicBoolean(false);

    /**
     * Volatile so a listener set on one thread is seen by the task posted in
     * dispatchInterceptEvent.
     */
    private volatile TTWebSdk.AdblockEventListener interceptListener = null;

    private enum AdblockMode {
        SMART_MODE(0),
        SDK_ADBLOCK_MODE(1),
        TTWEBVIEW_ADBLOCK_MODE(2);

        private final int value;

        AdblockMode(int value) {
            this.value = value;
        }

        /**
         * Any value other than 0, 1 or 2, for example 5, falls back to SMART_MODE.
         */
        public static AdblockMode fromValue(int value) {
            if (value == SMART_MODE.value) {
                return SMART_MODE;
            }
            if (value == SDK_ADBLOCK_MODE.value) {
                return SDK_ADBLOCK_MODE;
            }
            if (value == TTWEBVIEW_ADBLOCK_MODE.value) {
                return TTWEBVIEW_ADBLOCK_MODE;
            }
            return SMART_MODE;
        }

        public int getValue() {
            return this.value;
        }
    }

    private boolean computeAdblockEnabled() {
        ensureFactoryProviderCreated();
        AdblockMode adblockMode =
                AdblockMode.fromValue(SettingsManager.getInstance().getInt("sdk_adblock_mode", AdblockMode.SMART_MODE.getValue()));
        switch (adblockMode) {
            case SDK_ADBLOCK_MODE:
                return false;
            case TTWEBVIEW_ADBLOCK_MODE:
                return true;
            case SMART_MODE:
            default:
                break;
        }

        // Smart mode: a whitelisted page keeps the SDK interceptor; otherwise the engine backend
        // is chosen only when running TTWebView with its adblock available.
        String currentUrl = SdkRuntime.getInstance().getCurrentUrl();
        String adblockWhiteList = SettingsManager.getInstance().getString("sdk_adblock_whitelist");

        try {
            // matches requires the whole URL to match the pattern; a null URL, a null setting or a
            // bad regex throws, is ignored, and falls through to the availability check.
            if (currentUrl.matches(adblockWhiteList)) {
                return false;
            }
        } catch (Exception ignored) {
        }
        return SdkRuntime.isTTWebView() && AdblockController.getInstance().isTtAdblockAvailable();
    }

    private static void ensureFactoryProviderCreated() {
        TTWebProviderWrapper wrapper = SdkRuntime.getInstance().getEngineLoader().getProviderWrapper();
        if (wrapper != null) {
            wrapper.ensureFactoryProviderCreated();
        }
    }

    public boolean isAdblockEnabled() {
        ensureFactoryProviderCreated();
        if (isAdblockModeOn()) {
            return AdblockController.getInstance().isAdblockEnabled();
        } else {
            return AdblockInterceptor.getInstance().isEnabled();
        }
    }

    public void dispatchInterceptEvent(String action) {
        SdkRuntime.postTask(new Runnable() {
            @Override
            public void run() {
                // Only the action "intercept" reaches the listener, which is passed null.
                if (interceptListener != null && action != null && action.equals("intercept")) {
                    interceptListener.onAdblockEvent(null);
                }
            }
        });
    }

    public boolean addRule(String rule_path, String rawFile) {
        ensureFactoryProviderCreated();

        return AdblockController.getInstance().setDeserializeFile(rule_path, rawFile);
    }

    /**
     * Always returns true; on the engine path the callback runs synchronously with the result,
     * otherwise the interceptor is given the callback.
     */
    public boolean setEnabledAsync(boolean isEnabled, ValueCallback<Boolean> callback) {
        ensureFactoryProviderCreated();
        if (isAdblockModeOn()) {
            boolean ret = AdblockController.getInstance().setAdblockEnable(isEnabled);
            if (callback != null) {
                callback.onReceiveValue(ret);
            }
        } else {
            AdblockInterceptor.getInstance().setEnabled(isEnabled, callback);
        }
        return true;
    }

    public void setInterceptListener(TTWebSdk.AdblockEventListener listener) {
        interceptListener = listener;
    }

    /**
     * Unlike addRulesAsync, this ignores the mode and always goes to the engine-side controller.
     */
    public boolean addRules(String[] rule_paths, String[] subresource_paths) {
        ensureFactoryProviderCreated();
        return AdblockController.getInstance().setAdblockRulesPath(rule_paths, subresource_paths);
    }

    public boolean addRulesAsync(String[] rule_paths, String[] subresource_paths, ValueCallback<Boolean> callback) {
        ensureFactoryProviderCreated();
        if (isAdblockModeOn()) {
            boolean ret = AdblockController.getInstance().setRustRulesPath(rule_paths, subresource_paths);
            if (callback != null) {
                callback.onReceiveValue(ret);
            }
            return ret;
        } else {
            return AdblockInterceptor.getInstance().setRulesPath(rule_paths, subresource_paths, callback);
        }
    }

    // The mode is decided once on first use and cached afterwards.
    public boolean isAdblockModeOn() {
        // Holding the lock while computing makes concurrent first callers wait for the result
        // instead of reading the false default after the flag flips; later settings changes are
        // not re-read.
        synchronized (initLock) {
            if (initLock.compareAndSet(false, true)) {
                adblockEnabled.set(computeAdblockEnabled());
            }
            return adblockEnabled.get();
        }
    }

    public int getType(){
        return 7;
    }
}
