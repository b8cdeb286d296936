/*
 * Records the holder category an item had when DrawAdAdapter removed it. Each static factory
 * creates an instance and sets one of three fixed type codes, which getType reads back.
 */
package com.bytedance.sdk.dp.proguard.ad;

/**
 * 被移除条目的holder类型
 */
class DrawItemType {

    /**
     * 当前holder类型
     */
    private int type;

    /**
     * 创建兜底holder类型
     */
    public static DrawItemType createFallbackType(int position) {
        // The type is set after construction; an instance built directly without a setter reports
        // 0 from getType.
        DrawItemType item = new DrawItemType();
        item.setPosition(position);
        item.setFallbackType();
        return item;
    }

    /**
     * 创建次要holder类型
     */
    public static DrawItemType createSecondaryType(int position) {
        DrawItemType item = new DrawItemType();
        item.setPosition(position);
        item.setSecondaryType();
        return item;
    }

    /**
     * 创建主要holder类型
     */
    public static DrawItemType createPrimaryType(int position) {
        DrawItemType item = new DrawItemType();
        item.setPosition(position);
        item.setPrimaryType();
        return item;
    }

    public void setPrimaryType() {
        type = 1870;
    }

    public void setSecondaryType() {
        type = 1871;
    }

    public void setFallbackType() {
        type = 49;
    }

    public int getType() {
        return type;
    }

    public void setPosition(int position) {

    }
}
