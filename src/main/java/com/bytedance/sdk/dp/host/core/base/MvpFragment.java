package com.bytedance.sdk.dp.host.core.base;

import android.os.Bundle;

/**
 * A page with a presenter, made after the arguments are read and attached to the page when the
 * page is its view.
 */
public abstract class MvpFragment extends BaseFragment {
    protected BasePresenter presenter;

    protected abstract BasePresenter createPresenter();

    @Override
    @SuppressWarnings("unchecked")
    void performCreate(Bundle savedInstanceState) {
        super.performCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null && this instanceof BaseView) {
            presenter.attachView((BaseView) this);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
