package com.bytedance.sdk.dp.host.core.view.tab;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.host.core.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of channel tabs, each an SDK page that the factory makes on first use and that is added
 * to the given (support or framework) fragment manager. The primary page is the one visible to
 * the user.
 */
public class TabPagerAdapter extends PagerAdapter {

    public interface TabFragmentFactory {
        BaseFragment createFragment(boolean isSupport, int pos);
    }

    private final android.support.v4.app.FragmentManager supportManager;
    private final android.app.FragmentManager appManager;
    private final TabFragmentFactory factory;
    private final List<TabPage> tabs = new ArrayList<>();
    private final SparseArray<BaseFragment> fragments = new SparseArray<>();
    private BaseFragment primary;

    public TabPagerAdapter(Activity activity, android.support.v4.app.FragmentManager manager, TabFragmentFactory factory) {
        this.supportManager = manager;
        this.appManager = null;
        this.factory = factory;
    }

    public TabPagerAdapter(Activity activity, android.app.FragmentManager manager, TabFragmentFactory factory) {
        this.supportManager = null;
        this.appManager = manager;
        this.factory = factory;
    }

    public void setTabs(List<TabPage> tabs) {
        this.tabs.clear();
        this.tabs.addAll(tabs);
        fragments.clear();
    }

    public NewsPagerSlidingTab.TabInfo getTabInfo(int pos) {
        return pos >= 0 && pos < tabs.size() ? tabs.get(pos).getTabInfo() : null;
    }

    public int indexOfCategory(String category) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getTabInfo().getCategory().equals(category)) {
                return i;
            }
        }
        return -1;
    }

    public String getCategoryAt(int pos) {
        NewsPagerSlidingTab.TabInfo info = getTabInfo(pos);
        return info == null ? null : info.getCategory();
    }

    public BaseFragment getFragmentAt(int pos) {
        return fragments.get(pos);
    }

    public void refreshAt(int pos) {
        BaseFragment fragment = fragments.get(pos);
        if (fragment != null) {
            fragment.refresh();
        }
    }

    public void scrollToTopAt(int pos) {
        BaseFragment fragment = fragments.get(pos);
        if (fragment != null) {
            fragment.scrollToTop();
        }
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return fragments.indexOfValue((BaseFragment) object) >= 0 ? POSITION_UNCHANGED : POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTabInfo().getText();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        BaseFragment fragment = fragments.get(position);
        if (fragment == null) {
            fragment = factory.createFragment(supportManager != null, position);
            fragments.put(position, fragment);
        }
        if (supportManager != null) {
            android.support.v4.app.Fragment page = fragment.getFragment();
            page.setUserVisibleHint(fragment == primary);
            if (!page.isAdded()) {
                supportManager.beginTransaction().add(container.getId(), page).commitNowAllowingStateLoss();
            }
        } else {
            android.app.Fragment page = fragment.getFragment2();
            page.setUserVisibleHint(fragment == primary);
            if (!page.isAdded()) {
                appManager.beginTransaction().add(container.getId(), page).commitAllowingStateLoss();
                appManager.executePendingTransactions();
            }
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        BaseFragment fragment = (BaseFragment) object;
        if (supportManager != null) {
            supportManager.beginTransaction().remove(fragment.getFragment()).commitNowAllowingStateLoss();
        } else {
            appManager.beginTransaction().remove(fragment.getFragment2()).commitAllowingStateLoss();
        }
        fragments.remove(position);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        BaseFragment fragment = (BaseFragment) object;
        if (fragment == primary) {
            return;
        }
        if (primary != null) {
            setVisible(primary, false);
        }
        primary = fragment;
        setVisible(fragment, true);
    }

    private void setVisible(BaseFragment fragment, boolean visible) {
        if (supportManager != null) {
            fragment.getFragment().setUserVisibleHint(visible);
        } else {
            fragment.getFragment2().setUserVisibleHint(visible);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        BaseFragment fragment = (BaseFragment) object;
        View page = supportManager != null ? fragment.getFragment().getView() : fragment.getFragment2().getView();
        return page == view;
    }
}
