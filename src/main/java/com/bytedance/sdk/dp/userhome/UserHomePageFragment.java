/*
 * Builds the user home page: a header, a tab bar and a pager with two embedded tabs, favorites
 * (MyFavoriteFragment) and follows (MyFollowFragment). Tab titles show the two counts, loaded
 * through viewModel.loadStats and then adjusted one step at a time by UserActionEvents from the
 * shared EventBus; a RefreshEvent reloads them. initView builds the fragments and tab items before
 * the pager adapter reads them, and the two lists must stay index-aligned. The page logs an
 * enter_page event when its view is created, and its stay time from each resume to the next pause.
 */
package com.bytedance.sdk.dp.userhome;

import android.app.Activity;
import android.app.FragmentManager;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.a.queue.Event;
import com.bytedance.sdk.dp.a.queue.EventBus;
import com.bytedance.sdk.dp.a.queue.EventListener;
import com.bytedance.sdk.dp.internal.event.RefreshEvent;
import com.bytedance.sdk.dp.internal.event.UserActionEvent;
import com.bytedance.sdk.dp.internal.stats.StatsLogger;
import com.bytedance.sdk.dp.internal.channel.SceneConfig;
import www.lxs.dkrd.R;
import com.bytedance.sdk.dp.host.core.base.BaseFragment2;
import com.bytedance.sdk.dp.host.core.base.BaseFragment;
import com.bytedance.sdk.dp.host.core.buhomepage.viewmodel.DPHomePageViewModel;
import com.bytedance.sdk.dp.host.core.view.scroll.DPTabPinnedLayout;
import com.bytedance.sdk.dp.host.core.view.tab.NewsPagerSlidingTab;
import com.bytedance.sdk.dp.host.core.view.tab.NewsViewPager;
import com.bytedance.sdk.dp.host.core.view.tab.TabPagerAdapter.TabFragmentFactory;
import com.bytedance.sdk.dp.host.core.view.tab.TabPage;
import com.bytedance.sdk.dp.host.core.view.tab.TabPagerAdapter;
import com.bytedance.sdk.dp.model.MediaInfo;
import com.bytedance.sdk.dp.utils.ColorUtils;

import java.util.ArrayList;

public class UserHomePageFragment extends BaseFragment2<DPHomePageViewModel, DPWidgetUserProfileParam> {
    private Context context;
    private FrameLayout titleBar;
    private NewsViewPager viewPager;
    private NewsPagerSlidingTab tabLayout;
    /**
     * Tab fragments, created once in initView and handed to the pager by position: index 0
     * favorites, index 1 follows, matching tabItems.
     */
    private final ArrayList<BaseFragment> fragments = new ArrayList<>();
    private final ArrayList<TabPage> tabItems = new ArrayList<>();
    private View headerLayout;
    /**
     * Counts shown in the tab titles. They start at 0, are set from stats and move by one per
     * UserActionEvent, so they can go negative.
     */
    private int favoriteCount = 0;
    private int followCount = 0;
    /**
     * elapsedRealtime at the last resume, or -1 when no stay is being timed.
     */
    private long resumeTime = -1;
    private String category;
    private String sourcePage = null;

    private void initTabStyle() {
        tabLayout.setTextSize(ColorUtils.sp2px(14.0F));
        tabLayout.setTabTextColorNormal(getResources().getColor(R.color.ttdp_white_80));
        tabLayout.setTabTextColorSelected(getResources().getColor(R.color.ttdp_white_e6));
        tabLayout.setRoundCornor(true);
        tabLayout.setEnableIndicatorAnim(false);
        tabLayout.setEnableScroll(false);
        tabLayout.setThreShold(2);
        tabLayout.setBottomDividerColor(getResources()
                .getColor(R.color.ttdp_transparent_color));
        tabLayout.setTabContainerGravity(Gravity.CENTER);
        tabLayout.setIndicatorColor(Color.parseColor("#FACE15"));
        tabLayout.setIndicatorHeight(ColorUtils.dp2px(2.0F));
        // The tab bar's width is only known after layout, so the indicator width is set on the
        // first pre-draw to half the measured width, e.g. 1080 px gives 540 px. The listener
        // removes itself and returns false, cancelling that frame so the next one draws with the
        // new width.
        tabLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                tabLayout.setIndicatorWidth(tabLayout.getMeasuredWidth() / 2);
                tabLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    private void setupViewPager() {
        TabPagerAdapter adapter;
        // Child fragment managers nest the tab fragments under this page's support or platform
        // fragment. The platform getChildFragmentManager exists only from API 17 (JELLY_BEAN_MR1),
        // so older devices fall back to the activity-level fragment manager.
        if (usesSupportFragment()) {
            adapter = new TabPagerAdapter(getHostActivity(), supportFragment.getChildFragmentManager(), tabProvider);
        } else {
            FragmentManager fragmentManager;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                fragmentManager = appFragment.getChildFragmentManager();
            } else {
                fragmentManager = appFragment.getFragmentManager();
            }
            adapter = new TabPagerAdapter(getHostActivity(), fragmentManager, tabProvider);
        }
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the tab count, 2 here, so neither tab's fragment is torn down
        // when the user switches tabs.
        if (!tabItems.isEmpty()) {
            viewPager.setOffscreenPageLimit(tabItems.size());
            adapter.setTabs(tabItems);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Titles start with an empty string in place of the count, and updateTabTitles fills in
     * numbers later. The order must match the fragments list.
     */
    private void addTabItems() {
        tabItems.add(new TabPage(new NewsPagerSlidingTab.TabInfo("favouriteVideo",
                context.getResources().getString(R.string.ttdp_home_page_my_favorite_video_count, ""))));
        tabItems.add(new TabPage(new NewsPagerSlidingTab.TabInfo("followList",
                context.getResources().getString(R.string.ttdp_home_page_my_focus_count, ""))));
    }

    /**
     * Both tabs are built embedded and marked refresh-pending so they skip their own enter_page
     * events. Each gets its own params with its page type but this page's scene, size, listener
     * and luck-view setting; the embedded follow page ignores the size.
     */
    private void addFragments() {
        MyFavoriteFragment fragment0 = new MyFavoriteFragment(true, sourcePage);
        fragment0.markRefreshPending();
        DPWidgetUserProfileParam params0 = DPWidgetUserProfileParam.get()
                .pageType(DPWidgetUserProfileParam.PageType.USER_FAVORITE_VIDEO_PAGE)
                .scene(widgetParam.mScene)
                .width(widgetParam.mWidth)
                .height(widgetParam.mHeight)
                .listener(widgetParam.mIDPDrawListener)
                .setDisableLuckView(widgetParam.mDisableLuckView);
        fragment0.setParams(params0, extraParams);
        fragments.add(fragment0);
        MyFollowFragment fragment1 = new MyFollowFragment(true, sourcePage);
        fragment1.markRefreshPending();
        DPWidgetUserProfileParam params1 = DPWidgetUserProfileParam.get()
                .pageType(DPWidgetUserProfileParam.PageType.USER_FOCUS_PAGE)
                .scene(widgetParam.mScene)
                .width(widgetParam.mWidth)
                .height(widgetParam.mHeight)
                .listener(widgetParam.mIDPDrawListener)
                .setDisableLuckView(widgetParam.mDisableLuckView);
        fragment1.setParams(params1, extraParams);
        fragments.add(fragment1);
    }

    /**
     * Rewrites the tab 0 and tab 1 titles from the counts but skips a negative count, so that
     * title keeps its previous text, e.g. when an UN_FOLLOW takes followCount from 0 to -1.
     * Requires addTabItems to have run.
     */
    private void updateTabTitles() {
        if (favoriteCount >= 0) {
            tabItems.get(0).getTabInfo().setText(context.getResources()
                    .getString(R.string.ttdp_home_page_my_favorite_video_count,
                            String.valueOf(favoriteCount)));
        }
        if (followCount >= 0) {
            tabItems.get(1).getTabInfo().setText(context.getResources()
                    .getString(R.string.ttdp_home_page_my_focus_count, String.valueOf(followCount)));
        }
    }

    @Override
    protected void initView(View rootView) {
        context = rootView.getContext();
        // Fragments and tab items must exist before setupViewPager hands them to the adapter.
        addFragments();
        addTabItems();
        titleBar = findView(R.id.ttdp_user_home_page_title_bar);
        FrameLayout backLayout = findView(R.id.ttdp_back_image_layout);
        headerLayout = findView(R.id.ttdp_header_layout);
        DPTabPinnedLayout pinnedLayout = findView(R.id.ttdp_scroller_layout);
        // The compact title bar appears once the scroll reaches the header's height; e.g. with a
        // 300 px header, scrollY 299 hides it and 300 shows it.
        pinnedLayout.setScrollListener(new DPTabPinnedLayout.ScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                int headerHeight = headerLayout.getMeasuredHeight();
                titleBar.setVisibility(scrollY >= headerHeight ? View.VISIBLE : View.GONE);
            }
        });
        ImageView back = findView(R.id.ttdp_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        ImageView backTopInTitleBar = findView(R.id.ttdp_back_in_title_bar);
        backTopInTitleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        tabLayout = findView(R.id.ttdp_pager_sliding_tab);
        initTabStyle();
        viewPager = findView(R.id.ttdp_user_home_page_view_pager);
        setupViewPager();
        tabLayout.setViewPager(viewPager);
        // mHideCloseIcon hides both back buttons with INVISIBLE, keeping their space.
        backLayout.setVisibility(widgetParam.mHideCloseIcon ? View.INVISIBLE : View.VISIBLE);
        backTopInTitleBar.setVisibility(widgetParam.mHideCloseIcon ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected void initData() {
        // MediaInfo's width carries the favorite count and its height the follow count. A null
        // value keeps the current counts but still refreshes the titles.
        viewModel.statsData.observe(getLifecycleOwner(), new Observer<MediaInfo>() {
            @Override
            public void onChanged(@Nullable MediaInfo stats) {
                if (stats != null) {
                    favoriteCount = stats.getWidth();
                    followCount = stats.getHeight();
                }
                updateTabTitles();
            }
        });
        viewModel.loadStats();
        // Same default category as FavoriteEventLogger; onPause logs the stay time under it.
        category = SceneConfig.getCategory(widgetParam.mScene);
        if (TextUtils.isEmpty(category)) {
            category = "hotsoon_video_detail_draw";
        }
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_frag_home_page;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // elapsedRealtime is monotonic, so the stay duration is unaffected by wall-clock changes.
        resumeTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Logs only after a resume was recorded, then resets to -1 so a repeated pause cannot log
        // the same stay twice.
        if (category != null && resumeTime > 0) {
            long time = SystemClock.elapsedRealtime() - resumeTime;
            StatsLogger.logStayTime(category, "me_tab", widgetParam.mScene, time, extraParams);
            resumeTime = -1;
        }
    }

    /**
     * Returns the prebuilt fragment for the page position and ignores isFirst, so the pager gets
     * the same two instances.
     */
    private final TabFragmentFactory tabProvider = new TabFragmentFactory() {
        @Override
        public BaseFragment createFragment(boolean isFirst, int position) {
            return fragments.get(position);
        }
    };

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    /**
     * Each action event moves one count by one and the titles are redrawn; MyFollowFragment is one
     * source of FOLLOW and UN_FOLLOW. A RefreshEvent reloads the counts instead, provided the view
     * model is set.
     */
    private final EventListener eventListener = new EventListener() {
        @Override
        public void onItemDequeued(Event event) {
            if (event instanceof UserActionEvent) {
                UserActionEvent e = (UserActionEvent) event;
                switch (e.getType()) {
                    case LIKE:
                        favoriteCount += 1;
                        break;
                    case UN_LIKE:
                        favoriteCount -= 1;
                        break;
                    case FOLLOW:
                        followCount += 1;
                        break;
                    case UN_FOLLOW:
                        followCount -= 1;
                        break;
                }
                updateTabTitles();
            } else if (event instanceof RefreshEvent) {
                if (viewModel != null) {
                    viewModel.loadStats();
                }
            }
        }
    };

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Registered here and removed in onDestroy. Unlike the embedded tabs, this page always
        // logs enter_page, as me_tab.
        EventBus.getInstance().register(eventListener);
        super.onViewCreated(view, savedInstanceState);
        FavoriteEventLogger.logEnterPage(widgetParam,
                TextUtils.equals(sourcePage, "fromDrawFragment"), "me_tab", extraParams);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // If the host activity is already destroyed (checkable from API 17) or finishing, it is
        // finished and the method returns before super.onCreate, so the fragment's base setup does
        // not run.
        Activity activity = getHostActivity();
        if (activity != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                    && activity.isDestroyed()) {
                activity.finish();
                return;
            }
            if (activity.isFinishing()) {
                activity.finish();
                return;
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(eventListener);
    }
}
