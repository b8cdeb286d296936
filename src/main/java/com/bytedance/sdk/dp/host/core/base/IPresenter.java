package com.bytedance.sdk.dp.host.core.base;

/** A presenter that its view attaches to and detaches from. */
public interface IPresenter<V extends BaseView> {

    void attachView(V view);

    void detachView();
}
