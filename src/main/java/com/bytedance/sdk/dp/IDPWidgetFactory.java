package com.bytedance.sdk.dp;

public interface IDPWidgetFactory {

    IDPWidget createNewsTabs(DPWidgetNewsParams params);

    IDPWidget createDraw(DPWidgetDrawParams params);

    IDPWidget createGrid(DPWidgetGridParams params);
}
