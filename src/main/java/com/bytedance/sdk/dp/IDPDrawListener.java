package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

/**
 * Callbacks of the video widgets (draw feed, grid, user pages); the host overrides the ones it
 * needs.
 */
public abstract class IDPDrawListener {

    public void onDPRequestStart(Map<String, Object> map) {
    }

    public void onDPRequestSuccess(List<Map<String, Object>> list) {
    }

    public void onDPRequestFail(int code, String msg, Map<String, Object> map) {
    }
}
