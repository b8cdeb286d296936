package com.bytedance.sdk.dp.host.core.base;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.ParameterizedType;
import java.util.Map;

/**
 * A page with a view model (made from the page's first type argument) and the widget params it
 * was given: the view model is made on create, the data observed once the view exists.
 */
public abstract class BaseFragment2<VM extends BaseViewModel, P> extends BaseFragment {
    protected VM viewModel;
    protected P widgetParam;
    protected Map<String, Object> extraParams;
    protected Context hostContext;
    protected View contentView;

    public void setParams(P param, Map<String, Object> extraParams) {
        this.widgetParam = param;
        this.extraParams = extraParams;
    }

    protected abstract void initData();

    @Override
    void performCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            Class<VM> type = (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            viewModel = type.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.performCreate(savedInstanceState);
    }

    @Override
    View performCreateView(LayoutInflater inflater, ViewGroup container) {
        hostContext = inflater.getContext();
        View view = super.performCreateView(inflater, container);
        onViewCreated(view, null);
        return view;
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        contentView = view;
        initData();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) findById(id);
    }

    protected LifecycleOwner getLifecycleOwner() {
        return supportFragment != null ? supportFragment : (LifecycleOwner) getHostActivity();
    }

    protected boolean usesSupportFragment() {
        return isSupportFragment();
    }

    /** Leaves the page: its activity closes. */
    protected void goBack() {
        Activity activity = getHostActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void showLoading() {
    }

    public void hideLoading() {
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    public void onResumeChanged(boolean isResume) {
        super.onResumeChanged(isResume);
        if (isResume) {
            onResume();
        } else {
            onPause();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onDestroy();
    }
}
