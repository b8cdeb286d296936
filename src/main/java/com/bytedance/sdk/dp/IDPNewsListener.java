package com.bytedance.sdk.dp;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;
import java.util.Map;

/**
 * Callbacks of the news widgets; the host overrides the ones it needs.
 */
public abstract class IDPNewsListener {

    public void onDPRefreshFinish() {
    }

    public void onDPNewsItemClick(Map<String, Object> map) {
    }

    public void onDPNewsDetailEnter(Map<String, Object> map) {
    }

    public void onDPNewsDetailExit(Map<String, Object> map) {
    }

    public boolean onDPNewsClickShare(Map<String, Object> map) {
        return false;
    }

    public void onDPNewsLike(@Nullable Map<String, Object> map, @Nullable IDPNativeData data) {
    }

    public void onDPNewsFavor(@Nullable Map<String, Object> map, @Nullable IDPNativeData data) {
    }

    public void onDPNewsOtherE(Map<String, Object> map) {
    }

    public void onDPNewsOtherC(Map<String, Object> map) {
    }

    public void onDPNewsScrollTop(@Nullable Map<String, Object> map) {
    }

    /** The group ids of the offered items the host wants hidden; null keeps them all. */
    public List<Long> onDPNewsFilter(List<Map<String, Object>> list) {
        return null;
    }

    /** A view to pin at the top of the first channel, or null for none. */
    public View onDPStickView(Activity activity, RecyclerView recyclerView) {
        return null;
    }

    public void onDPRequestStart(@Nullable Map<String, Object> map) {
    }

    public void onDPRequestSuccess(List<Map<String, Object>> list) {
    }

    public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
    }

    public void onDPVideoPlay(Map<String, Object> map) {
    }

    public void onDPVideoPause(Map<String, Object> map) {
    }

    public void onDPVideoContinue(Map<String, Object> map) {
    }

    public void onDPVideoOver(Map<String, Object> map) {
    }

    public void onDPPageStateChanged(DPPageState state) {
    }
}
