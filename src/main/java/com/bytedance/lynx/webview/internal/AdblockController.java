/*
 * Forwards adblock queries and settings to the glue object held by the SDK runtime's glue
 * provider, fetching it again on every call. Each method casts that object to the interface
 * version that declares the call, ISdkToGlueSdk111 or ISdkToGlueSdk113, and returns false when no
 * glue object is present. A single shared instance is reached through getInstance.
 */
package com.bytedance.lynx.webview.internal;

import com.bytedance.lynx.webview.glue.ISdkToGlue;
import com.bytedance.lynx.webview.glue.sdk111.ISdkToGlueSdk111;
import com.bytedance.lynx.webview.glue.sdk113.ISdkToGlueSdk113;

class AdblockController {
    public static AdblockController getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Holder idiom: class initialization creates INSTANCE once, on the first getInstance call,
     * without explicit locking.
     */
    private static class InstanceHolder {
        private final static AdblockController INSTANCE = new AdblockController();
    }

    /**
     * Not cached, so each call sees whichever glue object the provider currently holds, possibly
     * null.
     */
    private ISdkToGlue getSdk() {
        return SdkRuntime.getInstance().getGlueProvider().getSdkToGlue();
    }

    public boolean isAdblockEnabled() {
        ISdkToGlueSdk111 sdk = (ISdkToGlueSdk111)getSdk();
        if (sdk != null) {
            return sdk.isAdblockEnable();
        }
        return false;
    }

    /**
     * Unlike the 111-level calls, this query and setRustRulesPath need the object to implement the
     * newer ISdkToGlueSdk113 interface.
     */
    public boolean isTtAdblockAvailable() {
        ISdkToGlueSdk113 sdk = (ISdkToGlueSdk113) getSdk();
        if (sdk != null) {
            return sdk.isTTwebviewAdblockAvailable();
        }
        return false;
    }

    /**
     * Returns the glue's own result; false covers both a refusal and a missing glue object.
     */
    public boolean setDeserializeFile(String path, String lastRuleId) {
        ISdkToGlueSdk111 sdk = (ISdkToGlueSdk111)getSdk();
        if (sdk != null) {
            return sdk.setAdblockDeserializeFile(path, lastRuleId);
        }
        return false;
    }

    public boolean setAdblockEnable(boolean enable) {
        ISdkToGlueSdk111 sdk = (ISdkToGlueSdk111)getSdk();
        if (sdk != null) {
            return sdk.setAdblockEnable(enable);
        }
        return false;
    }

    public boolean setAdblockRulesPath(String[] paths, String[] prePath) {
        ISdkToGlueSdk111 sdk = (ISdkToGlueSdk111)getSdk();
        if (sdk != null) {
            return sdk.setAdblockRulesPath(paths, prePath);
        }
        return false;
    }

    public boolean setRustRulesPath(String[] paths, String[] prePath) {
        ISdkToGlueSdk113 sdk = (ISdkToGlueSdk113) getSdk();
        if (sdk != null) {
            return sdk.setRustRulesPath(paths, prePath);
        }
        return false;
    }
}
