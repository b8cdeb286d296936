/*
 * Callbacks the author presenter drives: feed and works results with an error code (0 on success),
 * plus has-more and total count updates.
 */
package com.bytedance.sdk.dp.proguard.author;

import com.bytedance.sdk.dp.host.core.base.BaseView;

import java.util.List;

public interface AuthorView extends BaseView {

    void showFeed(int error, List<?> data);

    void setHasMore(boolean hasMore);

    void setTotalCount(int count);

    void showWorks(int error, List list);
}
