/*
 * Holds an Android View in a public field set at construction.
 */
package com.bytedance.sdk.dp.feed;

import android.view.View;

public class ViewWrapper {

    public View view;

    public ViewWrapper(View view) {
        this.view = view;
    }
}
