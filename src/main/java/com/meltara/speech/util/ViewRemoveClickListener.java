/*
 * Click listener that removes the given child from the given parent when DebouncedClickListener
 * reports a click.
 */
package com.meltara.speech.util;

import android.view.View;
import android.view.ViewGroup;

public class ViewRemoveClickListener extends DebouncedClickListener {

    public final ViewGroup parent;
    public final ViewGroup child;

    public ViewRemoveClickListener(ViewGroup parent, ViewGroup child) {
        this.parent = parent;
        this.child = child;
    }

    @Override
    public void onDebouncedClick(View v) {
        parent.removeView(child);
    }
}
