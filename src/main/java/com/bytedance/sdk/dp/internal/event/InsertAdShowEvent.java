package com.bytedance.sdk.dp.internal.event;

import com.bytedance.sdk.dp.a.queue.Event;
import com.bytedance.sdk.dp.internal.ad.InsertAd;

/** Asks the widget with this hash to show a loaded insert ad; the callback runs when it's done. */
public class InsertAdShowEvent extends Event {
    private int widgetHash;
    private String codeId;
    private InsertAd insertAd;
    private Runnable callback;

    public void setWidgetHash(int widgetHash) {
        this.widgetHash = widgetHash;
    }

    public int getWidgetHash() {
        return widgetHash;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setInsertAd(InsertAd insertAd) {
        this.insertAd = insertAd;
    }

    public InsertAd getInsertAd() {
        return insertAd;
    }

    public void setCallback(Runnable callback) {
        this.callback = callback;
    }

    public Runnable getCallback() {
        return callback;
    }

    public void send() {
        enqueue();
    }
}
