/*
 * Provides a debug overlay and a parameter encryption helper, both driven by switches that
 * DebugFlags reads by reflection from static fields of DPDebugTools. addDebugTextView adds a
 * yellow label only when canShowDebug passes. encryptAndEncode returns a newly derived key
 * followed by the AES ciphertext in Base64. Each flag lookup runs fresh on every call, with no
 * caching, and any Throwable falls back to a fixed default.
 */
package com.bytedance.sdk.dp.debug;

import android.graphics.Color;
import android.util.Base64;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.utils.AesUtils;
import com.bytedance.sdk.dp.utils.ColorUtils;
import com.bytedance.sdk.dp.utils.Reflector;
import com.bytedance.sdk.dp.utils.SignUtils;

public class DebugHelper {

    /**
     * Returns null when canShowDebug fails, so callers must null-check before setting text. The
     * label is centred horizontally 50dp below the top, using FrameLayout params.
     */
    public static TextView addDebugTextView(ViewGroup parent) {
        if (canShowDebug(parent)) {
            TextView tv = new TextView(parent.getContext());
            tv.setTextSize(20);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.YELLOW);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            layoutParams.topMargin = ColorUtils.dp2px(50);
            parent.addView(tv, layoutParams);
            return tv;
        }
        return null;
    }

    // The generated key is prepended to the Base64 of the encrypted payload
    public static String encryptAndEncode(String params) {
        String randomKey = SignUtils.toKey(SignUtils.keySeed());
        byte[] bytes = AesUtils.encrypt(params, randomKey);
        // Base64.DEFAULT does not set NO_WRAP, so the encoded part may contain line breaks. The
        // key has no separator, so a reader must know its length to split it off.
        return randomKey + Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * The null check runs first, so a null parent skips the reflective lookup entirely.
     */
    public static boolean canShowDebug(ViewGroup parent) {
        return parent != null && DebugFlags.isDrawDebugInfo();
    }

    // Reads switches from DPDebugTools by reflection; defaults apply when it is absent
    public static class DebugFlags {

        /**
         * Defaults to true: a missing class or field, or a null value that fails unboxing, leaves
         * encryption on.
         */
        public static boolean isApiEncrypt() {
            try {
                return (boolean) Reflector.on("com.bytedance.sdk.dp.DPDebugTools").field("sApiEncrypt").get();
            } catch (Throwable e) {// NOSONAR
                return true;
            }
        }

        /**
         * A null result, from a failed lookup or an unset field, means no host override.
         */
        public static String getHost() {
            try {
                return (String) Reflector.on("com.bytedance.sdk.dp.DPDebugTools").field("sHost").get();
            } catch (Throwable e) {// NOSONAR
                return null;
            }
        }

        /**
         * Defaults to false, so the overlay stays hidden unless the field is present and true.
         */
        public static boolean isDrawDebugInfo() {
            try {
                return (boolean) Reflector.on("com.bytedance.sdk.dp.DPDebugTools").field("sDrawDebugInfo").get();
            } catch (Throwable e) {// NOSONAR
                return false;
            }
        }

        /**
         * Defaults to false on any lookup or cast failure.
         */
        public static boolean isApplogPrint() {
            try {
                return (boolean) Reflector.on("com.bytedance.sdk.dp.DPDebugTools").field("sApplogPrint").get();
            } catch (Throwable e) {// NOSONAR
                return false;
            }
        }
    }
}
