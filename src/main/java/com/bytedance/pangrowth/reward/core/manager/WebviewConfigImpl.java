package com.bytedance.pangrowth.reward.core.manager;

/** The red packet pages' web view setting: whether a web view is made ahead of use. */
class WebviewConfigImpl {
    private final boolean precreate;

    WebviewConfigImpl(boolean precreate) {
        this.precreate = precreate;
    }
}
