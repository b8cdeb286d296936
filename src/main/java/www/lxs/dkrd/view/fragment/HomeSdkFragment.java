/*
 * Shows the home tab: a row of channel tabs and a grid menu built from a server channel list, and
 * a feed list filled per channel by a NativeCPUManager whose callbacks append, replace or remove
 * items in the adapter. When an item is exposed or a landing page reports an event, a 500 ms
 * background poll captures the landing "AppActivity" and attaches a floating coin widget there. On
 * that widget a circular progress lap runs for a server-given number of seconds, then claims a
 * coin reward and re-arms. The same fragment runs a chain of server-driven pop-ups: registration
 * reward, sign-in notice, red envelope rain, bubbles and a big coin. These take turns through the
 * shared AppConfig.dialogShowing flag. initView must run first, because loadChannels creates the
 * ad manager before any feed request.
 */
package www.lxs.dkrd.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import www.lxs.dkrd.R;
import api.TaskManager;
import www.lxs.dkrd.config.AppConfig;
import www.lxs.dkrd.fview.FloatView;
import www.lxs.dkrd.fview.FloatViewListener;
import www.lxs.dkrd.fview.FloatingMagnetView;
import www.lxs.dkrd.fview.util.ScreenUtils;
import www.lxs.dkrd.net.HttpCallback;
import www.lxs.dkrd.net.HttpRequest;
import www.lxs.dkrd.rolling.RollingAdapter;
import www.lxs.dkrd.rolling.VerticalRollingTextView;
import www.lxs.dkrd.storage.PrefsStore;
import data.UpdateChecker;
import download.AppHelper;
import download.OuterIdPrefs;
import www.lxs.dkrd.view.MainActivity;
import www.lxs.dkrd.view.WxLoginActivity;
import www.lxs.dkrd.view.activity.QianDaoActivity;
import www.lxs.dkrd.view.activity.TiXianActivity;
import www.lxs.dkrd.view.activity.XianJinHongBaoActivity;
import www.lxs.dkrd.view.activity.ZhuanPanActivity;
import www.lxs.dkrd.view.activity.bdnews.AbstractViewHolder;
import www.lxs.dkrd.view.activity.bdnews.OnePicViewHolder;
import www.lxs.dkrd.view.activity.bdnews.RefreshAndLoadMoreView;
import www.lxs.dkrd.view.activity.bdnews.ThreePicsViewHolder;
import www.lxs.dkrd.view.activity.bdnews.VideoViewHolder;
import www.lxs.dkrd.view.custom.CircularProgressView;
import www.lxs.dkrd.view.custom.CustomApplication;
import www.app.view.dialog.RewardDialog;

public class HomeSdkFragment extends BaseFragment {

    private RefreshAndLoadMoreView refreshView;
    private ListView listView;
    /**
     * Created in initListView and used by requestAd, so no feed request may run before
     * initListView.
     */
    private NativeCPUManager cpuManager;
    /**
     * One builder is reused for every page and channel; requestAd sets all of its parameters again
     * before each build.
     */
    private CPUAdRequest.Builder cpuRequestBuilder;
    // 首页频道
    private List<ArrayMap<String, Object>> channelList;

    /**
     * Index into channelList. The same integer is the view tag of that channel in both the tab
     * strip and the grid menu, so click handlers find the old and new selection with
     * findViewWithTag.
     */
    private int selectedChannel = 0;

    /**
     * Non-null means polling has started; scheduleActivityCheck uses it as a start-once guard, and
     * it is cleared only in onDestroy.
     */
    private Timer activityTimer;

    /**
     * Kept so the red envelope countdown's onTick can write the remaining time into this dialog
     * while it is open; its buttons set it back to null.
     */
    private AlertDialog tipDialog;

    // 浮动动画
    private ArrayMap<String, AnimationSet> blinkAnimations = new ArrayMap<>();

    /**
     * Length of one progress lap in seconds, taken from the server "time" field; resumeProgress
     * multiplies it by 1000 for the progress view.
     */
    private int progressSeconds = 0;
    /**
     * Taken from the coin-state response and appended to the reward request in requestNewsCoin;
     * onExitLp empties it.
     */
    private String ticket = "";
    /**
     * Acts as a latch: resumeProgress starts a lap only while this is false and then sets it to
     * true. fetchNewsCoin and the reward callbacks set it back to false to arm the next lap.
     * onExitLp sets it to true, so nothing runs until the next landing page is fetched.
     */
    private boolean canProgress = true;
    /**
     * Set when a lap ends and cleared by every reward callback, so a second end event during the
     * request cannot claim twice.
     */
    private boolean rewardPending = false;
    /**
     * Copied from the server "type" field in updateTopUi. 1 means progress-ring mode; any other
     * value makes a tap on the float open the video task dialog instead of the news tip.
     */
    private int adType = 1;

    /**
     * Counts down the next rain time shown in the reward dialog; showRewardDialog cancels any
     * earlier one before starting a new one.
     */
    private CountDownTimer rainTimer;
    private CountDownTimer redEnvelopeTimer;

    /**
     * Set when the registration dialog sends a logged-out user to login. The next checkRegReward
     * then claims the reward directly instead of showing the dialog again; onResume clears it if
     * the user came back still logged out.
     */
    private boolean wxLoginPending = false;
    /**
     * True between onPause and onResume; loadRedEnvelopeState will not auto-open the rain pop-up
     * while it is set.
     */
    private boolean paused = false;

    /**
     * Root view of floatingView, used to look up the widget's children after show().
     */
    private FloatingMagnetView floatView;
    /**
     * Overlay inflated from float_web into the float container; it holds the first-use tip and the
     * reward tip text.
     */
    private View floatLayout;

    /**
     * Created by initFloatView and shown by attachFloatingView on the captured landing activity.
     */
    private FloatView floatingView;

    /**
     * The landing page captured by the polling timer, or null when none is open. Every
     * float-widget lookup goes through it, and onExitLp sets it back to null.
     */
    private Activity activity;

    /**
     * Rewards claimed in the current landing session. Together with singleNum it caps laps: with
     * singleNum 3, the third reward makes 3 >= 3, so resumeProgress refuses until a "jump" event
     * resets the count to 0.
     */
    private int newsReadCount = 0;
    /**
     * Per-session reward cap from "single_num"; 0, also used when the key is absent, means no cap.
     */
    private int singleNum = 0;

    /**
     * News tip dialog, kept so coin fetch and reward callbacks can refresh its totals while it is
     * showing; its buttons set it back to null.
     */
    private AlertDialog coinDialog;

    /**
     * Reward text of the latest coin response, shown as "+N" in the tip dialog; reset to "0" on
     * landing page exit.
     */
    private String todayCoin = "0";
    private String todayTotal = "0";

    /**
     * Prepared once by loadCoinSound and played on each reward; released in onDestroy.
     */
    private MediaPlayer coinSound = new MediaPlayer();

    /**
     * Cooldown countdown of the video task hint; replaced on every loadVideoDownState call and
     * cancelled in onDestroy.
     */
    private CountDownTimer hintTimer;

    // 静态Fragment
    public static HomeSdkFragment instance;

    /**
     * Returns the last fragment that ran initView, or null if none has.
     */
    public static HomeSdkFragment getInstance() {
        if (instance != null) {
            return instance;
        }
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Page index passed to loadAd. Load-more and refresh increment it, and a channel switch resets
     * it to 1.
     */
    private int page = 1;

    /**
     * Backing list of the adapter; only the ad listener callbacks change it.
     */
    private List<IBasicCPUData> cpuItems = new ArrayList<>();

    /**
     * Receives feed pages and landing-page events from the NativeCPUManager and turns them into
     * list updates and progress restarts.
     */
    private final NativeCPUManager.CPUAdListener cpuListener = new NativeCPUManager.CPUAdListener() {

        @Override
        public void onAdLoaded(List<IBasicCPUData> cpuAdData) {
            // Page 1 (a channel switch or the first load) and pull-to-refresh replace the list;
            // any other page, such as load-more page 3, is appended.
            if (page == 1 || refreshView.isRefreshing()) {
                cpuItems.clear();
                adapter.notifyDataSetChanged();
                // Posted so the jump to the top runs after the list has handled the emptied
                // adapter.
                listView.post(() -> listView.setSelection(0));
            }
            if (cpuAdData != null && cpuAdData.size() > 0) {
                // Only items whose type is exactly "video" are dropped, so an "ad" item carrying a
                // video URL still gets in and uses the video row.
                if (AppConfig.hideVideoAds) {
                    // 过滤视频内容
                    for (IBasicCPUData item : cpuAdData) {
                        if (!item.getType().equals("video")) {
                            cpuItems.add(item);
                        }
                    }
                } else {
                    cpuItems.addAll(cpuAdData);
                }
                adapter.notifyDataSetChanged();
            }
            // Success and error paths both end the loading dialog and spinner. An error leaves the
            // current items in place.
            AppHelper.dismissLoadingDialog();
            refreshView.stopLoading();
            refreshView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAdError(String message, int code) {
            AppHelper.dismissLoadingDialog();
            refreshView.stopLoading();
        }

        @Override
        public void onVideoDownloadSuccess() {
        }

        @Override
        public void onVideoDownloadFailed() {

        }

        // The landing page reports "jump" (another article opened) and "scroll" events, and both
        // try to restart the progress lap. If no landing activity is captured yet, this starts the
        // poll instead, which is a no-op once the timer exists.
        @Override
        public void onLpCustomEventCallBack(HashMap<String, Object> map, NativeCPUManager.DataPostBackListener dataPostBackListener) {
            if (tostring(map.get("act")).equals("jump")) {
                if (activity == null) {
                    scheduleActivityCheck();
                } else {
                    // Opening another article after the cap was reached starts a new round: the
                    // count goes back to 0 and the "finding" badge is hidden before the lap
                    // restarts.
                    if (singleNum > 0 && newsReadCount >= singleNum) {
                        newsReadCount = 0;
                        activity.findViewById(R.id.finding).setVisibility(View.GONE);
                    }

                    resumeProgress();
                }
            } else if (tostring(map.get("act")).equals("scroll")) {
                resumeProgress();
            }
        }

        // Leaving the landing page resets all per-session reward state to its initial values, so
        // the next page starts fresh.
        @Override
        public void onExitLp() {
            progressSeconds = 0;
            ticket = "";
            canProgress = true;
            rewardPending = false;
            currentStatus = -1;
            adType = 1;
            newsReadCount = 0;
            singleNum = 0;
            todayCoin = "0";
            todayTotal = "0";
            // Lets the still-running poll capture the next landing page; while it is true the
            // timer skips every tick.
            wasHidden = false;

            if (activity != null) {
                // The ring is stopped before the reference is dropped, because afterwards nothing
                // else can reach it.
                CircularProgressView progressView = activity.findViewById(R.id.progress);
                progressView.stop();
            }

            // From here on every float UI method returns early until the poll captures a new
            // activity.
            activity = null;

            // 离开落地页时上报计数
            if (AppConfig.profileLoading && pendingCount > 0) {
                // The count is cleared only on success, so a failed report is sent again, with the
                // same total, on a later exit.
                new HttpRequest(getActivity(), new HttpCallback() {
                    @Override
                    public void onSuccess(ArrayMap<String, Object> response) {
                        pendingCount = 0;
                    }
                }, "GET").request("https://api.rewards.example/api/v2/news/count?v=" + pendingCount, null);
            }
        }

        @Override
        public void onDisLikeAdClick(int position, String reason) {
            // Uses the adapter position the listener reports, so it must match cpuItems as
            // currently shown.
            cpuItems.remove(position);
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Configures and sends one feed request for page index in the selected channel. A per-install
     * user id is reused across all requests.
     */
    private void requestAd(final int index) {
        cpuRequestBuilder.setDownloadAppConfirmPolicy(1);

        OuterIdPrefs prefs = OuterIdPrefs.getInstance();

        String outId = prefs.getString("outerId");

        // The first run creates the id from a UUID: 36 characters minus 4 dashes leave 32 hex
        // digits, and the first 16 are kept and stored. Later runs read the stored value.
        if (TextUtils.isEmpty(outId)) {
            outId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);

            prefs.putString("outerId", outId);
        }

        cpuRequestBuilder.setCustomUserId(outId);

        // 是否在落地页中使用暗黑模式
        cpuRequestBuilder.setLpDarkMode(false);

        // 设置推广位的id
        cpuRequestBuilder.setSubChannelId("YOUR_SUB_CHANNEL_ID");

        // The request is rebuilt and set on the manager before every load, so changes to the
        // builder take effect on the next call.
        cpuManager.setRequestParameter(cpuRequestBuilder.build());
        cpuManager.setRequestTimeoutMillis(5000);
        // Reads the "channel" value of the selected entry, so channelList must already be loaded.
        // loadChannels calls this only from its success callback.
        cpuManager.loadAd(index, parseint(channelList.get(selectedChannel).get("channel")), true);
    }

    /**
     * Binds the refresh view and list to the adapter and creates the request builder and manager
     * that requestAd depends on.
     */
    private void initListView() {
        refreshView = findView(R.id.task_refresh);

       // Both gestures advance the page. A refresh still replaces the list, because onAdLoaded
       // clears it while isRefreshing() is true.
       refreshView.setLoadAndRefreshListener(new RefreshAndLoadMoreView.LoadAndRefreshListener() {
            @Override
            public void onLoadMore() {
                page++;
                requestAd(page);
            }

            @Override
            public void onRefresh() {
               page++;
                requestAd(page);
            }
        });

        // The list lives inside the refresh view, so it is taken from there rather than looked up
        // by id.
        listView = refreshView.getListView();
        // Usually we need set them for listViews.
        listView.setCacheColorHint(Color.WHITE);
        listView.setFadingEdgeLength(0);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setVerticalScrollBarEnabled(false);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setDivider(new ColorDrawable(R.color.color_F4F2F3));
        listView.setDividerHeight(1);
        listView.setAdapter(adapter);

        // Built here, not in requestAd, so a single manager and listener serve every page and
        // channel.
        cpuRequestBuilder = new CPUAdRequest.Builder();
        cpuManager = new NativeCPUManager(getActivity(), "YOUR_BAIDU_APP_ID", cpuListener);
    }

    /**
     * Turns cpuItems into three row layouts through view holders. Each bind also hooks item
     * exposure into the landing-page poll.
     */
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getViewTypeCount() {
            // Must equal the number of distinct values getItemViewType returns (0, 1, 2), so the
            // ListView recycles each row only into rows of the same layout.
            return 3;
        }

        // 0: 三图, 1: 视频, 2: 单图
        @Override
        public int getItemViewType(int position) {
            // The video check runs first, so a "video" item, or an "ad" with a video URL, is type
            // 1 even if it has three images. Otherwise three or more images in either list give 0,
            // and everything else, including items with no images, gives 2.
            IBasicCPUData item = getItem(position);
            String type = item.getType();
            List<String> bigImgs = item.getImageUrls();
            List<String> smallImgs = item.getSmallImageUrls();
            if (type.equals("video")
                    || (type.equals("ad") && !TextUtils.isEmpty(item.getVUrl()))) {
                return 1;
            }

            // Example: a news item with 3 small images and 1 big image gives 0; one with only 2
            // images falls through to 2.
            if ((smallImgs != null && smallImgs.size() >= 3)
                    || (bigImgs != null && bigImgs.size() >= 3)) {

                return 0;
            } else if ((smallImgs != null && smallImgs.size() == 1)
                    || (bigImgs != null && bigImgs.size() == 1)) {
                return 2;
            }

            return 2;
        }

        @Override
        public int getCount() {
            // Reads the live list, so the row count changes right after each notifyDataSetChanged.
            return cpuItems.size();
        }

        @Override
        public IBasicCPUData getItem(int position) {
            return cpuItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        // Created lazily on first use, because the host activity is needed to get the service.
        LayoutInflater inflater;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // No binding happens once the host activity is gone or finishing.
            if (getActivity() == null || getActivity().isFinishing()) {
                return convertView;
            }
            if (inflater == null) {
                inflater = (LayoutInflater) getActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            AbstractViewHolder vh = null;

            int type = getItemViewType(position);

            final IBasicCPUData item = getItem(position);
            // A new row inflates the layout for its type and stores its holder in the tag. A
            // recycled row reuses the tag, whose holder class matches because the ListView
            // recycles only within a view type.
            if (convertView == null) {
                switch (type) {
                    case 0:
                        convertView = inflater.inflate(R.layout.bdnews_item_three_pics, parent, false);

                        vh = new ThreePicsViewHolder(convertView);
                        convertView.setTag(vh);
                        break;
                    case 2:
                        convertView = inflater.inflate(R.layout.bdnews_item_one_pic, parent, false);

                        vh = new OnePicViewHolder(convertView);
                        convertView.setTag(vh);
                        break;
                    case 1:
                        convertView = inflater.inflate(R.layout.bdnews_item_video_ad, parent, false);

                        vh = new VideoViewHolder(convertView);
                        convertView.setTag(vh);
                        break;
                    default:
                        throw new IllegalStateException("数据与布局不匹配");
                }
            } else {
                switch (type) {
                    case 0:
                        vh = (ThreePicsViewHolder) convertView.getTag();
                        break;
                    case 2:
                        vh = (OnePicViewHolder) convertView.getTag();
                        break;
                    case 1:
                        vh = (VideoViewHolder) convertView.getTag();
                        break;
                    default:
                        throw new IllegalStateException("数据与布局不匹配");
                }
            }
            // Binding, theming and the expose listener are applied on every call, so a recycled
            // row shows only the current item.
            vh.bind(item, position);
            vh.setTheme(Color.WHITE, AppConfig.fontSize);
            // Any item coming into view starts the landing-page poll if no landing activity is
            // captured yet.
            vh.setExposeListener(new AbstractViewHolder.ExposeListener() {

                @Override
                public void onExpose() {
                    // The start-once guard in scheduleActivityCheck makes repeated exposures
                    // harmless.
                    if (activity == null) {
                        scheduleActivityCheck();
                    }
                }

            });

            return convertView;
        }
    };

    /**
     * Sets the static instance, sizes the status bar spacer, loads the animated entry icons and
     * wires the entry clicks. It then starts channel loading, the help-state check, sound
     * preparation and the landing-page poll.
     */
    @Override
    protected void initView(View root) {
        instance = this;
        setImmersive(true);
        TextView placeHolder = findView(R.id.place_holder_tv);
        LinearLayout.LayoutParams placeHolderParams = (LinearLayout.LayoutParams)placeHolder.getLayoutParams();
        // The spacer is as tall as the status bar, so content in immersive mode starts below it.
        placeHolderParams.height = getStatusBarHeight();
        placeHolder.setLayoutParams(placeHolderParams);

        Glide.with(getActivity()).asGif()
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .load(R.drawable.page_sign)
                .into((ImageView) findView(R.id.qiandao));

        Glide.with(getActivity()).asGif()
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .load(R.drawable.icon_lottery)
                .into((ImageView) findView(R.id.lottery));

        Glide.with(getActivity()).asGif()
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .load(R.drawable.red_jb)
                .into((ImageView) findView(R.id.redEnvelope));

        Glide.with(getActivity()).asGif()
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .load(R.drawable.icon_tasks)
                .into((ImageView) findView(R.id.taskCenter));

        Glide.with(getActivity()).asGif()
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .load(R.drawable.icon_tasks)
                .into((ImageView) findView(R.id.taskCenterRight));

        // When AppConfig.profileLoading is false, each of these entries opens WxLoginActivity
        // instead of its own screen.
        findView(R.id.qiandao).setOnClickListener(view -> startActivity(AppConfig.profileLoading ? QianDaoActivity.class : WxLoginActivity.class));
        findView(R.id.redEnvelope).setOnClickListener(view -> startActivity(AppConfig.profileLoading ? XianJinHongBaoActivity.class : WxLoginActivity.class));
        findView(R.id.lottery).setOnClickListener(view -> startActivity(AppConfig.profileLoading ? ZhuanPanActivity.class : WxLoginActivity.class));
        findView(R.id.tixian_entry).setOnClickListener(view -> startActivity(AppConfig.profileLoading ? TiXianActivity.class : WxLoginActivity.class));
        // Flips the menu's visibility and sets the switch icon to match the new state. Tapping the
        // menu area does the same, so tapping outside the grid closes it.
        findView(R.id.menu_switch).setOnClickListener(view -> {
            findView(R.id.menu_content).setVisibility(findView(R.id.menu_content).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

            ((ImageView)findView(R.id.menu_switch)).setImageResource(findView(R.id.menu_content).getVisibility() == View.VISIBLE ? R.drawable.icon_open : R.drawable.icon_close);
        });
        findView(R.id.menu_content).setOnClickListener(view -> {
            findView(R.id.menu_content).setVisibility(findView(R.id.menu_content).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            ((ImageView)findView(R.id.menu_switch)).setImageResource(findView(R.id.menu_content).getVisibility() == View.VISIBLE ? R.drawable.icon_open : R.drawable.icon_close);
        });

        // loadChannels also calls initListView, so the list and ad manager exist before the first
        // feed request.
        loadChannels();
        loadHelpState();
        loadCoinSound();
        scheduleActivityCheck();
    }

    /**
     * Set by the poll when it captures a landing page, and cleared by onExitLp; while true, each
     * timer tick returns early.
     */
    private boolean wasHidden = false;

    /**
     * Static, so every instance of the class shares it. It holds the last server "status": 1 means
     * done for today and blocks new laps, 2 hides the count badge, and -1 is the reset value.
     */
    private static int currentStatus = -1;

    /**
     * Sent as the count when leaving a landing page; cleared only when that report succeeds.
     */
    private int pendingCount = 0;

    /**
     * Null until a landing page has been captured and initFloatView has run.
     */
    public FloatView getFloatView() {
        return floatingView;
    }

    /**
     * First link of the pop-up chain. If registration reward exists, it is claimed directly after
     * a pending login, or the registration dialog is shown; otherwise checkSignState continues,
     * and from there the rolling notice or the red envelope state follows.
     */
    public void checkRegReward() {
        if (AppConfig.dialogShowing) {
            return;
        }
        // AppConfig.dialogShowing serves as a lock shared by every pop-up. A call made while
        // another pop-up holds it does nothing.
        AppConfig.dialogShowing = true;

        new HttpRequest(getActivity(), new HttpCallback() {
            @Override
            public void onFinish() {
                AppConfig.dialogShowing = false;
            }

            @Override
            public void onError(ArrayMap<String, Object> response, Context context) {
                super.onError(response, context);
                AppConfig.dialogShowing = false;
            }

            @Override
            public void onSuccess(ArrayMap<String, Object> response) {
                // has_reg_reward 1 only claims directly when the user went to login from the
                // registration dialog and is now logged in.
                if (parseint(response.get("has_reg_reward")) == 1) {
                    if (wxLoginPending && AppConfig.profileLoading) {
                        requestRegReward();
                    } else {
                        showRegDialog();
                    }
                } else {
                    checkSignState();
                }
            }
        }, "GET").request("https://api.rewards.example/api/v2/reward/reg", null);
    }

    /**
     * Prepares the float on the given landing activity: 48 dp, magnet edges, no dragging until the
     * first-use tip is dismissed. The top margin is read from prefs, or computed and stored the
     * first time. Errors are printed and leave floatingView possibly half set up.
     */
    public void initFloatView(Activity activity) {
        try {
            if (activity.isFinishing()) {
                return;
            }

            floatingView = new FloatView();

            int layoutId = R.layout.view_news_float;

            floatingView.setLayout(layoutId);
            floatingView.setSize(AppHelper.dpToPx(getActivity(), 48));
            floatingView.setMagnetEnabled(true);
            // fetchNewsCoin turns dragging on once "weblook_is_first" is stored.
            floatingView.setDraggable(false);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.RIGHT;

            String floatViewTop = PrefsStore.getInstance(activity).get("news_fview_top");
            // Default top for a 2000 px screen at 3x density: (2000 - 378) / 2 - 81 = 730 px. The
            // value is stored so later starts reuse it until the user drags the float.
            if (AppHelper.isEmptyString(floatViewTop)) {
                // 默认位置
                params.topMargin = (ScreenUtils.getScreenHeight(activity) - AppHelper.dpToPx(getActivity(), 126)) / 2 - AppHelper.dpToPx(getActivity(), 27);

                // save height
                PrefsStore.getInstance(activity).put("news_fview_top", tostring(params.topMargin));
            } else {
                // Holds the last y that onPositionChanged stored.
                params.topMargin = parseint(floatViewTop);
            }

            floatingView.setLayoutParams(params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the float prepared by initFloatView and adds the first-use overlay. If initFloatView
     * failed, the resulting exception is caught and printed, and no float appears.
     */
    public void attachFloatingView(Activity activity) {
        try {
            if (activity.isFinishing()) {
                return;
            }

            LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // get floatLayout
            floatLayout = layoutInflater.inflate(R.layout.float_web, null, false);

            // The overlay goes into the same container the float uses on that activity.
            floatingView.getContainer(activity).addView(floatLayout);

            LinearLayout fg = floatLayout.findViewById(R.id.fg_continue);
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) fg.getLayoutParams();
            // Centers the tip block vertically: on a 2000 px screen at 3x, (2000 - 345) / 2 = 827
            // px.
            params2.topMargin = (ScreenUtils.getScreenHeight(activity) - AppHelper.dpToPx(activity, 115)) / 2;
            fg.setLayoutParams(params2);

            floatLayout.findViewById(R.id.cfont).setOnClickListener(view -> {
                resumeProgress();
            });

            floatLayout.findViewById(R.id.fg_continue).setOnClickListener(view -> {
                resumeProgress();
            });

            floatLayout.findViewById(R.id.ff_font).setOnClickListener(view -> {
                resumeProgress();
            });

            // Only this tap dismisses the tip for good. It stores the first-use flag, so
            // fetchNewsCoin never shows the tip again, and it enables dragging.
            floatLayout.findViewById(R.id.cfrelativeLayout).setOnClickListener(view -> {
                resumeProgress();

                floatLayout.findViewById(R.id.fg_continue).setVisibility(View.GONE);
                floatLayout.findViewById(R.id.cfont).setVisibility(View.GONE);

                // 保存一下
                PrefsStore.getInstance(activity).put("weblook_is_first", "1");

                floatingView.setDraggable(true);
            });

            // Shown before the listener is set and before the root view is read; floatView is only
            // valid after this call.
            floatingView.show();

            // Tapping the float chooses in this order: login when logged out, the video task
            // dialog when adType is not 1, and the news tip dialog otherwise.
            floatingView.setListener(new FloatViewListener() {
                @Override
                public void onClick(FloatingMagnetView magnetView) {
                    if (!AppConfig.profileLoading) {
                        startActivity(WxLoginActivity.class);

                        return;
                    }

                    if (adType != 1) {
                        showVideoDialog();

                        return;
                    }

                    showNewsTipDialog();
                }

                @Override
                public void onPositionChanged(int x, int y) {
                    // Stores the dragged y, so initFloatView uses it as the top margin the next
                    // time.
                    PrefsStore.getInstance(activity).put("news_fview_top", tostring(y));
                }
            });

            // The empty listeners make these children clickable, so taps on them do not reach the
            // float's own click handling.
            floatView = floatingView.getView();

            floatView.findViewById(R.id.finding).setOnClickListener(view -> {
            });

            floatView.findViewById(R.id.clock_ic).setOnClickListener(view -> {
            });

            // 未登录
            floatView.findViewById(R.id.countTime).setOnClickListener(view -> {
                if (!AppConfig.profileLoading) {
                    startActivity(WxLoginActivity.class);
                }
            });

            // When logged out, the countdown slot becomes a login prompt with the countdown
            // background; its click opens login.
            if (!AppConfig.profileLoading) {
                ((TextView)floatView.findViewById(R.id.countTime)).setText("登录领金币");

                floatView.findViewById(R.id.countTime).setVisibility(View.VISIBLE);
                floatView.findViewById(R.id.countTime).setBackgroundColor(0);
                floatView.findViewById(R.id.countTime).setBackgroundResource(R.drawable.boad_condown);
            }

            Glide.with(activity).asGif()
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .load(R.drawable.read_news_f)
                    .into((ImageView) floatView.findViewById(R.id.read_jb));

            Glide.with(activity).asGif()
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .load(R.drawable.tc_flo)
                    .into((ImageView) floatView.findViewById(R.id.finding));

            Glide.with(activity).asGif()
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .load(R.drawable.clock_ic)
                    .into((ImageView) floatView.findViewById(R.id.clock_tip));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // 浮窗状态
    private void updateTopUi(ArrayMap<String, Object> response) {
        // Applies a news coin-state response to the float on the landing activity. It switches
        // between ring mode and red envelope mode, and between the "done today" state and the
        // active state.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Stored so the float's click handler can choose between the news tip and the video
        // dialog.
        adType = parseint(response.get("type"));

        if (parseint(response.get("type")) == 1) {
            activity.findViewById(R.id.read_jb).setVisibility(View.GONE);
            activity.findViewById(R.id.cpv_jinbi).setVisibility(View.VISIBLE);

            activity.findViewById(R.id.clock_tip).setVisibility(View.INVISIBLE);
        } else {
            activity.findViewById(R.id.read_jb).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.cpv_jinbi).setVisibility(View.GONE);

            activity.findViewById(R.id.clock_tip).setVisibility(AppHelper.isEmptyString(PrefsStore.getInstance(activity).get("point_tip_first")) ? View.VISIBLE : View.INVISIBLE);
        }

        // The assignment inside the condition keeps the status for resumeProgress, which refuses
        // to start laps while it is 1.
        if ((currentStatus = parseint(response.get("status"))) == 1) {
            // 明天再领
            activity.findViewById(R.id.hb_count).setVisibility(View.INVISIBLE);
            ((TextView)activity.findViewById(R.id.countTime)).setText("明天再领");
            activity.findViewById(R.id.countTime).setBackgroundColor(0);
            activity.findViewById(R.id.countTime).setBackgroundResource(R.drawable.boad_condown);

            ((ImageView)activity.findViewById(R.id.cpv_jinbi)).setImageResource(R.drawable.gray_clock_ic);
        } else {
            // Lap length and ticket are updated only when present, so a response without them
            // keeps the earlier values.
            if (response.containsKey("time")) {
                progressSeconds = parseint(response.get("time"));
            }

            if (response.containsKey("ticket")) {
                ticket = tostring(response.get("ticket"));
            }

            // Status 2 hides the count; any other active status shows "count/target", for example
            // "2/5".
            if (currentStatus == 2) {
                activity.findViewById(R.id.hb_count).setVisibility(View.INVISIBLE);
            } else {
                setText(activity, R.id.pg_txt, response.get("count") + "/" + response.get("target"));

                activity.findViewById(R.id.hb_count).setVisibility(View.VISIBLE);
            }

            ((TextView)activity.findViewById(R.id.countTime)).setText("");
            activity.findViewById(R.id.countTime).setBackgroundColor(Color.parseColor("#00000000"));
            activity.findViewById(R.id.countTime).setBackgroundResource(0);

            ((ImageView)activity.findViewById(R.id.cpv_jinbi)).setImageResource(R.drawable.news_coin_ic);
        }
    }

    /**
     * Fetches the news coin state for the captured landing page: cap, totals, float mode, tip text
     * and first-use tip. It then arms a new lap by setting canProgress to false. refresh true,
     * used when the page is first captured, starts the lap at once; false, used after a reward,
     * waits for a page event or a tap.
     */
    public void fetchNewsCoin(boolean refresh) {
        if (!AppConfig.profileLoading) {
            return;
        }

        if (activity == null || activity.isFinishing()) {
            return;
        }

        new HttpRequest(activity, new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> response) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }

                // A missing single_num means no cap.
                singleNum = response.containsKey("single_num") ? parseint(response.get("single_num")) : 0;

                todayCoin = tostring(response.get("today_news_coin"));
                todayTotal = tostring(response.get("today_news_total"));

                if (coinDialog != null && coinDialog.isShowing()) {
                    setText(coinDialog.getWindow(), R.id.curr_coin_tv, todayTotal);
                    setText(coinDialog.getWindow(), R.id.jb_num, "+" + todayCoin);
                }

                updateTopUi(response);

                // Arms resumeProgress and cancels any lap that was marked running; the ring is
                // reset to 0 just below.
                canProgress = false;

                if (activity.findViewById(R.id.progress) != null) {
                    CircularProgressView progressView = activity.findViewById(R.id.progress);
                    progressView.setProgress(0);
                }

                if (floatLayout != null) {
                    setText(floatLayout, R.id.ff_font, response.get("tip"));
                }

                // 显示浮窗说明
                if (AppHelper.isEmptyString(PrefsStore.getInstance(activity).get("weblook_is_first"))) {
                    // Until the first-use flag is stored, the tip overlay is shown and dragging
                    // stays off; after that, dragging is on.
                    if (floatLayout != null) {
                        floatLayout.findViewById(R.id.fg_continue).setVisibility(View.VISIBLE);

                        floatLayout.findViewById(R.id.cfont).setVisibility(View.VISIBLE);
                    }

                    if (floatingView != null) {
                        floatingView.setDraggable(false);
                    }
                } else {
                    if (floatingView != null) {
                        floatingView.setDraggable(true);
                    }
                }

                // After a reward this is false, so the new lap waits for a landing page event or a
                // tap on the overlay.
                if (refresh) {
                    resumeProgress();
                }
            }
        }, "GET").request("https://api.rewards.example/api/v2/news/coin", null);
    }

    /**
     * There is only one timer for the life of the fragment, and onDestroy cancels it. Every 500 ms
     * it looks at the foreground activity. The first time an "AppActivity" is found while
     * wasHidden is false and the home tab is shown, it records that activity, then attaches the
     * float view and loads the coin state on that activity's UI thread.
     */
    private void scheduleActivityCheck() {
        // 已经开始了定时检测
        if (activityTimer != null) {
            // Later calls, from item exposure or landing page events, reuse the running timer.
            return;
        }

        // The first check runs 500 ms after scheduling and then every 500 ms until onDestroy
        // cancels it.
        activityTimer = new Timer();

        activityTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Activity current = CustomApplication.getActivity();

                if (current == null) {
                    return;
                }

                String className = current.getLocalClassName();

                // The timer runs on a background thread, so it only reads state and sets flags
                // here. All view work is posted to the UI thread below.
                // A landing page opened from another tab (the Baidu short videos) is not this tab's.
                if (!className.contains("AppActivity") || wasHidden || isHidden()) {
                    return;
                }

                // Set on the timer thread before the UI work is posted, so the next tick, 500 ms
                // later, cannot capture the same activity again while that work is still queued.
                wasHidden = true;

                // Every float method reads this field, so it must be set before the posted UI work
                // runs.
                activity = current;

                // The float is created and attached on the landing activity's UI thread, and
                // initFloatView must come first. Fetching with refresh true then starts the first
                // lap.
                current.runOnUiThread(() -> {
                    // 添加进度条与倒计时
                    initFloatView(current);
                    attachFloatingView(current);

                    fetchNewsCoin(true);
                });
            }
        }, 500, 500);
    }

        /**
         * With a profile, shows the balance from AppConfig.memberProfile and the points from
         * userInfo. Without one, clears those fields and hides every reward entry: its animation
         * is stopped, its key removed and its click listener emptied.
         */
        @Override
    protected void setProFile(ArrayMap<String, Object> userInfo) {
        try {
            if (userInfo != null) {
                setText(R.id.curr_acc_tv, "≈" + AppConfig.memberProfile.get("balance") + "元");
                // Points of 1,000,000 or more are shown in units of ten thousand. For example,
                // 1,234,567 / 10000 = 123, shown as "123万+"; smaller values appear unchanged.
                setText(R.id.reward_r_tag, parseint(userInfo.get("point")) >= 1000000 ? parseint(userInfo.get("point")) / 10000 + "万+" : tostring(userInfo.get("point")));
            } else {
                setText(R.id.curr_acc_tv, "");
                setText(R.id.reward_r_tag, "-");

                // 隐藏红包倒计时
                findView(R.id.redEnvelopeCountdown).setVisibility(View.INVISIBLE);

                // 隐藏动画区域
                RelativeLayout leftRain = findView(R.id.leftRain);

                // 移除动画状态
                if (blinkAnimations.containsKey("qipao_hongbao_float")) {
                    // Removing the key lets loadFloatingEntries start the animation again when the
                    // entry comes back.
                    leftRain.setAnimation(null);

                    blinkAnimations.remove("qipao_hongbao_float");
                }

                leftRain.setOnClickListener(view -> {});
                leftRain.setVisibility(View.INVISIBLE);

                RelativeLayout rightRain = findView(R.id.rightRain);

                // 移除动画状态
                if (blinkAnimations.containsKey("qipao_hongbao_float_two")) {
                    rightRain.setAnimation(null);

                    blinkAnimations.remove("qipao_hongbao_float_two");
                }

                rightRain.setOnClickListener(view -> {});
                rightRain.setVisibility(View.INVISIBLE);

                ImageView fgRain = findView(R.id.fgRain);

                // 移除动画状态
                if (blinkAnimations.containsKey("max_jinbi")) {
                    fgRain.setAnimation(null);

                    blinkAnimations.remove("max_jinbi");
                }

                fgRain.setOnClickListener(view -> {});
                fgRain.setVisibility(View.INVISIBLE);

                findView(R.id.hintLayout).setOnClickListener(view -> {});
                findView(R.id.hintLayout).setVisibility(View.INVISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // 领金币
    private void playCoinAnimation() {
        // Plays the coin fly-up animation on the landing activity; requestNewsCoin hides the view
        // again after 2 s.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        View coin = activity.findViewById(R.id.fly);

        Animation coinAnim = AnimationUtils.loadAnimation(activity, R.anim.coin_anim);

        // Clearing first restarts the animation even if an earlier one is still running.
        coin.clearAnimation();
        coin.startAnimation(coinAnim);

        coin.setVisibility(View.VISIBLE);
    }

    /**
     * Starts one progress lap when every condition holds. The user must be logged in, the lap must
     * be armed (canProgress false), the status must not be "done today", the cap must not be
     * reached, and the landing activity and its ring must exist.
     */
    private void resumeProgress() {
        // 在未达标的情况下恢复进度条
        if (!AppConfig.profileLoading || canProgress || currentStatus == 1) {
            return;
        }

        // With singleNum 3 and 3 rewards in this session, laps stay stopped until a "jump" event
        // resets the count.
        if (singleNum > 0 && newsReadCount >= singleNum) {
            return;
        }

        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Guards against a landing activity whose float has not been attached.
        if (activity.findViewById(R.id.progress) == null) {
            return;
        }

        // Marks the lap as running, so further scroll and click events are ignored until it is
        // armed again.
        canProgress = true;

        CircularProgressView progressView = activity.findViewById(R.id.progress);
        progressView.setProgress(0);
        // The ring fills 0 to 100 over progressSeconds * 1000 ms; with "time" 30 that is 30000 ms.
        progressView.start(100, progressSeconds * 1000, new CircularProgressView.OnProgressEndListener() {
            @Override
            public void onProgressEnd() {
                // 防止奖励重复触发
                if (rewardPending) {
                    return;
                }

                // Set before the request, so a repeated end event cannot send a second claim.
                rewardPending = true;

                // Checks the fragment's host activity, not the landing page; requestNewsCoin
                // checks the landing page itself.
                if (!getActivity().isFinishing()) {
                    requestNewsCoin();
                }
            }
        });
    }

    /**
     * Claims one lap's reward with the current ticket. On success it updates the totals, shows
     * "金币+N" with sound and animation, and after a 2 s pause refreshes the float. Failure clears
     * the flags and fetches the state again, which re-arms a lap without starting it.
     */
    private void requestNewsCoin() {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // onFinish and onError both clear the flags and call fetchNewsCoin(false), so after any
        // outcome a new ticket and lap length are loaded.
        new HttpRequest(activity, new HttpCallback() {
            @Override
            public void onFinish() {
                rewardPending = false;

                canProgress = false;

                fetchNewsCoin(false);
            }

            @Override
            public void onError(ArrayMap<String, Object> response, Context context) {
                super.onError(response, context);

                rewardPending = false;

                canProgress = false;

                fetchNewsCoin(false);
            }

            @Override
            public void onSuccess(ArrayMap<String, Object> response) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }

                // Counted only on success, so failed claims do not use up the session cap.
                newsReadCount++;

                rewardPending = false;

                todayCoin = tostring(response.get("today_news_coin"));
                todayTotal = tostring(response.get("today_news_total"));

                if (coinDialog != null && coinDialog.isShowing()) {
                    setText(coinDialog.getWindow(), R.id.curr_coin_tv, todayTotal);
                    setText(coinDialog.getWindow(), R.id.jb_num, "+" + todayCoin);
                }

                setText(activity, R.id.fly, "金币+" + response.get("reward"));

                // A sound still playing from an earlier reward is not restarted.
                if (!coinSound.isPlaying()) {
                    coinSound.start();
                }

                playCoinAnimation();

                // Used only as a 2 s delay; onTick is empty and all the work is in onFinish.
                new CountDownTimer(2000, 1000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }

                        activity.findViewById(R.id.fly).setVisibility(View.INVISIBLE);

                        // The reward response updates the float's mode, status, time and ticket,
                        // just as a coin-state fetch does.
                        updateTopUi(response);

                        canProgress = false;

                        CircularProgressView progressView = activity.findViewById(R.id.progress);
                        progressView.setProgress(0);

                        // Shows the cap-reached badges only while the day is not finished; a
                        // "jump" event hides "finding" again.
                        if (currentStatus != 1 && singleNum > 0 && newsReadCount >= singleNum) {
                            activity.findViewById(R.id.finding).setVisibility(View.VISIBLE);

                            activity.findViewById(R.id.clock_ic).setVisibility(View.VISIBLE);
                        }
                    }
                }.start();
            }
        }, "GET").request("https://api.rewards.example/api/v2/news/coin?ticket=" + ticket, null);
    }

    /**
     * Claims the red envelope rain reward directly (no ad). It shows the result dialog and then
     * closes the rain dialog that asked for it.
     */
    final void requestRewardRain(AlertDialog dialog) {
        new HttpRequest(getActivity(), new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> response) {
                // red_e_time, in seconds, feeds the countdown to the next rain shown in the result
                // dialog.
                showRewardDialog(parseint(response.get("coin")), parseint(response.get("coin_original")), parseint(response.get("coupon")), parseint(response.get("red_e_time")));

                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }).request("https://api.rewards.example/api/v2/reward/rain", null);
    }

    /**
     * Shows the rain reward result: the coin amount, with the original value struck through when
     * they differ, the coupon amount, the refreshed balance and a countdown to the next rain.
     * Confirming releases the pop-up lock and reloads the red envelope state.
     */
    private void showRewardDialog(int count, int originalCount, int couponCount, int second) {
        try {
            if (getActivity().isFinishing()) {
                return;
            }

            // Only one rain countdown exists at a time; a new dialog replaces the earlier timer.
            if (rainTimer != null) {
                rainTimer.cancel();

                rainTimer = null;
            }

            AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();

            Window window = dialog.getWindow();
            dialog.show();
            window.setContentView(R.layout.dialog_reward);

            dialog.setCancelable(false);

            // REWARD
            if (count > 0 || originalCount > 0) {
                // 原值
                if (count != originalCount) {
                    // Example: count 200 with originalCount 100 shows "+100" struck through next
                    // to "+200"; equal values show only "+200".
                    setText(window, R.id.reward_c, "+" + originalCount);

                    window.findViewById(R.id.reward_c).setVisibility(View.VISIBLE);

                    // 添加划线
                    window.findViewById(R.id.reward_c_line).setVisibility(View.VISIBLE);
                }

                setText(window, R.id.reward_r, "+" + count);

                window.findViewById(R.id.reward_r_tag).setVisibility(View.VISIBLE);
            }

            // COUPON
            if (couponCount > 0) {
                // Coupon lines appear only for positive counts; a zero count leaves them hidden.
                setText(window, R.id.redN, "+" + couponCount);

                window.findViewById(R.id.redT).setVisibility(View.VISIBLE);
            }

            // 确认
            window.findViewById(R.id.dismiss).setOnClickListener(view -> {
                if (rainTimer != null){
                    rainTimer.cancel();

                    rainTimer = null;
                }

                dialog.dismiss();

                // Clearing redEnvelopeShown lets the next available envelope pop up automatically;
                // the state reload below then starts the next countdown.
                AppConfig.redEnvelopeShown = false;

                AppConfig.dialogShowing = false;

                loadRedEnvelopeState();
            });

            // 更新用户资产信息
            UpdateChecker userInfo = new UpdateChecker(getActivity(), new HttpCallback() {
                @Override
                public void onSuccess(ArrayMap<String, Object> response) {
                    // update userInfo
                    setProFile(response);

                    // 格式: 金币≈余额元
                    setText(window, R.id.redA , response.get("point") + "≈" + response.get("balance") + "元");
                }
            });

            // The refreshed profile updates the fragment header through setProFile and fills the
            // dialog's "points≈balance元" line.
            userInfo.update();

            //定时器
            rainTimer = new CountDownTimer(second * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // onTick reports slightly less than a whole number of seconds left, so 1000 ms
                    // is added before formatting; the 1000L factor above makes the timer length a
                    // long product.
                    setText(window, R.id.time, AppHelper.formatDuration((int) (millisUntilFinished + 1000)));
                }

                @Override
                public void onFinish() {
                    if (rainTimer != null) {
                        rainTimer.cancel();

                        rainTimer = null;
                    }
                }
            }.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the registration reward amount in yuan. One button releases the pop-up lock and opens
     * withdrawal; the other continues the chain with the sign-in check, which takes the lock
     * again.
     */
    private void showWithdrawDialog(String reward, String message) {
        try {
            if (getActivity().isFinishing()) {
                return;
            }

            AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();

            Window window = dialog.getWindow();
            dialog.show();
            window.setContentView(R.layout.dialog_reg_reward);

            dialog.setCancelable(false);

            setText(window, R.id.reward_r, reward);
            setText(window, R.id.noticeT, message);
            window.findViewById(R.id.noticeT).setVisibility(View.VISIBLE);
            setText(window, R.id.rewardr_tag, "元");

            // This path ends the chain here, so the lock must be released before leaving.
            window.findViewById(R.id.goSignIn).setOnClickListener(view -> {
                dialog.dismiss();

                AppConfig.dialogShowing = false;

                startActivity(TiXianActivity.class);
            });

            // The lock is not released here, because checkSignState sets it again at once.
            window.findViewById(R.id.dismiss).setOnClickListener(view -> {
                dialog.dismiss();

                checkSignState();
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Offers the red envelope rain. When watching is true, an ad task with type 3 is loaded first,
     * passing whether loadAdTime equals 1. Otherwise the reward is claimed at once. Closing posts
     * close=1 to the rain endpoint.
     */
    private void showRainDialog(boolean watching, String tipText, int loadAdTime) {
        try {
            if (getActivity().isFinishing()) {
                return;
            }

            AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();

            Window window = dialog.getWindow();
            dialog.show();
            window.setContentView(R.layout.dialog_rain);

            dialog.setCancelable(false);

            setText(window, R.id.noticeT, tipText);
            window.findViewById(R.id.noticeT).setVisibility(View.VISIBLE);
            ((ImageView)window.findViewById(R.id.rain_dialog_img)).setImageResource(R.drawable.open_ic_jb_rain);

            window.findViewById(R.id.startWatch).setOnClickListener(view -> {
                // The listener receives this dialog, so it can be dismissed once the ad flow ends.
                if (watching) {
                    TaskManager.getInstance().loadWithTicket(getActivity(), 3, "", new HomeSdkPrimaryDialogListener(HomeSdkFragment.this, dialog), loadAdTime == 1);
                } else {
                    requestRewardRain(dialog);
                }
            });

            window.findViewById(R.id.dismiss).setOnClickListener(view -> {
                // 忽略本次奖励
                HttpRequest request = new HttpRequest(getActivity(), new HomeSdkDismissCallback(HomeSdkFragment.this, dialog));

                // close=1 tells the server the reward was skipped; the callback gets the dialog so
                // it can close it.
                request.request("https://api.rewards.example/api/v2/reward/rain", "close=1");
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Built on the landing activity, because it opens from the float there when adType is not 1.
     * Its button loads ad task 6 and passes the dialog to the listener.
     */
    private void showVideoDialog() {
        try {
            if (activity == null || activity.isFinishing()) {
                return;
            }

            // Uses the landing page as its context, not the fragment's host activity.
            AlertDialog dialog = new AlertDialog.Builder(activity).create();

            Window window = dialog.getWindow();
            dialog.show();
            window.setContentView(R.layout.dialog_rain);

            dialog.setCancelable(false);

            ((ImageView)window.findViewById(R.id.rain_dialog_img)).setImageResource(R.drawable.task_sperd);

            // TASK
            window.findViewById(R.id.startWatch).setOnClickListener(view -> {
                // Cancelling closes the dialog without touching the pop-up lock, because this
                // dialog never takes it.
                TaskManager.getInstance().load(activity, 6, "", new HomeSdkSecondaryDialogListener(HomeSdkFragment.this, dialog));
            });

            window.findViewById(R.id.dismiss).setOnClickListener(view -> {
                dialog.dismiss();
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Offers a bubble reward behind ad task 23 and takes the pop-up lock. type (1 or 2) travels
     * with the listener, so requestBubbleReward can pick the right endpoint.
     */
    private void showBubbleDialog(int type) {
        try {
            if (getActivity().isFinishing()) {
                return;
            }

            // Taken before showing, so the chain started by checkRegReward stays out while this
            // dialog is open; cancelling releases it.
            AppConfig.dialogShowing = true;

            AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();

            Window window = dialog.getWindow();
            dialog.show();
            window.setContentView(R.layout.dialog_rain);

            dialog.setCancelable(false);

            ((ImageView)window.findViewById(R.id.rain_dialog_img)).setImageResource(R.drawable.task_bubble_watch);

            window.findViewById(R.id.startWatch).setOnClickListener(view -> {
                TaskManager.getInstance().load(getActivity(), 23, "", new SdkDialogActionListener(HomeSdkFragment.this, dialog, type));
            });

            window.findViewById(R.id.dismiss).setOnClickListener(view -> {
                AppConfig.dialogShowing = false;

                dialog.dismiss();
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Three independent requests control the big coin entry and the two bubble entries. Each one
     * is shown, animated and clickable only when status is 1 and interval is 0; otherwise its
     * animation stops, its click does nothing and it is hidden. They run on every resume while
     * logged in.
     */
    private void loadFloatingEntries() {
        new HttpRequest(getActivity(), new SdkBigCoinRewardCallback(this) {
            @Override
            public void onSuccess(ArrayMap<String, Object> response) {
                ImageView fgRain = findView(R.id.fgRain);

                // interval 0 together with status 1 is the only state that shows the entry.
                if (parseint(response.get("status")) == 1 &&
                        parseint(response.get("interval")) == 0) {

                    // The key check stops repeated resumes from restarting an animation already
                    // running.
                    if (!blinkAnimations.containsKey("max_jinbi")) {
                        startBlinkAnimation(fgRain, "max_jinbi", 400);
                    }

                    // A tap is ignored while another pop-up holds the lock; otherwise it takes the
                    // lock before loading ad task 17.
                    fgRain.setOnClickListener(view -> {
                        if (AppConfig.dialogShowing) {
                            return;
                        }

                        AppConfig.dialogShowing = true;

                        TaskManager.getInstance().load(getActivity(), 17, "", new SdkDialogNavListener(this));
                    });

                    fgRain.setVisibility(View.VISIBLE);
                } else {
                    // 移除动画状态
                    if (blinkAnimations.containsKey("max_jinbi")) {
                        // Both the view's animation and its key must go, or the entry would not
                        // animate when it comes back.
                        fgRain.setAnimation(null);

                        blinkAnimations.remove("max_jinbi");
                    }

                    fgRain.setOnClickListener(view -> {
                    });

                    fgRain.setVisibility(View.INVISIBLE);
                }
            }
        }, "GET").request("https://api.rewards.example/api/v2/reward/coin/big", null);

        new HttpRequest(getActivity(), new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> response) {
                RelativeLayout leftRain = findView(R.id.leftRain);

                // The same show-or-hide rule as the big coin entry, applied to the first bubble.
                if (parseint(response.get("status")) == 1 &&
                        parseint(response.get("interval")) == 0) {

                    if (!blinkAnimations.containsKey("qipao_hongbao_float")) {
                        startBlinkAnimation(leftRain, "qipao_hongbao_float", 400);
                    }

                    // 气泡1
                    leftRain.setOnClickListener(view -> {
                        showBubbleDialog(1);
                    });

                    leftRain.setVisibility(View.VISIBLE);
                } else {
                    // 移除动画状态
                    if (blinkAnimations.containsKey("qipao_hongbao_float")) {
                        leftRain.setAnimation(null);

                        blinkAnimations.remove("qipao_hongbao_float");
                    }

                    leftRain.setOnClickListener(view -> {
                    });

                    leftRain.setVisibility(View.INVISIBLE);
                }
            }
        }, "GET").request("https://api.rewards.example/api/v2/reward/bubble", null);

        new HttpRequest(getActivity(), new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> response) {
                RelativeLayout rightRain = findView(R.id.rightRain);

                if (parseint(response.get("status")) == 1 &&
                        parseint(response.get("interval")) == 0) {

                    if (!blinkAnimations.containsKey("qipao_hongbao_float_two")) {
                        // The second bubble swings over 350 ms instead of 400 ms, so the two
                        // bubbles drift out of step.
                        startBlinkAnimation(rightRain, "qipao_hongbao_float_two", 350);
                    }

                    // 气泡2
                    rightRain.setOnClickListener(view -> {
                        showBubbleDialog(2);
                    });

                    rightRain.setVisibility(View.VISIBLE);
                } else {
                    // 移除动画状态
                    if (blinkAnimations.containsKey("qipao_hongbao_float_two")) {
                        rightRain.setAnimation(null);

                        blinkAnimations.remove("qipao_hongbao_float_two");
                    }

                    rightRain.setOnClickListener(view -> {
                    });

                    rightRain.setVisibility(View.INVISIBLE);
                }
            }
        }, "GET").request("https://api.rewards.example/api/v2/reward/bubble2", null);
    }

    /**
     * Refreshes the tab each time it comes back: header, user data, the pop-up chain, the reward
     * entries when logged in, and the video task hint.
     */
    @Override
    public void onResume() {
        super.onResume();

        paused = false;

        // A login that was started from the registration dialog but not finished is dropped, so
        // the dialog shows again instead of claiming directly.
        if (wxLoginPending && !AppConfig.profileLoading) {
            wxLoginPending = false;
        }

        // Runs before the chain, so a logged-out profile hides the entries before any request
        // returns.
        setProFile(AppConfig.memberProfile);

        updateuser();

        //检查注册是否有钱拿
        checkRegReward();

        // Logged-out users get no entry requests; setProFile has already hidden those entries.
        if (AppConfig.profileLoading) {
            loadFloatingEntries();
        }

        // Returns early by itself when logged out.
        loadVideoDownState();
    }
    /**
     * Only marks the state; loadRedEnvelopeState reads it to hold the auto pop-up while the
     * fragment is not in front.
     */
    @Override
    public void onPause() {
        super.onPause();

        paused = true;
    }

    /**
     * Claims bubble reward 1 or 2 (type 1 selects the first endpoint, any other value the second).
     * It closes the asking dialog and shows the shared reward dialog.
     */
    final void requestBubbleReward(AlertDialog dialog, int type) {
        new HttpRequest(getActivity(), new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> response) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                // 任务完成金币奖励
                RewardDialog.getInstance().showRewardDialog(getActivity(), 0, parseint(response.get("coin")), 0f, parseint(response.get("coupon")), "", "", new RewardDialog.RewardDialogListener() {
                    @Override
                    public void onAction() {
                        // Confirming re-runs the whole resume refresh, so entries and the chain
                        // update at once.
                        onResume();
                    }
                });
            }
        }).request("https://api.rewards.example/api/v2/reward/" + (type == 1 ? "bubble" : "bubble2"), null);
    }

    /**
     * Claims the big coin reward after ad task 17; onFinish and onError release the lock taken by
     * the entry's click.
     */
    final void requestCoinBig() {
        new HttpRequest(getActivity(), new HttpCallback() {
            @Override
            public void onFinish() {
                AppConfig.dialogShowing = false;
            }

            @Override
            public void onError(ArrayMap<String, Object> response, Context context) {
                super.onError(response, context);

                AppConfig.dialogShowing = false;
            }

            @Override
            public void onSuccess(ArrayMap<String, Object> response) {
                // 金币奖励
                RewardDialog.getInstance().showRewardDialog(getActivity(), 0, parseint(response.get("coin")), 0f, 0, "", "", new RewardDialog.RewardDialogListener() {
                    @Override
                    public void onAction() {
                        onResume();
                    }
                });
            }
        }).request("https://api.rewards.example/api/v2/reward/coin/big", null);
    }


    /**
     * Takes the pop-up lock and asks for the sign-in state. State 1 (not signed) shows the rolling
     * notice, which keeps the lock. Any other state releases it and moves on to the red envelope
     * state.
     */
    private void checkSignState() {
        // Set before the request, so a parallel checkRegReward cannot start a second chain while
        // this one is in flight.
        AppConfig.dialogShowing = true;

        new HttpRequest(getActivity(), new HttpCallback() {
            @Override
            public void onFinish() {
                AppConfig.dialogShowing = false;
            }

            @Override
            public void onError(ArrayMap<String, Object> response, Context context) {
                super.onError(response, context);

                AppConfig.dialogShowing = false;
            }

            @Override
            public void onSuccess(ArrayMap<String, Object> response) {
                // The notice list is cast without checking, so the server must send a list of maps
                // under "list".
                if (parseint(response.get("state")) == 1) {
                    // 未签到
                    showRollingNotice((List<ArrayMap<String, Object>>)response.get("list"));
                } else {
                    AppConfig.dialogShowing = false;

                    // 领取红包倒计时
                    loadRedEnvelopeState();
                }
            }
        }, "GET").request("https://api.rewards.example/api/v2/reward/sign/state", null);
    }

    /**
     * Claims the registration reward, shows the amount in the withdrawal dialog and refreshes the
     * user data; onFinish and onError release the lock.
     */
    private void requestRegReward() {
        new HttpRequest(getActivity(), new HttpCallback() {
            @Override
            public void onFinish() {
                AppConfig.dialogShowing = false;
            }

            @Override
            public void onError(ArrayMap<String, Object> response, Context context) {
                super.onError(response, context);

                AppConfig.dialogShowing = false;
            }

            @Override
            public void onSuccess(ArrayMap<String, Object> response) {
                showWithdrawDialog(tostring(response.get("coin")), tostring(response.get("message")));

                // 刷新提现信息
                updateuser();
            }
        }).request("https://api.rewards.example/api/v2/reward/reg", null);
    }

    /**
     * is_show 1 reloads and shows the red envelope entry. Any other value clears the image through
     * Glide and removes the entry from the layout.
     */
    private void loadHelpState() {
        new HttpRequest(getActivity(), new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> response) {
                if (parseint(response.get("is_show")) == 1) {
                    Glide.with(getActivity()).asGif()
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                            .load(R.drawable.red_jb)
                            .into((ImageView) findView(R.id.redEnvelope));

                    findView(R.id.redEnvelope).setVisibility(View.VISIBLE);
                } else {
                    // hide with clear
                    Glide.with(getActivity()).load(0).into((ImageView) findView(R.id.redEnvelope));

                    findView(R.id.redEnvelope).setVisibility(View.GONE);
                }
            }
        }, "GET").request("https://api.rewards.example/api/v2/help/state", null);
    }

    /**
     * Loads the video task hint when logged in. st 0 opens the task tab with the given id; 1 shows
     * a cooldown countdown that reloads when it ends; 2 says "tomorrow"; any other value hides the
     * hint.
     */
    private void loadVideoDownState() {
        if (!AppConfig.profileLoading) {
            return;
        }

        new HttpRequest(getActivity(), new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> response) {
                // The id is captured by the click listener below and passed to the task tab.
                int taskId = parseint(response.get("id"));
                int stateValue = parseint(response.get("st"));

                RelativeLayout rLayout = findView(R.id.hintLayout);

                setText(R.id.hintText, response.get("text"));

                // Each reload cancels the earlier countdown, so a cooldown started by an earlier
                // call cannot fire a second reload.
                if (hintTimer != null) {
                    hintTimer.cancel();

                    hintTimer = null;
                }

                ImageView backFlash = findView(R.id.flashIcon);

                RequestOptions opts = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

                // States 0 and 1 use the same icon; state 2 uses the red one.
                if (stateValue == 0) {
                    Glide.with(getActivity()).asGif()
                            .apply(opts)
                            .load(R.drawable.icon_flash)
                            .into(backFlash);

                    // Each branch replaces the click listener, so a tap always follows the latest
                    // state.
                    rLayout.setOnClickListener(view -> {
                        MainActivity.openTaskTab(taskId);
                    });

                    rLayout.setVisibility(View.VISIBLE);
                } else if (stateValue == 1) {
                    Glide.with(getActivity()).asGif()
                            .apply(opts)
                            .load(R.drawable.icon_flash)
                            .into(backFlash);

                    // Cooldown in seconds: for example, 90 gives a 90000 ms timer that counts down
                    // in the hint text.
                    int leftTime = parseint(response.get("time"));

                    rLayout.setOnClickListener(view -> {
                        AppHelper.showToast(getActivity(), "倒计时结束再领");
                    });

                    rLayout.setVisibility(View.VISIBLE);

                    // 显示倒计时
                    hintTimer = new CountDownTimer(leftTime * 1000L, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            setText(R.id.hintText, AppHelper.formatDuration((int)(millisUntilFinished + 1000)));
                        }

                        // When the cooldown ends, the state is fetched again, which normally moves
                        // the hint to st 0.
                        @Override
                        public void onFinish() {
                            // 重新加载任务状态
                            loadVideoDownState();
                        }
                    }.start();
                } else if (stateValue == 2) {
                    Glide.with(getActivity()).asGif()
                            .apply(opts)
                            .load(R.drawable.icon_flash_red)
                            .into(backFlash);

                    rLayout.setOnClickListener(view -> {
                        AppHelper.showToast(getActivity(), "明天再领");
                    });

                    rLayout.setVisibility(View.VISIBLE);
                } else {
                    // Unknown states get an empty listener as well as being hidden.
                    rLayout.setOnClickListener(view -> {
                    });

                    rLayout.setVisibility(View.INVISIBLE);
                }
            }
        }, "GET").request("https://api.rewards.example/api/v3/videodown/state", null);
    }

    /**
     * Registration reward prompt. Logged in, it claims the reward; logged out, it records the
     * pending login, opens login and releases the lock. Closing continues the chain with the
     * sign-in check.
     */
    private void showRegDialog() {
        try {
            if (getActivity().isFinishing()) {
                return;
            }

            AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();

            Window window = dialog.getWindow();
            dialog.show();
            window.setContentView(R.layout.dialog_rain);

            dialog.setCancelable(false);

            ((ImageView)window.findViewById(R.id.rain_dialog_img)).setImageResource(AppConfig.profileLoading ? R.drawable.unsign_success_ic : R.drawable.open_ic_jb_sign);

            window.findViewById(R.id.startWatch).setOnClickListener(view -> {
                // The lock stays held here, because requestRegReward releases it when its request
                // finishes.
                if (AppConfig.profileLoading) {
                    requestRegReward();

                    dialog.dismiss();
                } else {
                    // With this flag set, the next checkRegReward after login claims the reward
                    // directly.
                    wxLoginPending = true;

                    startActivity(WxLoginActivity.class);

                    dialog.dismiss();

                    AppConfig.dialogShowing = false;
                }
            });

            window.findViewById(R.id.dismiss).setOnClickListener(view -> {
                dialog.dismiss();

                checkSignState();
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Creates the list and ad manager, then fetches the channels. In the success callback it
     * requests the first feed page and builds each channel twice: in the horizontal tab strip and
     * in a four-column grid menu.
     */
    private void loadChannels() {
        // Must come before the request, because the success callback calls requestAd, which needs
        // the manager.
        initListView();

        new HttpRequest(getActivity(), new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> response) {
                // Uses "result" when that key is present and falls back to "list".
                channelList = response.containsKey("result") ? (List<ArrayMap<String, Object>>) response.get("result") : (List<ArrayMap<String, Object>>) response.get("list");

                // Sent before the tabs are built; selectedChannel, 0 at first, already indexes the
                // new list.
                requestAd(page);
                LinearLayout layout = findView(R.id.channels_layout);
                layout.removeAllViews();

                LinearLayout channelsTempLayout = findView(R.id.channels_temp_layout);
                channelsTempLayout.removeAllViews();

                // 列表获取
                int x = 0;
                // Width of the default display in pixels, used to share the grid row among four
                // columns.
                int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
                // On a 1080 px screen at 3x density: (1080 - 180) / 4 = 225 px per column.
                int columnWidth = (width - AppHelper.dpToPx(HomeSdkFragment.this.getActivity(), 60)) / 4;

                // Each pass adds one tab to the strip and one cell to the grid; grid cells start a
                // new row at every multiple of 4.
                for (int i = 0; i < channelList.size(); i++) {
                    View element = View.inflate(getActivity(), R.layout.item_channel, null);

                    TextView nameTv = element.findViewById(R.id.text);
                    nameTv.setText(tostring(channelList.get(i).get("title")));
                    nameTv.setTextSize(i == selectedChannel ? 20 : 16);
                    nameTv.setTextColor(Color.parseColor(i == selectedChannel ? "#323232" : "#848484"));

                    setText(element, R.id.channel_name, tostring(channelList.get(i).get("title")));
                    element.findViewById(R.id.channel_name).setVisibility(i == selectedChannel ? View.VISIBLE : View.INVISIBLE);

                    // The index tag lets the grid cell and the deselect code find this tab again.
                    element.setTag(i);
                    // Deselects the old channel in both views, selects the tapped one, then loads
                    // page 1. onAdLoaded clears the list for page 1.
                    element.setOnClickListener(view -> {
                        // 取消
                        layout.findViewWithTag(selectedChannel).findViewById(R.id.channel_name).setVisibility(View.INVISIBLE);

                        ((TextView)layout.findViewWithTag(selectedChannel).findViewById(R.id.text)).setTextSize(16);
                        ((TextView)layout.findViewWithTag(selectedChannel).findViewById(R.id.text)).setTextColor(Color.parseColor("#848484"));

                        channelsTempLayout.findViewWithTag(selectedChannel).setBackgroundResource(R.drawable.shape_channel);
                        ((TextView)channelsTempLayout.findViewWithTag(selectedChannel)).setTextColor(Color.parseColor("#313538"));

                        // 切换
                        selectedChannel = parseint(view.getTag());

                        // 选中
                        view.findViewById(R.id.channel_name).setVisibility(View.VISIBLE);

                        ((TextView)view.findViewById(R.id.text)).setTextSize(20);
                        ((TextView)view.findViewById(R.id.text)).setTextColor(Color.parseColor("#323232"));

                        // Runs after selectedChannel has changed, so this lookup finds the new
                        // channel's grid cell.
                        channelsTempLayout.findViewWithTag(selectedChannel).setBackgroundResource(R.drawable.shape_channel_c);
                        ((TextView)channelsTempLayout.findViewWithTag(selectedChannel)).setTextColor(Color.parseColor("#ffffff"));

                        // Reset to 1 so onAdLoaded replaces the list rather than appending to it.
                        page = 1;
                        requestAd(page);
                    });

                    layout.addView(element);

                    // 频道列表
                    LinearLayout linearLayout;

                    // Rows are tagged "layout0", "layout1" and so on. For i = 5, 5 % 4 is 1, so it
                    // reuses "layout1", the row created at i = 4, when x became 2.
                    if (i % 4 != 0) {
                        linearLayout = (LinearLayout)channelsTempLayout.findViewWithTag("layout" + (x - 1));
                    } else {
                        linearLayout = new LinearLayout(getActivity());
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        // The tag is read before x is incremented, so the row just added is always
                        // "layout" + (x - 1) for the next three cells.
                        linearLayout.setTag("layout" + x++);
                        channelsTempLayout.addView(linearLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }

                    TextView tv = new TextView(getActivity());
                    tv.setText(tostring(channelList.get(i).get("title")));
                    tv.setTextSize(14);
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tv.setTextColor(Color.parseColor(i == selectedChannel? "#ffffff" : "#313538"));
                    tv.setBackgroundResource(i == selectedChannel ? R.drawable.shape_channel_c : R.drawable.shape_channel);
                    tv.setGravity(Gravity.CENTER);

                    tv.setTag(i);

                    // Scrolls the tab strip so the chosen tab is visible, clicks that tab to
                    // switch channel, then closes the grid menu.
                    tv.setOnClickListener(view -> {
                        View newsTab = layout.findViewWithTag(view.getTag());

                        HorizontalScrollView scroller = findView(R.id.channels_scroll_view);

                        // Past the right edge, it scrolls by the overflow plus one tab width. With
                        // width 1000, scrollX 0, tab right 1150 and tab width 200, that is 150 +
                        // 200 = 350.
                        if (scroller.getWidth() + scroller.getScrollX() < newsTab.getRight()) {
                            scroller.smoothScrollBy(newsTab.getRight() - (scroller.getWidth() + scroller.getScrollX()) + newsTab.getWidth(), 0);
                        }

                        // Before the left edge, it scrolls back past the tab by one width. With
                        // scrollX 500, tab left 300 and width 200, that is 300 - 500 - 200 = -400.
                        if (scroller.getScrollX() > newsTab.getLeft()) {
                            scroller.smoothScrollBy(newsTab.getLeft() - scroller.getScrollX() - newsTab.getWidth(), 0);
                        }

                        // 滑动并选中
                        layout.findViewWithTag(view.getTag()).performClick();

                        // 收起布局
                        findView(R.id.menu_content).setVisibility(View.GONE);
                    });

                    // add to temp_layout
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(columnWidth, AppHelper.dpToPx(HomeSdkFragment.this.getActivity(), 43));
                    // These 6 dp margins come on top of the computed column width for each cell.
                    params.leftMargin = AppHelper.dpToPx(HomeSdkFragment.this.getActivity(), 6);
                    params.rightMargin = AppHelper.dpToPx(HomeSdkFragment.this.getActivity(), 6);
                    params.topMargin = AppHelper.dpToPx(HomeSdkFragment.this.getActivity(), 6);
                    params.bottomMargin = AppHelper.dpToPx(HomeSdkFragment.this.getActivity(), 6);

                    linearLayout.addView(tv, params);
                }
            }
        }, "GET").request("https://api.rewards.example/api/v2/news/channels/android?catid=2", null);
    }

    /**
     * Shows sign-in notes in a rolling text view and keeps the pop-up lock while open. Sign-in
     * opens sign-in (or login) and releases the lock; closing releases it and moves on to the red
     * envelope state.
     */
    private void showRollingNotice(List<ArrayMap<String, Object>> msgList) {
        try {
            if (getActivity().isFinishing()) {
                return;
            }

            AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.NewDialogTheme).create();

            Window window = dialog.getWindow();
            dialog.show();
            window.setContentView(R.layout.dialog_scroll);

            dialog.setCancelable(false);

            List<String> items = new ArrayList<>();

            // String.valueOf turns a missing "note" into the text "null" instead of throwing.
            for(ArrayMap<String, Object> item : msgList) {
                items.add(String.valueOf(item.get("note")));
            }

            // auto scroll
            VerticalRollingTextView body = window.findViewById(R.id.rolling_text_view);
            // normalize returns the text unchanged and serves as a hook that subclasses could
            // override.
            body.setDataSetAdapterQuiet(new RollingAdapter(items) {

                @Override
                protected CharSequence getText(Object data) {
                    String contentText = (String)data;

                    contentText = normalize(contentText);

                    return contentText;
                }

                protected String normalize(String text) {
                    return text;
                }
            });

            body.startRolling();

            // Ends the chain; the red envelope state is not loaded on this path.
            window.findViewById(R.id.goSignIn).setOnClickListener(view -> {
                // 未登录 -> 跳转登录; 已登录 -> 跳转签到
                startActivity(AppConfig.profileLoading ? QianDaoActivity.class : WxLoginActivity.class);

                dialog.dismiss();

                AppConfig.dialogShowing = false;
            });

            // The lock must be released before loadRedEnvelopeState, or that call would return at
            // once.
            window.findViewById(R.id.dismiss).setOnClickListener(view -> {
                dialog.dismiss();

                AppConfig.dialogShowing = false;

                loadRedEnvelopeState();
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Counts down to the next red envelope in the header and in the tip dialog, if open, and
     * re-runs the pop-up chain when time is up.
     */
    private void startRedEnvelopeCountdown(int time) {
        // Does nothing while a countdown is running; loadRedEnvelopeState cancels the old one
        // before calling this, so new times take effect.
        if (redEnvelopeTimer == null) {
            redEnvelopeTimer = new CountDownTimer(time * 1000L, 1000) {
                @Override
                public void onFinish() {
                    if (redEnvelopeTimer != null) {
                        redEnvelopeTimer.cancel();

                        redEnvelopeTimer = null;
                    }

                    // When the countdown ends, the label is cleared and checkRegReward restarts
                    // the chain, which reaches loadRedEnvelopeState again.
                    setText(R.id.redair_timer, "");

                    // 倒计时结束时检测注册
                    checkRegReward();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    setText(R.id.redair_timer, AppHelper.formatDuration((int) (millisUntilFinished + 1000)));

                    // The tip dialog shows the same remaining time as the header while it is open.
                    if (tipDialog != null) {
                        setText(tipDialog.getWindow(), R.id.time, AppHelper.formatDuration((int) (millisUntilFinished + 1000)));
                    }
                }
            }.start();
        }
    }

    /**
     * Skipped when logged out or while another pop-up holds the lock. red_e 1 means an envelope is
     * ready and may pop up on its own. Otherwise either no envelopes remain today, or a countdown
     * to the next one starts.
     */
    final void loadRedEnvelopeState() {
        // The lock check means the chain's callers must release the lock before calling this.
        if (!AppConfig.profileLoading || AppConfig.dialogShowing) {
            return;
        }

        new HttpRequest(getActivity(), new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> response) {
                // 先取消旧计时器
                if (redEnvelopeTimer != null) {
                    // Any earlier countdown is dropped first, so startRedEnvelopeCountdown below
                    // always uses the fresh time.
                    redEnvelopeTimer.cancel();

                    redEnvelopeTimer = null;
                }

                TextView redairTimer = findView(R.id.redair_timer);

                // The header tap does nothing while an envelope is ready; the automatic pop-up is
                // the only way in.
                if (parseint(response.get("red_e")) == 1) {
                    // 尝试展示红包弹窗
                    redairTimer.setText("可领取");

                    findView(R.id.redEnvelopeCountdown).setOnClickListener(view -> {
                    });

                    // Auto pop-up only when in front, no other dialog is open and it has not
                    // popped up yet; redEnvelopeShown stays true until the reward dialog is
                    // confirmed.
                    if (!paused && !AppConfig.dialogShowing && !AppConfig.redEnvelopeShown) {
                        AppConfig.redEnvelopeShown = true;

                        AppConfig.dialogShowing = true;

                        // 显示红包雨动画
                        Glide.with(getActivity()).asGif()
                                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                                .load(R.drawable.radain_anim)
                                .into((ImageView) findView(R.id.redDialog));

                        findView(R.id.redImage).setVisibility(View.VISIBLE);

                        // The rain animation plays for 2 s, then the rain dialog opens; onTick is
                        // unused.
                        new CountDownTimer(2000, 1000) {
                            @Override
                            public void onTick(long l) {

                            }

                            @Override
                            public void onFinish() {
                                findView(R.id.redImage).setVisibility(View.GONE);

                                // red_e_show_ad 1 requires an ad first, and the dialog notes how
                                // many envelopes remain today.
                                showRainDialog(parseint(response.get("red_e_show_ad")) == 1, "今日剩" + response.get("red_e_count") + "个红包", parseint(response.get("red_e_vdown")));
                            }
                        }.start();
                    }
                } else {
                    // Zero or fewer remaining envelopes means nothing is left today; there is no
                    // countdown and a tap only shows a toast.
                    if (parseint(response.get("red_e_count")) <= 0) {
                        redairTimer.setText("明天再领");

                        // Copied into a local so the click lambda can capture it.
                        String text = "明天再领";

                        findView(R.id.redEnvelopeCountdown).setOnClickListener(view -> {
                            AppHelper.showToast(getActivity(), text);
                        });
                    } else {
                        // red_e_time is in seconds, for example 300 for a 5 minute countdown; a
                        // tap shows the server's care tip.
                        startRedEnvelopeCountdown(parseint(response.get("red_e_time")));

                        findView(R.id.redEnvelopeCountdown).setOnClickListener(view -> {
                            showTipDialog(tostring(response.get("red_e_care_tip")));
                        });
                    }
                }
            }
        }, "GET").request("https://api.rewards.example/api/v2/reward/rain", null);
    }

    /**
     * Shows the red envelope tip while holding the pop-up lock. The countdown writes into it
     * through tipDialog; both buttons release the lock, drop the reference and reload the red
     * envelope state.
     */
    private void showTipDialog(String tipText) {
        try {
            if (getActivity().isFinishing()) {
                return;
            }

            // prevent open
            AppConfig.dialogShowing = true;

            // Stored in the field, not a local, so startRedEnvelopeCountdown's onTick can update
            // its time text.
            tipDialog = new AlertDialog.Builder(getActivity()).create();

            Window window = tipDialog.getWindow();
            tipDialog.show();
            window.setContentView(R.layout.dialog_red_tip);

            tipDialog.setCancelable(false);

            setText(window, R.id.receive_c, tipText);

            // Both buttons do the same thing: release the lock, close the dialog and reload the
            // state.
            window.findViewById(R.id.red_dialog_cancel_btn).setOnClickListener(view -> {
                AppConfig.dialogShowing = false;

                if (tipDialog != null) {
                    tipDialog.dismiss();

                    tipDialog = null;
                }

                loadRedEnvelopeState();
            });

            window.findViewById(R.id.dismiss).setOnClickListener(view -> {
                AppConfig.dialogShowing = false;

                if (tipDialog != null) {
                    tipDialog.dismiss();

                    tipDialog = null;
                }

                loadRedEnvelopeState();
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Explains how the news reward works, on the landing activity, with today's totals from the
     * last fetch. It is kept in coinDialog so later fetches and rewards update those numbers live.
     */
    private void showNewsTipDialog() {
        try {
            if (activity == null || activity.isFinishing()) {
                return;
            }

            // A tap on the float creates a new dialog each time and replaces the reference.
            coinDialog = new AlertDialog.Builder(activity).create();

            Window window = coinDialog.getWindow();
            coinDialog.show();
            coinDialog.setContentView(R.layout.dialog_news_count);

            coinDialog.setCancelable(false);

            setText(window, R.id.title, "看资讯领金币");

            // Shows the values from the last fetch or reward; both are "0" until the first
            // response after entering a page.
            setText(window, R.id.curr_coin_tv, todayTotal);

            setText(window, R.id.jb_num, "+" + todayCoin);

            setText(window, R.id.message, "1.点击进入任意资讯或视频，<font color='#323232'>进度条即可转动</font>；<br/>2.当进度条转满一圈时，可自动领取奖励；<br/>3.当进度条停止转动时，<font color='#323232'>向上滑动页面或换一篇可继续转动。</font>");

            window.findViewById(R.id.dismiss).setOnClickListener(view -> {
                if (coinDialog != null) {
                    coinDialog.dismiss();

                    coinDialog = null;
                }
            });

            window.findViewById(R.id.confirm).setOnClickListener(view -> {
                if (coinDialog != null) {
                    coinDialog.dismiss();

                    coinDialog = null;
                }
            });

            // A linear interpolator keeps the tip animation at a constant speed.
            Animation lay_anim = AnimationUtils.loadAnimation(activity, R.anim.tip_anim);
            lay_anim.setInterpolator(new LinearInterpolator());
            window.findViewById(R.id.lay).startAnimation(lay_anim);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads the reward sound from the app assets once. If the asset cannot be opened or prepared,
     * the error is printed and no sound plays.
     */
    private void loadCoinSound() {
        try {
            // openFd returns a descriptor into the APK, so offset and length are needed to read
            // just this entry.
            AssetFileDescriptor fd = getActivity().getAssets().openFd("jinbi.wav");

            // prepare() is synchronous, so the player is ready before the first reward arrives.
            coinSound.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            // 解析音频文件
            coinSound.prepare();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stops the bubble animations, the landing-page poll, the sound player and the red envelope
     * and hint countdowns; the rain countdown is not touched here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // Cancels each stored animation set; the views keep their references until they are
            // destroyed.
            if (blinkAnimations.size() > 0) {
                for (String key : blinkAnimations.keySet()) {
                    AnimationSet animatorSet = blinkAnimations.get(key);

                    if (animatorSet != null) {
                        animatorSet.cancel();
                    }
                }
            }

            // Stops the 500 ms poll for good; nothing restarts it for this instance.
            if (activityTimer != null) {
                activityTimer.cancel();

                activityTimer = null;
            }

            // release() frees the player, so it cannot be used after this point.
            if (coinSound != null) {
                coinSound.stop();

                coinSound.release();
            }

            if (redEnvelopeTimer != null) {
                redEnvelopeTimer.cancel();

                redEnvelopeTimer = null;
            }

            if (hintTimer != null) {
                hintTimer.cancel();

                hintTimer = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Starts a looping vertical bob on an entry and records it under key, so callers can avoid
     * starting it twice and can stop it later.
     */
    private void startBlinkAnimation(View view, String key, int offset) {
        AnimationSet animatorSet = new AnimationSet(true);
        // Moves between 5 px above and 5 px below the view's position.
        TranslateAnimation translate = new TranslateAnimation(0, 0, -5, 5);
        translate.setDuration(1000);
        translate.setRepeatMode(Animation.REVERSE);
        translate.setRepeatCount(Animation.INFINITE);
        animatorSet.addAnimation(translate);
        // A duration set on an AnimationSet is passed to its children, so this value replaces the
        // 1000 ms above: 400 ms or 350 ms per swing.
        animatorSet.setDuration(offset);
        view.startAnimation(animatorSet);

        // The key marks the animation as running for the containsKey checks in loadFloatingEntries
        // and setProFile.
        blinkAnimations.put(key, animatorSet);
    }

    /**
     * Claims the daily news red envelope for the captured landing page. It closes the asking
     * dialog, updates the float from the response and shows the shared reward dialog.
     */
    final void requestRedEnvelope(AlertDialog dialog) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        new HttpRequest(activity, new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> response) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                // 每日红包
                updateTopUi(response);

                // Confirming the reward dialog re-runs the resume refresh.
                RewardDialog.getInstance().showRewardDialog(activity, 0, parseint(response.get("reward")), 0f, parseint(response.get("coupon")), "", "", new RewardDialog.RewardDialogListener() {
                    @Override
                    public void onAction() {
                        onResume();
                    }
                });

                // Once stored, updateTopUi keeps clock_tip hidden in red envelope mode.
                PrefsStore.getInstance(activity).put("point_tip_first", "1");
            }
        }, "GET").request("https://api.rewards.example/api/v2/news/redenv", null);
    }
}
