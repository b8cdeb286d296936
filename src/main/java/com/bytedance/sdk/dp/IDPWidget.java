package com.bytedance.sdk.dp;

import android.support.v4.app.Fragment;

/**
 * A content widget the host places in its own layout.
 */
public interface IDPWidget {

    Fragment getFragment();

    void destroy();

    void refresh();

    void scrollToTop();
}
