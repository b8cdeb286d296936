/*
 * Holds a list of banner items, a position starting at 0 and a visibility flag per index, and is
 * the model NewsFeedAdapter binds to a NewsBannerItem.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.host.core.view.DPBanner;

import java.util.HashMap;
import java.util.List;

public class BannerState {

    public List<DPBanner.BannerItem> banners;
    public int position = 0;
    public HashMap<Integer, Boolean> visibilityMap = new HashMap<>();

    public BannerState(List<DPBanner.BannerItem> banners) {
        this.banners = banners;
    }
}
