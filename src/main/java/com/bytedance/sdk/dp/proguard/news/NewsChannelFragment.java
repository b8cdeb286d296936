/*
 * A tabbed news container that turns the scene's channel list into pager tabs, each backed by a
 * NewsOneTabFragment that the tab factory builds with its category and index. initData fills
 * channels from SceneConfig and registers for personal-recommendation events; initView builds the
 * adapter, the tabs and the tab strip. currentPos tracks the selected page and is where
 * visibility, resume, refresh, scroll-to-top and ad-release calls are sent. Page visibility is
 * passed to InsertTimerManager with params.hashCode() as the task id.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.app.FragmentManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.core.LuckInfo;
import www.lxs.dkrd.R;
import com.bytedance.sdk.dp.host.core.base.BaseFragment;
import com.bytedance.sdk.dp.host.core.view.tab.NewsPagerSlidingTab;
import com.bytedance.sdk.dp.host.core.view.tab.NewsViewPager;
import com.bytedance.sdk.dp.host.core.view.tab.TabPage;
import com.bytedance.sdk.dp.host.core.view.tab.TabPagerAdapter;
import com.bytedance.sdk.dp.internal.ad.AdManager;
import com.bytedance.sdk.dp.a.queue.Event;
import com.bytedance.sdk.dp.a.queue.EventBus;
import com.bytedance.sdk.dp.a.queue.EventListener;
import com.bytedance.sdk.dp.internal.channel.SceneConfig;
import com.bytedance.sdk.dp.config.FeedConfig;
import com.bytedance.sdk.dp.internal.event.PersonalRecEvent;
import com.bytedance.sdk.dp.core.settings.ChannelConfig;
import com.bytedance.sdk.dp.utils.ColorUtils;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面容器
 * <p>
 * 使用 NewsViewPager 提供切页。
 */
public class NewsChannelFragment extends com.bytedance.sdk.dp.host.core.base.MvpFragment implements NewsDataListener {

    private List<ChannelConfig.ChannelItem> channels = new ArrayList<>();

    // 在这个 tab 所在的大的Activity中指定哪个子tab默认被选定
    private String pendingCategory = null;
    /**
     * -1 means no pending index, so getCurrentCategory falls through to the default category.
     */
    private int pendingIndex = -1;

    private NewsPagerSlidingTab tabStrip;
    private NewsViewPager viewPager;
    private TabPagerAdapter tabAdapter;
    /**
     * Index of the selected page; it starts at 0 and is set by setupViewPager and
     * pageChangeListener.
     */
    private int currentPos;

    // 记录当前选中的页
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Only records the position; child fragments are not told about the switch here.
            if (currentPos != position) {
                currentPos = position;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    // 个性化推荐开关变化通知，在"推荐"和"首页"之间切换 tab 标题
    private EventListener personalRecListener = new EventListener() {
        @Override
        public void onItemDequeued(Event event) {
            if (event instanceof PersonalRecEvent) {
                LG.d("PersonalRec", "personal rec has been changed, event received");
                if (tabAdapter == null) {
                    return;
                }
                int recIndex = -1;
                // Stops at the first tab titled "推荐" or "首页", so at most one tab is renamed.
                for (int i = 0; i < tabAdapter.getCount(); i++) {
                    NewsPagerSlidingTab.TabInfo tabInfo = tabAdapter.getTabInfo(i);
                    if ("推荐".contentEquals(tabInfo.getText()) || "首页".contentEquals(tabInfo.getText())) {
                        recIndex = i;
                        break;
                    }
                }

                if (recIndex < 0) {
                    // not found
                    return;
                }
                int personalRec = FeedConfig.getInstance().getPersonalRec();
                LG.d("PersonalRec", "personal rec has been changed, event received, value = " + personalRec);
                // Exactly 1 gives "推荐" and any other value gives "首页", whereas buildTabItems
                // renames only on exactly 0 or 1.
                if (personalRec == 1) {
                    tabAdapter.getTabInfo(recIndex).setText("推荐");
                } else {
                    tabAdapter.getTabInfo(recIndex).setText("首页");
                }
            }
        }
    };

    private DPWidgetNewsParams params;

    public void setParams(@NonNull DPWidgetNewsParams params) {
        this.params = params;
    }

    /**
     * The adapter calls this for each position; every child gets the same params and a checker
     * that reports this container's isPageShowing.
     */
    private final TabPagerAdapter.TabFragmentFactory tabListener = new TabPagerAdapter.TabFragmentFactory() {

        @Override
        public BaseFragment createFragment(boolean isSupport, int pos) {
            NewsOneTabFragment newsOneTabFragment = new NewsOneTabFragment(params);
            newsOneTabFragment.setVisibilityChecker(new ShowCondition() {
                @Override
                public boolean canShow() {
                    return NewsChannelFragment.this.isPageShowing();
                }
            });
            String category;
            NewsPagerSlidingTab.TabInfo tabInfo = tabAdapter.getTabInfo(pos);
            // Tabs with no category fall back to "__all__".
            if (tabInfo != null && !TextUtils.isEmpty(tabInfo.getCategory())) {
                category = tabInfo.getCategory();
            } else {
                category = "__all__";
            }

            Bundle bundle = new Bundle();
            bundle.putString("key_category", category);
            bundle.putInt("key_tabs_index", pos);
            // Arguments go on the fragment flavor that matches the adapter: getFragment for
            // support fragments, getFragment2 otherwise.
            if (isSupport) {
                newsOneTabFragment.getFragment().setArguments(bundle);
            } else {
                newsOneTabFragment.getFragment2().setArguments(bundle);
            }
            return newsOneTabFragment;
        }
    };

    @Override
    protected void initView(@NonNull View view) {
        // params is used here without a null check, so setParams must have been called before
        // initView.
        if (!params.mDisableLuckView) {
            View v = LuckInfo.createLuckView(getContext(), DPLuck.SCENE_NEWS_FEED_TABS);
            attachView(v);
        }

        tabStrip = findById(R.id.ttdp_news_tab_channel);
        viewPager = findById(R.id.ttdp_news_vp_content);
        setupViewPager();
        setupTabStrip();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_news_frag_tabs;
    }

    @Override
    protected void initData(@Nullable Bundle bState) {
        // 加载频道列表
        loadChannelList();

        EventBus.getInstance().register(personalRecListener);
    }

    @Override
    protected void onCreated() {
        super.onCreated();
    }

    @Override
    protected void onPageVisible() {
        super.onPageVisible();
        if (params != null) {
            // Uses params.hashCode() as the task id; getTask returns null for ids of 0 or below,
            // and then nothing changes.
            InsertTimerManager.getInstance().setTaskVisible(params.hashCode(), true);
        }
    }

    @Override
    protected void onPageInvisible() {
        super.onPageInvisible();
        if (params != null) {
            InsertTimerManager.getInstance().setTaskVisible(params.hashCode(), false);
        }
    }

    @Override
    protected com.bytedance.sdk.dp.host.core.base.BasePresenter createPresenter() {
        return newPresenter();
    }

    protected NewsPresenter newPresenter() {
        return new NewsPresenter();
    }

    /**
     * 初始化加载。
     */
    public void setupViewPager() {
        List<TabPage> tabs;
        if (isSupportFragment()) {
            tabAdapter = new TabPagerAdapter(getHostActivity(), supportFragment.getChildFragmentManager(), tabListener);
        } else {
            // Platform fragments gained getChildFragmentManager only in API 17, so older versions
            // fall back to the fragment's own manager.
            FragmentManager childFragmentManager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? appFragment.getChildFragmentManager() : appFragment.getFragmentManager();
            tabAdapter = new TabPagerAdapter(getHostActivity(), childFragmentManager, tabListener);
        }
        tabs = buildTabItems();
        // The adapter is set before the empty check, so the pager always has an adapter, even with
        // no tabs.
        viewPager.setAdapter(tabAdapter);
        if (tabs == null || tabs.isEmpty()) {
            return;
        }
        // With 5 tabs, an mOffscreenPageLimit of 0 gives 5, 8 gives 5 and 2 gives 2.
        viewPager.setOffscreenPageLimit(getOffscreenPageLimit(tabs.size()));

        // 设置 tab 列表
        tabAdapter.setTabs(tabs);

        tabAdapter.notifyDataSetChanged();
        // The default index comes from the pending or default category; a last_selected_item_pos
        // argument overrides it.
        currentPos = getDefaultTabIndex();

        if ((getArgumentBundle() != null && getArgumentBundle().containsKey("last_selected_item_pos"))) {
            viewPager.setCurrentItem(getArgumentBundle().getInt("last_selected_item_pos"), false);
            // Reads the position back from the pager, which clamps the requested index to the
            // valid range.
            currentPos = viewPager.getCurrentItem();
        } else {
            viewPager.setCurrentItem(currentPos);
        }
    }

    private List<TabPage> buildTabItems() {
        List<TabPage> tabs = new ArrayList<>();

        // Empty channels give null rather than an empty list; setupViewPager treats both the same
        // way.
        if (channels.isEmpty()) {
            return null;
        }

        for (ChannelConfig.ChannelItem config : channels) {
            TabPage tabPage = new TabPage(new NewsPagerSlidingTab.TabInfo(config.getCategory(), config.getName()));
            // Renames by the current personal-rec flag: 0 forces "首页", 1 forces "推荐", and any
            // other value keeps the channel's own name.
            if ("推荐".contentEquals(tabPage.getTabInfo().getText()) && FeedConfig.getInstance().getPersonalRec() == 0) {
                tabPage.getTabInfo().setText("首页");
            }
            if ("首页".contentEquals(tabPage.getTabInfo().getText()) && FeedConfig.getInstance().getPersonalRec() == 1) {
                tabPage.getTabInfo().setText("推荐");
            }
            tabs.add(tabPage);
        }

        return tabs;
    }

    private int getDefaultTabIndex() {
        // A negative index, meaning the category was not found, falls back to the first tab.
        if (getCurrentCategory() != null && tabAdapter != null) {
            int tabIndex = findTabIndex(getCurrentCategory());
            if (tabIndex >= 0) {
                return tabIndex;
            }
        }
        int defaultIndex = 0;
        return defaultIndex;
    }

    protected String getDefaultCategory() {
        return "";
    }

    private int getOffscreenPageLimit(int pageCount) {
        // 获取外部设置预加载个数
        int limit = (params == null || params.mOffscreenPageLimit <= 0) ? pageCount : params.mOffscreenPageLimit;
        // 避免外部传入预加载个数小于1
        if (limit < 1) {
            limit = 1;
        }
        // 避免外部传入预加载个数大于Tab个数
        if (limit > pageCount) {
            limit = pageCount;
        }
        return limit;
    }

    private void setupTabStrip() {
        tabStrip.setTabTextColorNormal(getResources().getColor(R.color.ttdp_news_tab_text_color));
        // Color.parseColor throws IllegalArgumentException on a malformed string, so the
        // configured colors must be valid color strings.
        tabStrip.setTabTextColorSelected(Color.parseColor(FeedConfig.getInstance().getTitleColor()));
        tabStrip.setIndicatorColor(Color.parseColor(FeedConfig.getInstance().getAccentColor()));
        tabStrip.setRoundCornor(true);
        tabStrip.setEnableIndicatorAnim(true);
        tabStrip.setIndicatorWidth(ColorUtils.dp2px(20));
        // The XL font style scales the tab text to 1.3 times the dimension resource.
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            tabStrip.setTextSize((int) (1.3f * tabStrip.getContext().getResources().getDimension(R.dimen.ttdp_news_channel_text_size)));
        }
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(pageChangeListener);
    }

    private void loadChannelList() {
        channels.clear();
        // Null params map to the "" scene.
        channels.addAll(SceneConfig.getChannels(params == null ? "" : params.mScene));
    }

    protected int findTabIndex(String category) {
        return tabAdapter.indexOfCategory(category);
    }

    protected String getTabCategory(int index) {
        return tabAdapter.getCategoryAt(index);
    }

    public String getCurrentCategory() {
        // Order of precedence: the pending category, then the category at the pending index, then
        // getDefaultCategory, which returns "" here and which subclasses may override.
        if (!TextUtils.isEmpty(pendingCategory)) {
            return pendingCategory;
        } else if (pendingIndex >= 0) {
            return getTabCategory(pendingIndex);
        } else {
            return getDefaultCategory();
        }

    }

    @Override
    public void destroy() {
        super.destroy();
        if (params != null) {
            // Clears ads stored under the same params-hash id used for the timer task.
            AdManager.getInstance().clearAds(params.hashCode());
        }
    }

    @Override
    public void onDataLoaded(boolean result, List datas) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the register call made in initData.
        EventBus.getInstance().unregister(personalRecListener);
        // Only the selected child releases its interstitial ad.
        if (tabAdapter != null && currentPos >= 0) {
            BaseFragment fragment = tabAdapter.getFragmentAt(currentPos);
            if (fragment instanceof NewsOneTabFragment) {
                ((NewsOneTabFragment) fragment).releaseInterstitialAd();
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // Only the selected child gets the visibility change; other cached pages do not.
        if (tabAdapter != null && currentPos >= 0) {
            BaseFragment fragment = tabAdapter.getFragmentAt(currentPos);
            if (fragment != null) {
                fragment.onVisibilityChanged(isVisible);
            }
        }
    }

    @Override
    public void onResumeChanged(boolean isResume) {
        super.onResumeChanged(isResume);
        if (tabAdapter != null && currentPos >= 0) {
            BaseFragment fragment = tabAdapter.getFragmentAt(currentPos);
            if (fragment != null) {
                fragment.onResumeChanged(isResume);
            }
        }
    }

    @Override
    public void refresh() {
        // Does nothing once the host activity is gone or finishing; scrollToTop uses the same
        // guard.
        if (getHostActivity() == null || getHostActivity().isFinishing()) {
            return;
        }
        if (tabAdapter != null) {
            tabAdapter.refreshAt(currentPos);
        }
    }

    @Override
    public void scrollToTop() {
        if (getHostActivity() == null || getHostActivity().isFinishing()) {
            return;
        }
        if (tabAdapter != null) {
            tabAdapter.scrollToTopAt(currentPos);
        }
    }
}
