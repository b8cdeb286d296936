package com.bytedance.sdk.dp.host.core.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.IDPWidget;

/**
 * A page of the SDK. The host (or a parent page) places it through {@link #getFragment()} (support
 * library) or {@link #getFragment2()} (framework fragment); that fragment hands its lifecycle to
 * the page. The page is showing while its view exists, it is resumed and it is visible to the
 * user; becoming shown calls onVisible (once per view), onShow, onPageVisible and onPauseTab, and
 * leaving calls onHide, onPageInvisible and onStopTab.
 */
public abstract class BaseFragment implements IDPWidget {
    public SupportFragment supportFragment;
    public AppFragment appFragment;
    protected String logContext = getClass().getSimpleName();

    private View rootView;
    private boolean userVisible = true;
    private boolean resumed;
    private boolean showing;
    private boolean visibleCalled;

    @Override
    public android.support.v4.app.Fragment getFragment() {
        if (supportFragment == null) {
            supportFragment = new SupportFragment();
            supportFragment.owner = this;
        }
        return supportFragment;
    }

    public android.app.Fragment getFragment2() {
        if (appFragment == null) {
            appFragment = new AppFragment();
            appFragment.owner = this;
        }
        return appFragment;
    }

    public boolean isSupportFragment() {
        return supportFragment != null;
    }

    public Activity getHostActivity() {
        return supportFragment != null ? supportFragment.getActivity() : appFragment == null ? null : appFragment.getActivity();
    }

    public Context getContext() {
        return getHostActivity();
    }

    public Resources getResources() {
        return getHostActivity().getResources();
    }

    public Bundle getArgumentBundle() {
        return supportFragment != null ? supportFragment.getArguments() : appFragment == null ? null : appFragment.getArguments();
    }

    public boolean isAttached() {
        return supportFragment != null ? supportFragment.isAdded() : appFragment != null && appFragment.isAdded();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findById(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    /** Adds a view (such as the luck entrance) over the page; null adds nothing. */
    protected void attachView(View view) {
        if (view != null && rootView instanceof ViewGroup) {
            ((ViewGroup) rootView).addView(view);
        }
    }

    public boolean isPageShowing() {
        return showing;
    }

    public boolean isPageVisible() {
        return userVisible;
    }

    /** The layout id, or a View, of the page. */
    protected abstract Object getLayoutId();

    protected abstract void initView(@NonNull View view);

    protected void initArguments(@Nullable Bundle savedInstanceState) {
    }

    protected void initData(@Nullable Bundle savedInstanceState) {
    }

    protected void onCreated() {
    }

    protected void onVisible() {
    }

    protected void onShow() {
    }

    protected void onHide() {
    }

    protected void onPageVisible() {
    }

    protected void onPageInvisible() {
    }

    protected void onPauseTab() {
    }

    protected void onStopTab() {
    }

    public void onVisibilityChanged(boolean isVisible) {
        userVisible = isVisible;
        updateShowing();
    }

    public void onResumeChanged(boolean isResume) {
        resumed = isResume;
        updateShowing();
    }

    public void onDestroyView() {
        showing = false;
        visibleCalled = false;
        rootView = null;
    }

    public void onDetach() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void scrollToTop() {
    }

    private void updateShowing() {
        boolean show = rootView != null && userVisible && resumed;
        if (show == showing) {
            return;
        }
        showing = show;
        if (show) {
            if (!visibleCalled) {
                visibleCalled = true;
                onVisible();
            }
            onShow();
            onPageVisible();
            onPauseTab();
        } else {
            onHide();
            onPageInvisible();
            onStopTab();
        }
    }

    void performCreate(Bundle savedInstanceState) {
        initArguments(savedInstanceState);
        initData(savedInstanceState);
    }

    View performCreateView(LayoutInflater inflater, ViewGroup container) {
        Object layout = getLayoutId();
        rootView = layout instanceof View ? (View) layout : inflater.inflate((Integer) layout, container, false);
        initView(rootView);
        onCreated();
        return rootView;
    }

    /**
     * The support-library fragment that hosts a page. One the framework rebuilds with the activity
     * has no owner: it shows nothing, and the host places a new page.
     */
    public static class SupportFragment extends android.support.v4.app.Fragment {
        BaseFragment owner;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            // Without an owner no saved child pages are restored: they would need its view.
            super.onCreate(owner == null ? null : savedInstanceState);
            if (owner != null) {
                owner.performCreate(savedInstanceState);
            }
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return owner == null ? null : owner.performCreateView(inflater, container);
        }

        @Override
        public void onResume() {
            super.onResume();
            if (owner != null) {
                owner.onResumeChanged(true);
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (owner != null) {
                owner.onResumeChanged(false);
            }
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            if (owner != null) {
                owner.onVisibilityChanged(isVisibleToUser);
            }
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            if (owner != null) {
                owner.onVisibilityChanged(!hidden);
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            if (owner != null) {
                owner.onDestroyView();
            }
        }

        @Override
        public void onDetach() {
            super.onDetach();
            if (owner != null) {
                owner.onDetach();
            }
        }
    }

    /**
     * The framework fragment that hosts a page. One the framework rebuilds with the activity
     * has no owner: it shows nothing, and the host places a new page.
     */
    public static class AppFragment extends android.app.Fragment {
        BaseFragment owner;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // Without an owner no saved child pages are restored: they would need its view.
            super.onCreate(owner == null ? null : savedInstanceState);
            if (owner != null) {
                owner.performCreate(savedInstanceState);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return owner == null ? null : owner.performCreateView(inflater, container);
        }

        @Override
        public void onResume() {
            super.onResume();
            if (owner != null) {
                owner.onResumeChanged(true);
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (owner != null) {
                owner.onResumeChanged(false);
            }
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            if (owner != null) {
                owner.onVisibilityChanged(isVisibleToUser);
            }
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            if (owner != null) {
                owner.onVisibilityChanged(!hidden);
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            if (owner != null) {
                owner.onDestroyView();
            }
        }

        @Override
        public void onDetach() {
            super.onDetach();
            if (owner != null) {
                owner.onDetach();
            }
        }
    }
}
