/*
 * Receives load results from the presenter: status code, flags and items.
 */
package com.bytedance.sdk.dp.internal.grid;

import com.bytedance.sdk.dp.host.core.base.BaseView;

import java.util.List;

public interface GridView extends BaseView {
    void onDataLoaded(int code, boolean refresh, boolean hasMore, List items);
}
