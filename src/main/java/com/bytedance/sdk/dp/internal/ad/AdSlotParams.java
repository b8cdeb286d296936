package com.bytedance.sdk.dp.internal.ad;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One ad slot of a widget: its code id, the widget's hash, category and size.
 */
public class AdSlotParams {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int id = NEXT_ID.getAndIncrement();
    private final String scene;
    private String codeId;
    private Map<String, Object> extraParams;
    private int widgetHash;
    private String category;
    private int width;
    private int height;
    private boolean luckEnabled;
    private int adStyle;

    private AdSlotParams(String scene) {
        this.scene = scene;
    }

    public static AdSlotParams create(String scene) {
        return new AdSlotParams(scene);
    }

    public int getId() {
        return id;
    }

    public String getScene() {
        return scene;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public void setExtraParams(Map<String, Object> extraParams) {
        this.extraParams = extraParams;
    }

    public int getWidgetHash() {
        return widgetHash;
    }

    public void setWidgetHash(int widgetHash) {
        this.widgetHash = widgetHash;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLuckEnabled(boolean luckEnabled) {
        this.luckEnabled = luckEnabled;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }
}
