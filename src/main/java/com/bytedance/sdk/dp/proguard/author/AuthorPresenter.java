/*
 * Presenter contract for the author page, adding feed loading, works loading and a pending mark.
 */
package com.bytedance.sdk.dp.proguard.author;

import com.bytedance.sdk.dp.host.core.base.IPresenter;

/**
 * <p>
 * * author detail page /
 */

public interface AuthorPresenter extends IPresenter<AuthorView> {

    void loadFeed();

    void markPending();

    void loadWorks();

}
