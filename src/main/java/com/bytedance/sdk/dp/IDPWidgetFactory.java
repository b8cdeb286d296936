package com.bytedance.sdk.dp;

public interface IDPWidgetFactory {

    IDPWidget createNewsTabs(DPWidgetNewsParams params);

    IDPWidget createDraw(DPWidgetDrawParams params);

    IDPWidget createGrid(DPWidgetGridParams params);

    /** Loads the video-card strip's feed, then hands the strip to the callback. */
    void createVideoCard(DPWidgetVideoCardParams params, Callback callback);

    interface Callback {
        void onSuccess(IDPWidget widget);

        void onError(int code, String message);
    }
}
