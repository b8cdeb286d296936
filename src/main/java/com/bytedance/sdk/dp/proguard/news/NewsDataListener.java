/*
 * The view contract for receiving a loaded list of news items together with a refresh flag.
 */
package com.bytedance.sdk.dp.proguard.news;

import java.util.List;

public interface NewsDataListener extends com.bytedance.sdk.dp.host.core.base.BaseView {

    void onDataLoaded(boolean refresh, List data);
}
