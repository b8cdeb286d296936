/*
 * Callback for id-tagged JSON results or errors, each passed with a storage object.
 */
package com.bytedance.lynx.webview.internal;

import org.json.JSONObject;

public interface JsonResultCallback {
    void onResult(int id,JSONObject result,JSONObject storage);
    void onError(int id,JSONObject error,JSONObject storage);
}
