package com.bytedance.sdk.dp.host.core.base;

/**
 * Loads data for its view; the view is null before attachView and after detachView.
 */
public abstract class BasePresenter<V extends BaseView> {
    protected V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
