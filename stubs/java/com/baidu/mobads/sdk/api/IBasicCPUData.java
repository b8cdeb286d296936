/* Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk), which no registry serves: only the members the app calls. */
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

/** One item of the content feed: a news article, a video or an ad. */
public interface IBasicCPUData {

    /** "news", "video" or "ad". */
    String getType();

    String getTitle();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    /** The video's address, for video items. */
    String getVUrl();

    /** Makes the views open the item's landing page when tapped, telling the callback. */
    void registerViewForInteraction(View container, List<View> creativeViews, List<View> clickViews, CpuNativeStatusCB callback);

    interface CpuNativeStatusCB {
        void onAdStatusChanged(String packageName, int status);

        void onNotifyPerformance(String performance);

        void onAdDownloadWindowShow();

        void onPermissionClose();

        void onPermissionShow();

        void onPrivacyClick();

        void onPrivacyLpClose();
    }
}
