/*
 * Shows one news category as a vertical list that supports pull-to-refresh and load-more, and
 * hands all loading to a NewsPresenter, which reports back through onDataLoaded. Setup runs in a
 * fixed order: the constructor stores params, initArguments picks the category and tab type, then
 * builds banners, loggers, ad slots and the first tab's decrypted cache, and initView builds the
 * views, adapter, impression tracking and scroll hooks. The flags resumed, requesting and
 * viewReady gate when requestData may fire. Each result passes through a status toast, an optional
 * host filter on a background thread and an optional header item before the adapter shows it. An
 * event bus listener, registered in onVisible and removed in onDetach, updates likes, favorites
 * and counts and shows interstitial ads.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.core.LuckInfo;
import www.lxs.dkrd.R;
import com.bytedance.sdk.dp.host.core.base.MvpFragment;
import com.bytedance.sdk.dp.host.core.base.BasePresenter;
import com.bytedance.sdk.dp.host.core.bunative.BaseNativeData;
import com.bytedance.sdk.dp.host.core.view.DPBanner;
import com.bytedance.sdk.dp.host.core.view.DPLoadingView;
import com.bytedance.sdk.dp.host.core.view.dislike.DPDislikeRelativeLayout;
import com.bytedance.sdk.dp.host.core.view.dislike.DislikeManager;
import com.bytedance.sdk.dp.host.core.view.news.DPNewsErrorView;
import com.bytedance.sdk.dp.host.core.view.news.DPNewsLoadMoreView;
import com.bytedance.sdk.dp.host.core.view.news.DPNewsRefreshView;
import com.bytedance.sdk.dp.host.core.view.refresh.DPRefreshLayout;
import com.bytedance.sdk.dp.host.core.view.rv.LoadMoreScrollListener;
import com.bytedance.sdk.dp.internal.ad.AdManager;
import com.bytedance.sdk.dp.internal.ad.AdSlotParams;
import com.bytedance.sdk.dp.internal.ad.InterstitialAd;
import com.bytedance.sdk.dp.net.feedback.DislikeApi2;
import com.bytedance.sdk.dp.net.feedback.ItemParser;
import com.bytedance.sdk.dp.a.queue.Event;
import com.bytedance.sdk.dp.a.queue.EventBus;
import com.bytedance.sdk.dp.a.queue.EventListener;
import com.bytedance.sdk.dp.internal.event.FavorCountEvent;
import com.bytedance.sdk.dp.internal.event.FeedFavorEvent;
import com.bytedance.sdk.dp.internal.event.FeedLikeEvent;
import com.bytedance.sdk.dp.internal.event.InterstitialAdEvent;
import com.bytedance.sdk.dp.internal.log.FeedLogger;
import com.bytedance.sdk.dp.feed.KeyValue;
import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.feed.ViewWrapper;
import com.bytedance.sdk.dp.core.net.ApiCallback;
import com.bytedance.sdk.dp.core.net.ApiResponse;
import com.bytedance.sdk.dp.internal.report.ImpressionTracker;
import com.bytedance.sdk.dp.internal.report.StayTimeReporter;
import com.bytedance.sdk.dp.config.FeedConfig;
import com.bytedance.sdk.dp.internal.thread.BackgroundTask;
import com.bytedance.sdk.dp.internal.thread.TaskExecutor;
import com.bytedance.sdk.dp.internal.util.FollowStateUpdater;
import com.bytedance.sdk.dp.internal.util.ToastUtils;
import com.bytedance.sdk.dp.proguard.adapter.ItemAdapter;
import com.bytedance.sdk.dp.proguard.decoration.NewsItemDecoration;
import com.bytedance.sdk.dp.proguard.item.ItemBinder;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;
import com.bytedance.sdk.dp.utils.ColorUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NetworkUtils;
import com.bytedance.sdk.dp.utils.SignUtils;
import com.bytedance.sdk.dp.utils.SpHelper;
import com.bytedance.sdk.dp.utils.WeakHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 信息流 Fragment，单个分类
 */
public class NewsOneTabFragment extends MvpFragment
        implements NewsDataListener, WeakHandler.IHandler
{

    /**
     * Comes from the "key_category" argument when a bundle exists, otherwise from
     * params.mChannelCategory, or "__all__" when params is null. Only "__all__" gets banners, a
     * header item and the banner logging channel.
     */
    private String category; //分类
    /**
     * Set to 1 when an argument bundle is present and to 2 when there is none. The value 2 is
     * passed to the presenter as a flag, and it turns on the luck view, the standalone
     * interstitial rules and the "information_flow_single" log channel.
     */
    private int tabType = 1; // feed 流类型
    /**
     * Only index 0 reads the cached feed in initArguments and shows it again in onVisible.
     */
    private int tabIndex = 0; // tab 下标，第一个 tab 会加载本地缓存

    /**
     * Built in the constructor with only "end_type". The same map instance is passed to the ad
     * slots, the presenter, the loggers and the stay-time report, so a key added here reaches all
     * of them.
     */
    private Map<String, Object> extraParams;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private DPRefreshLayout refreshLayout;
    private DPNewsErrorView errorView;

    private DPLoadingView loadingView;

    /**
     * Created in initView. It is null before that, so callbacks that run earlier check it or rely
     * on viewReady.
     */
    private NewsFeedAdapter adapter;

    //pull to refresh view
    private DPNewsRefreshView refreshView;

    //load more
    private DPNewsLoadMoreView loadMoreView;
    /**
     * Feed ad slot built in setupFeedAd with ad style 2. It is handed to both the presenter and
     * the adapter, and requestData preloads it again on each request.
     */
    private AdSlotParams adParams;

    /**
     * 上次记录的个性化推荐设置，页面恢复时若发生变化则触发刷新
     */
    private int lastBannerStyle = 1;

    /**
     * Created at most once in initLogger and stays null if construction throws, so every use
     * checks for null.
     */
    private FeedLogger tabLogger;
    private AdEventReporter adEventReporter;


    /**
     * Holds the one open dislike dialog; any previous dialog is dismissed before a new one
     * replaces it.
     */
    private DislikeDialog dislikeDialog;

    @NonNull
    private DPWidgetNewsParams params;
    /**
     * Bound to the list in initView with a 1000 ms minimum show time, and reset whenever items are
     * inserted or removed so that stale positions are not reported.
     */
    private final ImpressionTracker impressionTracker = new ImpressionTracker();

    /**
     * Starts true and becomes false after the first stay-time report in onHide, so only that first
     * report passes true to StayTimeReporter.
     */
    private boolean needReport = true;

    /**
     * Bound to the main looper. handleMessage is empty, so only posted runnables do anything here:
     * the delayed toast hide and the filter results sent back from the background thread. onDetach
     * clears all of them.
     */
    private final WeakHandler mainHandler = new WeakHandler(Looper.getMainLooper(), this);

    /**
     * True between onShow and onHide. It gates requestData, the ad preloads and the adapter's
     * isSupported answer.
     */
    private boolean resumed = false;
    /**
     * Set only after requestData starts a refresh and cleared only in onDetach, so requestData
     * starts at most one refresh per attach. Refreshes started by pull, retry or onShow do not
     * read this flag.
     */
    private boolean requesting = false;
    /**
     * Becomes true at the end of initView and false in onDetach. requestData checks it before it
     * touches errorView.
     */
    private boolean viewReady = false;

    // 更新 toast 部分
    private RelativeLayout errorToastLayout;
    /**
     * A single button shows the error, update and no-update messages; each show method sets its
     * own text, size and colors.
     */
    private Button errorToastText;
    /**
     * Kept only when the button's background is a GradientDrawable, so that the toast methods can
     * recolor it; otherwise the background color is left unchanged.
     */
    private GradientDrawable toastBackground;

    /**
     * The elapsedRealtime value taken in onShow. It is -1 while no stay-time report is pending.
     */
    private long resumeTime = -1L; // 记录页面显示的时间戳

    /**
     * Filled only for "__all__" with at most 6 wrapped items; it stays null when there are none.
     */
    private List<DPBanner.BannerItem> bannerList;
    /**
     * Created lazily once, so every refresh inserts the same header object.
     */
    private BannerState bannerHeaderItem;

    //信息流插屏广告参数
    private AdSlotParams interstitialAdParams;
    /**
     * Used only when tabType is 1 to decide whether an interstitial may show now; a null checker
     * lets it show.
     */
    @Nullable
    private ShowCondition visibilityChecker;
    private View rootView;

    /**
     * params must be non-null, because many paths read its fields without a check. extraParams is
     * built here so that it exists before initArguments.
     */
    public NewsOneTabFragment(@NonNull DPWidgetNewsParams params) {
        this.params = params;
        initExtraParams();
    }

    /**
     * onVisible repeats this same setup, so values that initArguments assigns later (category,
     * adEventReporter, adParams) still reach the presenter.
     */
    protected NewsPresenter newPresenter() {
        NewsPresenter presenter = new NewsPresenter();
        presenter.setup(params, category, adEventReporter, tabType == 2, extraParams, tabIndex);
        presenter.setAdParams(adParams);
        return presenter;
    }

    private void initExtraParams() {
        extraParams = new HashMap<>();
        // "outside" when params.mIsOutside is set, otherwise "inside".
        extraParams.put("end_type", params.mIsOutside ? "outside" : "inside");
    }

    /**
     * True only when initBannerData kept at least one banner item.
     */
    private boolean hasBanner() {
        return bannerList != null && !bannerList.isEmpty();
    }

    /**
     * Hooks the adapter uses to reach the host activity, to know whether the page is resumed, and
     * to report shows and dislikes.
     */
    private NewsFeedAdapter.NewsFeedCallback adapterCallback = new NewsFeedAdapter.NewsFeedCallback() {
        @Override
        public Activity getActivity() {
            return NewsOneTabFragment.this.getHostActivity();
        }

        @Override
        public boolean isSupported() {
            // Reports the resumed flag, which onShow sets and onHide clears.
            return resumed;
        }

        @Override
        public void onItemProgress(FeedData feed, long greatDuration, long stayDuration) {
            if (adEventReporter != null)
            {
                // Forwards item show durations with the scene and the banner context, as the
                // impression tracker callback does.
                adEventReporter.reportShow(feed, greatDuration, stayDuration, params == null ? "" : params.mScene, hasBanner(), params.mBannerFromGroupId);
            }
        }

        @Override
        public void onItemClick(View view, final Object item) {
            // The dialog path runs only in round-corner style, with a live activity, for a
            // FeedData item that allows the dialog. Every other case falls through to the popup or
            // direct removal below.
            if (item instanceof FeedData && params.mRoundCornerStyle)
            {
                final Activity activity = getHostActivity();
                if (activity != null)
                {
                    FeedData feed = (FeedData) item;
                    if (feed.canShowDislikeDialog())
                    {
                        if (dislikeDialog != null)
                        {
                            dislikeDialog.dismiss();
                        }
                        // Any earlier dialog was dismissed just above, so only this instance stays
                        // referenced.
                        dislikeDialog = DislikeDialog.newInstance(activity, feed, null);
                        dislikeDialog.setDislikeListener(new DislikeDialog.DislikeDialogListener()
                        {
                            @Override
                            public void onReasonSelected(KeyValue reason)
                            {
                                // Selecting a reason sends the dislike with the channel category
                                // and the group and item ids as strings. The item is removed only
                                // on success; on error a failure toast appears and the item stays.
                                String channelCategory = params.mChannelCategory;
                                String groupId = String.valueOf(((FeedData) item).getGroupId());
                                String itemId = String.valueOf(((FeedData) item).getItemId());
                                DislikeApi2.sendDislike(channelCategory,
                                        groupId, itemId, reason, new ApiCallback<ApiResponse<Object>>() {
                                            @Override
                                            public void onError(int code, String message, @Nullable ApiResponse<Object> data) {
                                                ToastUtils.show(activity,
                                                        activity.getResources().getString(R.string.ttdp_request_fail_tip));
                                            }

                                            @Override
                                            public void onSuccess(ApiResponse<Object> response) {
                                                adapter.removeItem(item);
                                                ToastUtils.show(activity,
                                                        activity.getResources().getString(R.string.ttdp_dislike_toast));
                                            }
                                        });
                            }
                        });
                        dislikeDialog.show();
                        // Returns so that the popup below does not also open for the same click.
                        return;
                    }
                }
            }

            // With no anchor view there is nothing to show a popup on, so the item is removed at
            // once without a toast.
            if (view == null)
            {
                adapter.removeItem(item);
                return;
            }

            // The popup is anchored to the clicked view; removal and the dislike toast happen only
            // after the user confirms.
            DislikeManager.getInstance().show(getHostActivity(), view, new DPDislikeRelativeLayout.OnDislikeListener()
            {
                @Override
                public void call()
                {
                    adapter.removeItem(item);
                    ToastUtils.show(getHostActivity(),
                            InnerManager.getContext().getResources().getString(R.string.ttdp_dislike_toast));
                }
            });
        }
    };

    /**
     * A present argument bundle means the tab lives inside a tab container (type 1); without one
     * the fragment is standalone (type 2).
     */
    @Override
    protected void initArguments(@Nullable Bundle savedInstanceState) {
        if (getArgumentBundle() != null)
        {
            category = getArgumentBundle().getString("key_category");
            tabIndex = getArgumentBundle().getInt("key_tabs_index", 0);
            tabType = 1;
        } else {
            category = params == null ? "__all__" : params.mChannelCategory;
            tabType = 2;
        }
        // The order matters: banners come first because initLogger picks its channel from
        // hasBanner, and initLogger creates adEventReporter before the ad setup and the presenter
        // use it.
        initBannerData();
        initLogger();
        setupFeedAd();
        // 第一个 Tab 缓存数据
        if (tabIndex == 0)
        {
            // Only fills cachedItems; onVisible is what puts them into the adapter.
            loadCachedNews();
        }
    }

    /**
     * Filled once from the cache. Each onVisible with a non-empty cache on tab 0 clears the
     * adapter and shows these items again.
     */
    private List<FeedData> cachedItems = new ArrayList<>();

    private void loadCachedNews() {
        // The cache is stored under a key equal to the category name, and the decryption salt
        // under "key_salt".
        String locCache = SpHelper.getInstance().getString(category);
        String salt = SpHelper.getInstance().getString("key_salt");

        locCache = SignUtils.decrypt(locCache, salt);
        JSONArray dataArr = JSON.buildArr(locCache);
        // An empty array is only logged; the loop below then runs zero times and cachedItems stays
        // empty.
        if (dataArr == null || dataArr.length() <= 0)
        {
            LG.d("DPNewsOneTabFragment", "parse json is null");
        }

        try
        {
            for (int i = 0; i < dataArr.length(); i++)
            {
                // Entries that are not JSON objects are skipped.
                JSONObject itemJson = dataArr.optJSONObject(i);
                if (itemJson != null)
                {
                    FeedData item = ItemParser.parseFeed(itemJson);
                    cachedItems.add(item);
                }
            }
        } catch (Exception e)
        {
            // A parse failure ends the loop; items parsed before it stay in cachedItems.
            LG.d("DPNewsOneTabFragment", "params news cache data error: ", e);
        }
    }

    private void setupFeedAd() {
        String sceneId = params == null ? "" : params.mNewsListAdCodeId;
        // params.hashCode() serves as the widget hash and is the same key that destroy releases
        // and that InsertTimerManager's setTaskShowing calls use.
        int adId = params == null ? 0 : params.hashCode();
        // Padding is subtracted twice, once for each side. In round style it is taken as dp
        // together with another 24: with a screen that converts to 360 and padding 10, that gives
        // 360 - 20 - 24 = 316. Otherwise padding is taken as px and subtracted before conversion:
        // px2dp(1080 - 20).
        int padding = params == null ? 0 : params.mPadding;
        // 圆角样式下，先换算成 dp 再减去边距
        int newsWidth = params.mRoundCornerStyle ?
                ColorUtils.px2dp(ColorUtils.getScreenWidth(InnerManager.getContext()))
                        - padding * 2 - 24 :
                ColorUtils.px2dp(ColorUtils.getScreenWidth(InnerManager.getContext())
                        - padding * 2);

        adParams = AdSlotParams.create(params != null ? params.mScene : "");
        adParams.setCodeId(sceneId);
        adParams.setExtraParams(extraParams);
        adParams.setWidgetHash(adId);
        adParams.setCategory(category);
        adParams.setWidth(newsWidth);
        // A height of 0 is passed, so only the width constrains the slot.
        adParams.setHeight(0);
        // Luck is enabled only when the host has not disabled the luck view and a luck callback is
        // registered.
        adParams.setLuckEnabled(!params.mDisableLuckView && LuckInfo.sCallback != null);
        adParams.setAdStyle(2);
        // Registers as type 2, optionally preloads, then prepares. The preload here happens only
        // if the page is already shown and not a follow category; otherwise requestData preloads
        // later.
        AdManager
                .getInstance()
                .register(2, adParams, params == null ? null : params.mAdListener);
        if (resumed && !FollowStateUpdater.isFollowCategory(category))
        {
            AdManager
                    .getInstance()
                    .preload(adParams, 0);
        }
        AdManager
                .getInstance()
                .prepare(2, adParams, params == null ? null : params.mAdListener);

        // The interstitial is set up after the feed slot and shares its extraParams and widget
        // hash.
        setupInterstitialAd();
    }

    /**
     * 信息流中的插屏广告
     */
    private void setupInterstitialAd() {
        // Without an interstitial code id, interstitialAdParams stays null and the event listener
        // then ignores every interstitial event.
        if (params == null || TextUtils.isEmpty(params.mNewsInterstitialAdCodeId))
        {
            LG.d("DPNewsOneTabFragment", "mNewsInterstitialAdCodeId is null");
            return;
        }
        String scene = params.mScene;
        String adSceneId = params.mNewsInterstitialAdCodeId;
        int adId = params.hashCode();

        interstitialAdParams = AdSlotParams.create(scene);
        interstitialAdParams.setCodeId(adSceneId);
        interstitialAdParams.setExtraParams(extraParams);
        interstitialAdParams.setWidgetHash(adId);
        interstitialAdParams.setCategory(category);
        interstitialAdParams.setAdStyle(1);
        // Registered as type 7 with ad style 1, separate from the type 2 feed slot.
        AdManager.getInstance()
                .register(7, interstitialAdParams, params.mAdListener);
        if (resumed && !FollowStateUpdater.isFollowCategory(category))
        {
            AdManager.getInstance()
                    .preload(interstitialAdParams, 0);
        }
        // Hands the slot to InsertTimerManager; releaseInterstitialAd removes it again, and
        // onDetach calls that for standalone tabs.
        InsertTimerManager.getInstance().addTask(interstitialAdParams);
    }

    private void initLogger() {
        try
        {
            // adEventReporter is replaced on every call, while tabLogger below is created only
            // once.
            adEventReporter = new AdEventReporter(category, extraParams);
            if (tabLogger == null)
            {
                String channel = "information_flow";
                // For example, "__all__" with banners logs as "banner"; otherwise a standalone tab
                // (type 2) logs as "information_flow_single", and a tab of type 1 logs as
                // "information_flow".
                if (hasBanner() && isAllCategory(category))
                {
                    channel = "banner";
                } else if (tabType != 1)
                {
                    channel = tabType == 2 ? "information_flow_single" : channel;
                }

                tabLogger = new FeedLogger(logContext,
                        category, channel, extraParams);
            }
        } catch (Throwable throwable)
        {
            // On failure the loggers that were not yet created stay null, and the guarded uses
            // skip logging.
            LG.d("DPNewsOneTabFragment", "news log error: category");
        }
    }

    /**
     * Clears the impression state so that positions are measured again after the list changes or
     * the tab stops.
     */
    private void resetExposure(){
        impressionTracker.reset();
    }

    /**
     * Needs a presenter, no refresh already started by this method, and a resumed page.
     */
    private void requestData() {
        if (presenter == null || requesting || !resumed)
        {
            return;
        }
        // Preloads the feed ad on every request except for follow categories.
        if (!FollowStateUpdater.isFollowCategory(category))
        {
            AdManager
                    .getInstance()
                    .preload(adParams, 0);
        }
        // When offline with views ready, the error view appears only if the list is empty, so
        // cached or older items stay visible. requesting is not set, so a later call can retry.
        if (!NetworkUtils.isActive(getContext()) && viewReady)
        {
            if (adapter.getItemCount() == 0)
            {
                errorView.setVisibility(View.VISIBLE);
            }
            hideLoading();
            return;
        }
        errorView.setVisibility(View.GONE);
        ((NewsPresenter) presenter).loadRefresh(category, tabType);
        // Set after the call, so a refresh the presenter delivers synchronously still finds the
        // flag false inside the callback.
        requesting = true;
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_news_frag_one_tab;
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView(View view) {
        // The luck view is attached only in standalone mode and when the host has not disabled it.
        if (!params.mDisableLuckView && tabType == 2)
        {
            attachView(LuckInfo.createLuckView(getContext(), DPLuck.SCENE_NEWS_FEED_ONE_TAB));
        }
        rootView = findById(R.id.ttdp_root_view);
        recyclerView = (RecyclerView) findById(R.id.ttdp_news_rv);
        refreshLayout = (DPRefreshLayout) findById(R.id.ttdp_news_refresh_layout);
        // Lets the refresh layout ask its parents not to intercept touches, for hosts that request
        // it.
        if (params.mInterceptEvent) {
            refreshLayout.setNeedRequestDisallowIntercept(true);
        }
        errorView = (DPNewsErrorView) findById(R.id.ttdp_news_error_view);
        loadingView = (DPLoadingView) findById(R.id.ttdp_news_loading_view);
        errorToastLayout = (RelativeLayout) findById(R.id.ttdp_news_error_toast_layout);
        errorToastText = (Button) findById(R.id.ttdp_news_error_toast_text);
        // One size is chosen from the global XL font setting and applied to both the toast and the
        // loading view.
        float fontSize;
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            fontSize = errorToastText.getContext().getResources().getDimension(R.dimen.ttdp_news_toast_text_size_xl);
        } else {
            fontSize = errorToastText.getContext().getResources().getDimension(R.dimen.ttdp_news_toast_text_size);
        }
        errorToastText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        loadingView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

        if (params.mRoundCornerStyle) {
            refreshLayout.setBackgroundColor(getResources().getColor(R.color.ttdp_meiyou_bg_color));
            rootView.setBackgroundColor(getResources().getColor(R.color.ttdp_meiyou_bg_color));
        }

        // Only a GradientDrawable background can be recolored by the toast methods.
        Drawable toastBg = errorToastText.getBackground();
        if (toastBg instanceof GradientDrawable)
        {
            toastBackground = (GradientDrawable) toastBg;
        }

        // Pull-to-refresh is wired only when mShowRefreshAnim is set; otherwise refreshView stays
        // null and the round-style block skips it.
        if (params != null && params.mShowRefreshAnim) {
            refreshLayout.setOnRefreshListener(new DPRefreshLayout.OnRefreshListener()
            {
                @Override
                public void onRefresh()
                {
                    ((NewsPresenter) presenter).loadRefresh(category, tabType);
                }
            });
            refreshView = new DPNewsRefreshView(getContext());
            refreshLayout.setRefreshView(refreshView);
        }

        if (params.mRoundCornerStyle) {
            errorToastLayout.setBackgroundColor(getResources().getColor(R.color.ttdp_meiyou_bg_color));
            // This local params shadows the field and holds the refresh layout's LinearLayout
            // params; the 10dp top margin is applied only when they exist.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) refreshLayout.getLayoutParams();
            if (params != null) {
                params.topMargin = ColorUtils.dp2px(10f);
            }

            if (refreshView != null) {
                // Passes the color resource id itself, not a resolved color.
                refreshView.setBgColor(R.color.ttdp_meiyou_bg_color);
            }
            recyclerView.setBackgroundColor(getResources().getColor(R.color.ttdp_meiyou_bg_color));
        } else {
            recyclerView.setBackgroundColor(getResources().getColor(R.color.ttdp_white_color));
        }

        // Inflated with attachToRoot false and handed to the refresh layout through setLoadView,
        // which places it.
        loadMoreView = (DPNewsLoadMoreView) LayoutInflater.from(getContext())
                .inflate(R.layout.ttdp_news_loadmore_view, refreshLayout, false);
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            TextView loadMoreText = (TextView) loadMoreView.findViewById(R.id.ttdp_load_more_text);
            fontSize = loadMoreText.getContext().getResources().getDimension(R.dimen.ttdp_refresh_load_more_text_size_xl);
            loadMoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        }
        refreshLayout.setLoadView(loadMoreView);
        // One of two load-more triggers; the scroll listener below also calls loadMore.
        refreshLayout.setOnLoadListener(new DPRefreshLayout.OnLoadListener()
        {
            @Override
            public void onLoad()
            {
                ((NewsPresenter) presenter).loadMore(category, tabType);
            }
        });

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Takes the same adParams, so the ad items the adapter shows use the slot registered in
        // setupFeedAd.
        adapter = new NewsFeedAdapter(getContext(), adapterCallback, adParams, params, category);
        // Any insert or removal resets impression tracking so that tracked positions match the new
        // list.
        adapter.setChangeListener(new ItemAdapter.OnChangeListener()
        {
            @Override
            public void onInserted(int start, int count)
            {
                resetExposure();
            }

            @Override
            public void onRemoved(int start, int count)
            {
                resetExposure();
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        NewsItemDecoration decoration;
        if (!params.mRoundCornerStyle) {
            decoration = new NewsItemDecoration(1);
            decoration.setLeftPadding(ColorUtils.dp2px(16f));
            decoration.setRightPadding(ColorUtils.dp2px(16f));
            decoration.setDividerColor(getResources().getColor(R.color.ttdp_news_item_divider_color));
        } else {
            // Round style uses 8dp gaps and no divider before the first or after the last item.
            decoration = new NewsItemDecoration(1, ColorUtils.dp2px(8f), 0);
            decoration.setShowFirstDivider(false);
            decoration.setShowLastDivider(false);
        }
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        impressionTracker.setMinShowTime(1000); //visible duration
        impressionTracker.bind(recyclerView,
                new ImpressionTracker.Callback()
                {
                    @Override
                    public void onItemShow(@Nullable FeedData data, long greatestDuration, long stayDuration)
                    {
                        // Only non-ad items are reported here; ads are handled by the play and
                        // stop callbacks below.
                        if (data != null && !data.isAdType())
                        {
                            if (adEventReporter != null)
                            {

                                adEventReporter.reportShow(data, greatestDuration,
                                        stayDuration, params == null ? "" : params.mScene,
                                        hasBanner(), params.mBannerFromGroupId);
                            }
                        }
                    }

                    @Override
                    public void onItemVisible(@Nullable Object data, int position)
                    {
                        // The binder is looked up by the same position, which assumes the binder
                        // list matches adapter positions. Only a PlayableItem binder starts
                        // playing.
                        if (data instanceof FeedData && ((FeedData)data).isAdType()) {
                            ItemBinder itemBinder = adapter
                                    .getBinders()
                                    .get(position);
                            if (itemBinder instanceof PlayableItem)
                            {
                                ((PlayableItem) itemBinder).startPlay();
                            }
                        }
                    }

                    @Override
                    public void onItemInvisible(@Nullable Object data, int position)
                    {
                        if (data instanceof FeedData && ((FeedData)data).isAdType()) {
                            ItemBinder itemBinder = adapter
                                    .getBinders()
                                    .get(position);
                            if (itemBinder instanceof PlayableItem)
                            {
                                ((PlayableItem) itemBinder).stopPlay();
                            }
                        }
                    }
                });

        // Calls loadMore once the user is within 3 items of the end, as the listener's threshold
        // is set.
        recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            protected int getPreloadThreshold() {
                return 3;
            }

            @Override
            protected void onLoadMore() {
                super.onLoadMore();
                ((NewsPresenter) presenter).loadMore(category, tabType);
            }

            @Override
            protected void onUserScroll() {
                super.onUserScroll();
                if (tabLogger != null)
                {
                    tabLogger.onScroll(params.mScene);
                }
            }

            @Override
            protected void onScrollTop()
            {
                super.onScrollTop();
                // Tells the host that the list reached the top; the argument is null.
                if (params != null && params.mListener != null) {
                    params.mListener.onDPNewsScrollTop(null);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every scroll-state change goes to the host as a map with the state and the
                // category; onScrolled below adds dx and dy.
                if (params.mListener != null)
                {
                    Map<String, Object> data = new HashMap<>();
                    data.put("scroll_state", newState);
                    data.put("category_name", category);
                    params.mListener.onDPNewsOtherE(data);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (params.mListener != null) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("scroll_state", recyclerView.getScrollState());
                    data.put("category_name", category);
                    data.put("dx", dx);
                    data.put("dy", dy);
                    params.mListener.onDPNewsOtherE(data);
                }
            }
        });
        // Both handlers only log; the long click returns false so the event is not consumed.
        adapter.setItemListener(new ItemAdapter.OnItemEventListener()
        {
            @Override
            public boolean onItemLongClick(View view, Object itemData, ItemViewHolder holder, int position)
            {
                LG.d("DPNewsOneTabFragment", "onItemLongClick position = " + position);
                return false;
            }

            @Override
            public void onItemClick(View view, Object data, ItemViewHolder holder, int position)
            {
                LG.d("DPNewsOneTabFragment", "onItemClick position = " + position);
            }
        });
        // Every change to the data re-evaluates the empty and error view through updateEmptyView.
        adapter.registerAdapterDataObserver(dataObserver);
        // When offline, the retry shows the error toast, hides it after 1.5 s and keeps the error
        // view. When online, it starts a refresh and hides the error view.
        errorView.setRetryListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (!NetworkUtils.isActive(getContext()))
                {
                    showErrorToast();
                    hideRefreshDelayed();
                    return;
                }
                if (presenter != null)
                {
                    ((NewsPresenter) presenter).loadRefresh(category, tabType);
                    errorView.setVisibility(View.GONE);
                }
            }
        });
        // Set last, after every view and listener exists, so requestData never touches views that
        // are half built.
        viewReady = true;
    }

    // 停止插屏广告
    public void releaseInterstitialAd(){
        // Removes whatever slot setupInterstitialAd stored, which may be null if no interstitial
        // code id was given.
        InsertTimerManager.getInstance().removeTask(interstitialAdParams);
    }

    @Override
    protected void onPauseTab() {
        super.onPauseTab();
        // For standalone tabs this marks the interstitial task as showing; onStopTab marks it as
        // not showing, using the same params hash key.
        impressionTracker.resume();
        if (tabType == 2 && params != null)
        {
            InsertTimerManager.getInstance().setTaskShowing(params.hashCode(), true);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The listener is registered on each onVisible and removed only in onDetach.
        EventBus.getInstance().register(eventListener);
        if (presenter != null)
        {
            ((NewsPresenter) presenter)
                    .setup(params, category, adEventReporter, tabType == 2,
                            extraParams, tabIndex);
            ((NewsPresenter) presenter).setAdParams(adParams);
        }

        // The cached items replace whatever the adapter holds, and a header is added because the
        // adapter is empty at that point.
        if (tabIndex == 0 && cachedItems != null && !cachedItems.isEmpty())
        {
            adapter.clearItems();
            adapter.appendItems(appendHeaderItems(cachedItems));
        }

        // Refreshes only when the page is shown and views are ready; otherwise onShow's
        // requestData starts the first load.
        if (resumed && viewReady && presenter != null)
        {
            ((NewsPresenter) presenter).loadRefresh(category, tabType);
        }
    }

    private final EventListener eventListener = new EventListener()
    {

        @Override
        public void onItemDequeued(Event e)
        {
            // Events that arrive after the fragment is detached are dropped.
            if (!isAttached())
            {
                return;
            }
            if (e instanceof FeedLikeEvent)
            {
                FeedLikeEvent event = (FeedLikeEvent) e;
                if (adapter != null)
                {
                    adapter.setItemLiked(event.getGroupId(), event.isLiked());
                }
            }else if (e instanceof FeedFavorEvent)
            {
                FeedFavorEvent event = (FeedFavorEvent) e;
                if (adapter != null)
                {
                    adapter.updateFavor(event.getGroupId(), event.isFavored());
                }
            } else if (e instanceof InterstitialAdEvent)
            {
                final InterstitialAdEvent event = (InterstitialAdEvent) e;
                // Only an event that carries an ad whose id matches this fragment's interstitial
                // slot is handled.
                if (event.getAd() == null || interstitialAdParams == null
                        || event.getAdId() != interstitialAdParams.getId())
                {
                    return;
                }
                boolean canShow = true;
                // Standalone tabs ask isPageVisible; tabs of type 1 ask the checker the container
                // set, and without a checker they allow it.
                if (tabType == 2)
                {
                    canShow = isPageVisible();
                } else
                {
                    if (visibilityChecker != null)
                    {
                        canShow = visibilityChecker.canShow();
                    }
                }
                if (event.getAd() instanceof InterstitialAd)
                {
                    if (canShow)
                    {
                        ((InterstitialAd) event.getAd()).show(getHostActivity());
                    } else
                    {
                        // When the ad cannot show now, the event is marked pending. The ad
                        // reference is cleared in both cases, so this event cannot show it a
                        // second time.
                        event.markPending();
                    }
                    event.setAd(null);
                }
            } else if (e instanceof FavorCountEvent)
            {
                FavorCountEvent event = (FavorCountEvent) e;
                // Writes the new favorite count into every matching item.
                updateItemCount(event.groupId, event.count);
            }
        }
    };

    /**
     * Adds a header only when the adapter is empty and the category is "__all__", and it inserts
     * into the list passed in. A banner wins over the host's sticky view, which is used only when
     * there are no banners, comments are enabled and the host returns a view.
     */
    private List appendHeaderItems(List newsItems) {
        if (adapter.getItemCount() > 0)
        {
            return newsItems;
        }
        if ("__all__".equals(category))
        {
            if (hasBanner())
            {
                if (bannerHeaderItem == null)
                {
                    // Wraps a copy, so the header keeps the banner items it was built with.
                    bannerHeaderItem = new BannerState(new ArrayList<>(bannerList));
                }
                newsItems.add(0, bannerHeaderItem);
            }
            else if (FeedConfig.getInstance().isCommentEnabled()) {

                IDPNewsListener listener = params.mListener;
                if (listener != null) {
                    View stickView = listener.onDPStickView(getHostActivity(), recyclerView);
                    if (stickView != null) {
                        ViewWrapper item = new ViewWrapper(stickView);
                        newsItems.add(0, item);
                    }
                }
            }
        }

        return newsItems;
    }

    /**
     * Keeps at most 6 items, and only those that are BaseNativeData; others are skipped without
     * counting. For example, with 8 inputs of which the second is of another type, the first,
     * third, fourth, fifth, sixth and seventh are kept.
     */
    public void initBannerData() {
        if (!("__all__".equals(category)))
        {
            return;
        }
        List<IDPNativeData> bannerDatas = params.mBannerDatas;
        if (bannerDatas == null || bannerDatas.size() <= 0)
        {
            return;
        }
        bannerList = new ArrayList<>();
        for (IDPNativeData data : bannerDatas)
        {
            if (bannerList.size() >= 6)
            {
                break;
            }
            if (data instanceof BaseNativeData)
            {
                bannerList.add(new NativeFeedWrapper((BaseNativeData) data));
            }
        }
    }

    /**
     * Ends both the pull-to-refresh state and the load-more state, whichever one started the load.
     */
    private void stopRefreshing() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    /**
     * Hides the status toast 1500 ms later; onDetach cancels this if the fragment goes first.
     */
    private void hideRefreshDelayed() {
        mainHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                setRefreshAnimVisible(false);
            }
        }, 1500);
    }

    /**
     * An empty list while online shows the no-data tip; every other case, including a non-empty
     * list, sets the no-network tip with false. The method returns early when no activity is
     * attached or it is finishing.
     */
    private void updateEmptyView() {
        if (adapter == null || getHostActivity() == null || getHostActivity().isFinishing())
        {
            return;
        }
        if (adapter.getItemCount() == 0 && NetworkUtils.isActive(getContext()))
        {
            errorView.setTipText(getResources().getString(R.string.ttdp_news_no_data));
            errorView.c(true);
        } else
        {
            errorView.setTipText(getResources().getString(R.string.ttdp_news_no_network_tip));
            errorView.c(false);
        }
    }

    /**
     * Uses content-sized bounds for XL fonts and fixed dimensions otherwise. The colors come from
     * FeedConfig through Color.parseColor, which throws IllegalArgumentException on an unparseable
     * string.
     */
    private void showErrorToast() {
        errorToastText.setText(getResources().getString(R.string.ttdp_news_error_toast_text));
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            errorToastText.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            errorToastText.setLayoutParams(new RelativeLayout.LayoutParams(
                    (int)getResources().getDimension(R.dimen.ttdp_news_error_toast_width),
                    (int)getResources().getDimension(R.dimen.ttdp_news_toast_height)));
        }
        errorToastText.setTextColor(Color
                .parseColor(FeedConfig.getInstance()
                        .getTagColor()));
        if (toastBackground != null)
        {
            toastBackground.setColor(Color
                    .parseColor(FeedConfig.getInstance()
                            .getBgColor()));
        }
        setRefreshAnimVisible(true);
    }

    /**
     * A null list shows the error toast instead. With, for example, 8 items the format string
     * receives 8, and the wording depends on whether getPersonalRec returns 1.
     */
    private void showUpdateToast(List items) {
        if (items == null)
        {
            showErrorToast();
            return;
        } else if (items.isEmpty())
        {
            showNoUpdateToast();
        }
        int updateNum = items.size();
        errorToastText.setText(String.format(getResources().getString(
                FeedConfig.getInstance().getPersonalRec() == 1 ? R.string.ttdp_news_update_toast_text_for_recommendation
                        : R.string.ttdp_news_update_toast_text),
                updateNum));
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            errorToastText.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            errorToastText.setLayoutParams(new RelativeLayout.LayoutParams(
                    (int)getResources().getDimension(R.dimen.ttdp_news_update_toast_width),
                    (int)getResources().getDimension(R.dimen.ttdp_news_toast_height)));
        }
        errorToastText.setTextColor(Color
                .parseColor(FeedConfig.getInstance()
                        .getTextColor()));
        if (toastBackground != null)
        {
            toastBackground.setColor(Color
                    .parseColor(FeedConfig.getInstance()
                            .getShadowColor()));
        }
        setRefreshAnimVisible(true);
    }

    /**
     * Same layout and colors as the update toast, but with fixed no-update text.
     */
    private void showNoUpdateToast() {
        errorToastText.setText(getResources().getString(R.string.ttdp_news_no_update_toast_text));
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            errorToastText.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            errorToastText.setLayoutParams(new RelativeLayout.LayoutParams(
                    (int)getResources().getDimension(R.dimen.ttdp_news_no_update_toast_width),
                    (int)getResources().getDimension(R.dimen.ttdp_news_toast_height)));
        }
        errorToastText.setTextColor(Color
                .parseColor(FeedConfig.getInstance()
                        .getTextColor()));
        if (toastBackground != null)
        {
            toastBackground.setColor(Color
                    .parseColor(FeedConfig.getInstance()
                            .getShadowColor()));
        }
        setRefreshAnimVisible(true);
    }

    /**
     * When params turns the refresh animation off, the toast stays hidden whatever isShow is; with
     * null params it follows isShow.
     */
    private void setRefreshAnimVisible(boolean isShow) {
        if (params != null && !params.mShowRefreshAnim) {
            errorToastLayout.setVisibility(View.GONE);
        } else {
            errorToastLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Scans every binder without stopping early, so all items with that group id get the new count
     * in both the data and, for NewsItemHolder, the view.
     */
    private void updateItemCount(long groupId, int favor) {
        if (adapter == null)
        {
            return;
        }
        List<? extends ItemBinder> data = adapter.getBinders();
        for (ItemBinder beer : data)
        {
            if (beer.getData() instanceof FeedData)
            {
                FeedData re = (FeedData) beer.getData();
                if (re.getGroupId() == groupId)
                {
                    re.setFavorCount(favor);
                    if (beer instanceof NewsItemHolder)
                    {
                        ((NewsItemHolder) beer).updateFavorCount(favor);
                    }
                }
            }
        }
    }

    /**
     * The order matters: resumed must be true before requestData, which returns early otherwise. A
     * change in getPersonalRec since the last show or hide triggers an extra refresh; because the
     * field starts at 1, the first show refreshes whenever the config holds any other value.
     */
    @Override
    protected void onShow() {
        super.onShow();
        resumeTime = SystemClock.elapsedRealtime();
        resumed = true;
        requestData();
        if (tabLogger != null)
        {
            tabLogger.onShow(params.mScene);
        }
        if (lastBannerStyle != FeedConfig.getInstance().getPersonalRec())
        {
            if (presenter != null)
            {
                ((NewsPresenter) presenter).loadRefresh(category, tabType);
            }
            lastBannerStyle = FeedConfig.getInstance().getPersonalRec();
        }
    }

    /**
     * Clears resumed first so that no new request or preload starts while the page is hidden, then
     * stores the current personal-rec value for comparison on the next show.
     */
    @Override
    protected void onHide() {
        super.onHide();
        resumed = false;

        if (tabLogger != null)
        {
            tabLogger.onHide();
        }

        lastBannerStyle = FeedConfig.getInstance().getPersonalRec();

        if (category != null && resumeTime > 0)
        {
            // For example, shown at 10000 ms and hidden at 25000 ms reports 15000 ms. The banner
            // flag and banner group id count only for "__all__".
            long duration = SystemClock.elapsedRealtime() - resumeTime;
            StayTimeReporter.report(category,
                    params.mScene,
                    duration,
                    extraParams,
                    needReport,
                    isAllCategory(category) && hasBanner(),
                    isAllCategory(category) ? params.mBannerFromGroupId : 0);
            // Resetting to -1 prevents a second report until the next onShow records a new time.
            resumeTime = -1L;
            needReport = false;
        }
    }

    /**
     * Static so that other code can test a category without an instance.
     */
    public static boolean isAllCategory(String category) {
        return "__all__".equals(category);
    }

    @Override
    protected void onStopTab() {
        super.onStopTab();
        // Clears impressions so that tracking starts fresh when the tab comes back.
        resetExposure();
        if (tabType == 2 && params != null)
        {
            InsertTimerManager.getInstance()
                    .setTaskShowing(params.hashCode(), false);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The host callback is wrapped so that an exception in host code cannot stop the rest of the
     * method. With hasData, null data shows the error toast when offline and the no-update toast
     * when online, empty data shows no-update, and otherwise the update toast shows the count.
     * Without hasData, only offline shows the error toast.
     */
    @Override
    public void onDataLoaded(boolean hasData, List data) {
        if (hasData && params != null)
        {
            if (params.mListener != null)
            {
                IDPNewsListener listener = params.mListener;
                try
                {
                    listener.onDPRefreshFinish();
                    LG.d("DPNewsOneTabFragment", "onDPRefreshFinish");
                } catch (Throwable e)
                {
                    LG.e("DPNewsOneTabFragment", "error occurred: IDPNewsListener.onDPRefreshFinish()", e);
                }
            }
        }
        if (hasData)
        {
            if (data == null)
            {
                if (!NetworkUtils.isActive(getContext()))
                {
                    showErrorToast();
                } else
                {
                    showNoUpdateToast();
                }
            } else if (data.isEmpty())
            {
                showNoUpdateToast();
            } else
            {
                showUpdateToast(data);
            }
        } else
        {
            if (!NetworkUtils.isActive(getContext()))
            {
                showErrorToast();
            }
        }
        // Refresh and loading indicators end on every result, including empty ones, before the
        // early return.
        stopRefreshing();
        hideRefreshDelayed();
        hideLoading();
        if (data == null || data.isEmpty())
        {
            return;
        }
        // Filtering starts before the items are shown, and its removals arrive later on the main
        // thread against the adapter's current items.
        filterNewsItems(data);
        // When hasData is true the old items are cleared so the new list replaces them; otherwise
        // the items are appended.
        if (hasData && adapter.getItemCount() > 0)
        {
            adapter.clearItems();
        }
        // The header is added only if the adapter is empty here, which means after a clear or on
        // the first load.
        adapter.appendItems(appendHeaderItems(data));

    }

    /**
     * Left empty because the handler is used only for posted runnables.
     */
    @Override
    public void handleMessage(Message msg) {

    }

    /**
     * Runs only when the host has a listener and FeedConfig has card titles enabled. Pin-protected
     * items are never sent to the host; the others go as maps of group id, source, title and
     * category.
     */
    private void filterNewsItems(List data) {
        if (params.mListener == null)
        {
            return;
        }
        if (!FeedConfig.getInstance().isCardTitleVisible())
        {
            return;
        }
        final List filterData = new ArrayList();
        for (Object item : data)
        {
            if (item instanceof FeedData)
            {
                FeedData in = (FeedData) item;
                if (in.isPinProtected())
                {
                    continue;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("group_id", in.getGroupId());
                map.put("source", in.getSource());
                map.put("title", in.getTitle());
                map.put("category_name", category);
                filterData.add(map);
            }
        }
        TaskExecutor.getInstance()
                .execute(new BackgroundTask()
                {
                    @Override
                    public void run()
                    {
                        // The host's filter runs on a background thread, and the ids it returns
                        // are applied on the main thread; an empty or null answer removes nothing.
                        final List items = params.mListener.onDPNewsFilter(filterData);
                        if (items == null || items.isEmpty())
                        {
                            return;
                        }
                        mainHandler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                removeItemsByIds(items);
                            }
                        });
                    }
                });
    }

    /**
     * For each returned id, the first FeedData with that group id is removed and reported, and the
     * break stops the scan there, so a duplicate group id in the list is removed only once per
     * returned id.
     */
    private void removeItemsByIds(@NonNull List<Long> items) {
        List<Object> data = adapter.getItems();
        for (Long id : items)
        {
            for (Object item : data)
            {
                if (item instanceof FeedData)
                {
                    FeedData in = (FeedData) item;
                    if (in.getGroupId() == id.longValue())
                    {
                        adapter.removeItem(item);
                        adEventReporter.reportFilter(in.getGroupId(), params.mScene);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Hides only the loading view; the error view and the toast are handled separately.
     */
    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void destroy() {
        // Releases every ad registered under this params' hash key, the widget hash that both
        // slots use.
        super.destroy();
        if (params != null)
        {
            AdManager.getInstance().release(params.hashCode());
        }
    }

    @Override
    public void onDetach() {
        // Resets requesting and viewReady so that a later attach can build the view and load
        // again, and drops pending runnables so that none touch views after detach.
        super.onDetach();
        EventBus.getInstance().unregister(eventListener);
        requesting = false;
        viewReady = false;
        mainHandler.removeCallbacksAndMessages(null);
        if (tabLogger != null)
        {
            tabLogger.onHide();
        }
        if (adapter != null)
        {
            adapter.unregisterAdapterDataObserver(dataObserver);
        }
        // Only standalone tabs stop their interstitial timer here.
        if (tabType == 2)
        {
            releaseInterstitialAd();
        }
    }

    /**
     * Any data change, insert or removal re-runs the empty-view check.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    /**
     * Lets a container of type 1 tabs decide when interstitials may appear.
     */
    void setVisibilityChecker(ShowCondition checker)
    {
        this.visibilityChecker = checker;
    }

    @Override
    public void refresh() {
        // Skips the refresh when no activity is attached or it is finishing; unlike requestData,
        // it does not check the network or the flags.
        if (getHostActivity() == null || getHostActivity().isFinishing())
        {
            return;
        }
        ((NewsPresenter) presenter).loadRefresh(category, tabType);
    }

    @Override
    public void scrollToTop() {
        // Jumps straight to the first item without animation, and does nothing before initView
        // creates the layout manager.
        if (layoutManager != null)
        {
            layoutManager.scrollToPosition(0);
        }
    }
}
