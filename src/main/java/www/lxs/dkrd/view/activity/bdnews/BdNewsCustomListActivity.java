/*
 * Shows a channel-filtered feed from the content SDK's NativeCPUManager in a ListView, and drives
 * a reading task that counts articles toward a goal the server reports. On load, channels are
 * fetched over HTTP; that callback sets the title, builds a horizontal tab strip plus a
 * four-per-row drop-down grid, and requests page one. The manager's listener fills adItems, which
 * BdNewsListAdapter renders in one of three row layouts. A first row exposure or a first
 * landing-page jump starts startAppWatch, which polls every 500 ms until the activity from
 * CustomApplication.getActivity() has a class name containing "AppActivity", then hands off to a
 * watcher; later jumps restart the ring through startReadProgress. The flags progressState,
 * rewardRequesting, firstJump, adTouched, timerStarted and taskDone gate these steps, and onExitLp
 * resets all but taskDone.
 */
package www.lxs.dkrd.view.activity.bdnews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import www.lxs.dkrd.R;
import www.lxs.dkrd.config.AppConfig;
import www.lxs.dkrd.net.HttpCallback;
import www.lxs.dkrd.net.HttpRequest;
import download.AppHelper;
import download.OuterIdPrefs;
import www.lxs.dkrd.view.BaseActivity;
import www.lxs.dkrd.view.custom.CircularProgressView;
import www.lxs.dkrd.view.custom.CustomApplication;

public class BdNewsCustomListActivity extends BaseActivity {
    /**
     * Wraps listView; its refresh and load-more callbacks both request the next page.
     */
    private RefreshAndLoadMoreView refreshView;
    private NativeCPUManager cpuAdManager;
    private CPUAdRequest.Builder requestBuilder;
    private ListView listView;
    private BdNewsListAdapter adapter;
    private List<ArrayMap<String, Object>> channelList;

    /**
     * Seconds the reading ring runs for; startReadProgress does nothing while it is -1, and it is
     * package-visible so it can be set from outside this class.
     */
    int taskSeconds = -1;
    /**
     * 0 means idle, 1 means the ring is running, 2 means it reached 100; startReadProgress only
     * starts from 0, and a repeat jump only restarts from 2.
     */
    private int progressState = 0;
    /**
     * Seeded from the "isfinsh" intent extra and set when count reaches max; once true,
     * landing-page events are ignored.
     */
    boolean taskDone = false;
    /**
     * True while a count report is in flight, so a second report is not sent and a jump cannot
     * restart the ring meanwhile.
     */
    private boolean rewardRequesting = false;
    private boolean firstJump = true;
    /**
     * Index into channelList, also used as the tag that finds the selected view in both the tab
     * strip and the grid.
     */
    private int selectedIndex = 0;
    /**
     * Set by the first exposure or any landing-page event, so exposures start the watch at most
     * once until onExitLp clears it.
     */
    private boolean adTouched = false;
    
    /**
     * Page passed to loadAds; set back to 1 on a channel switch and pre-incremented by both
     * refresh and load-more.
     */
    private int pageNumber = 1;
    /**
     * Non-null only while polling; cancelled when the target activity is found, in onExitLp and in
     * onDestroy.
     */
    private Timer pollTimer;
    private List<IBasicCPUData> adItems = new ArrayList<>();
    /**
     * Set once polling finds the target activity, and blocks new polling until onExitLp clears it.
     */
    private boolean timerStarted = false;

    /**
     * Sizes the status-bar spacer to getStatusBarHeight so the content sits below the transparent
     * bar.
     */
    @Override
    protected void onLoadContentView() {
        setContentView(R.layout.activity_bd_news_custom_list);
        setStatusBarFullTransparent(false);

        TextView v = (TextView) findViewById(R.id.view_status_bar);
        // The cast to RelativeLayout.LayoutParams holds only while the spacer's parent in the
        // layout is a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
        lp.height = getStatusBarHeight();
        v.setLayoutParams(lp);
    }

    /**
     * The first ad request is not made here, because loadAds reads channelList, which only the
     * channels callback fills.
     */
    @Override
    protected void onLoad(Bundle savedInstanceState) {
        findViewById(R.id.back).setOnClickListener((View v) -> this.finish());

        findViewById(R.id.more).setOnClickListener((View v) -> findViewById(R.id.layout_tye).setVisibility(findViewById(R.id.layout_tye).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));

        // Tapping the overlay itself closes it, so a tap outside the grid dismisses the channel
        // picker.
        findViewById(R.id.layout_tye).setOnClickListener((View v) -> findViewById(R.id.layout_tye).setVisibility(findViewById(R.id.layout_tye).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));

        // Dismissed by the channels error path or by either ad callback.
        AppHelper.showLoadingDialog(mContext);

        // 获取taskDone
        Intent intent = getIntent();
        taskDone = intent.getBooleanExtra("isfinsh", false);

        refreshView = findViewById(R.id.home_lv);
        // Both actions advance pageNumber before loading; onAdLoaded then picks clear or append
        // from pageNumber and isRefreshing.
        refreshView.setLoadAndRefreshListener(new RefreshAndLoadMoreView.LoadAndRefreshListener() {
            @Override
            public void onLoadMore() {
                loadAds(++pageNumber);
            }

            @Override
            public void onRefresh() {
                loadAds(++pageNumber);
            }
        });
        
        listView = refreshView.getListView();
        listView.setCacheColorHint(Color.WHITE);
        listView.setFadingEdgeLength(0);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setVerticalScrollBarEnabled(false);
        listView.setCacheColorHint(0);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setDivider(new ColorDrawable(R.color.color_eceef1));
        listView.setDividerHeight(1);
        
        adapter = new BdNewsListAdapter(BdNewsCustomListActivity.this);
        listView.setAdapter(adapter);

        // This listener drives both the list contents and the reading-task state machine.
        cpuAdManager = new NativeCPUManager(mContext, "YOUR_APP_SID", new NativeCPUManager.CPUAdListener() {
            @Override
            public void onAdError(String msg, int code) {
                // On error, adItems is untouched, so the items already shown stay visible.
                AppHelper.dismissLoadingDialog();
                refreshView.stopLoading();
            }

            @Override
            public void onAdLoaded(List<IBasicCPUData> ads) {
                // On page 1, or while the view reports a refresh, old items are dropped and the
                // list scrolls to the top. Any other page appends to the current items.
                if (pageNumber == 1 || refreshView.isRefreshing()) {
                    adItems.clear();
                    adapter.notifyDataSetChanged();
                    listView.post(new Runnable() {
                        public void run() {
                            listView.setSelection(0);
                        }
                    });
                }
                if (ads != null && ads.size() > 0) {
                    // With video hiding on, for example, a batch of 10 holding 2 items of type
                    // "video" adds 8.
                    if (AppConfig.hideVideoAds) {
                        // 不加载视频,移除视频广告
                        for (IBasicCPUData cpuAdItem : ads) {
                            if (!cpuAdItem.getType().equals("video")) {
                                adItems.add(cpuAdItem);
                            }
                        }
                    } else {
                        adItems.addAll(ads);
                    }
                    // For a non-empty batch the adapter is notified after the items are added.
                    // An empty page leaves the list as it was, except that a page-1 load has
                    // already cleared adItems.
                    adapter.notifyDataSetChanged();
                }
                AppHelper.dismissLoadingDialog();
                refreshView.stopLoading();
                // The list is shown after a successful result, whether or not the batch had items.
                refreshView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onVideoDownloadSuccess() {
            }

            @Override
            public void onVideoDownloadFailed() {
            }

            @Override
            public void onLpCustomEventCallBack(HashMap<String, Object> map, NativeCPUManager.DataPostBackListener listener) {
                // Any landing-page event marks adTouched, so a later row exposure does not start a
                // second watch.
                adTouched = true;
                if (taskDone) return;
                String act = tostring(map.get("act"));
                // Only "jump" acts: the first one per landing page starts the watch, later ones
                // restart the ring only after it finished and no report is pending.
                if (act.equals("jump")) {
                    if (firstJump) {
                        firstJump = false;
                        startAppWatch();
                    } else if (progressState == 2 && !rewardRequesting) {
                        // Reset to 0 because startReadProgress refuses to start from any other
                        // state.
                        progressState = 0;
                        Activity activity = CustomApplication.getActivity();
                        // The ring views are looked up only when the current activity's class name
                        // contains "AppActivity", the same test the watch uses.
                        if (activity.getLocalClassName().contains("AppActivity")) {
                            CircularProgressView circularProgressView = activity.findViewById(R.id.circle_progressbar);
                            TextView textView1 = activity.findViewById(R.id.tv_progress);
                            TextView textView2 = activity.findViewById(R.id.tv_progress_tips);
                            startReadProgress(activity, circularProgressView, textView1, textView2);
                        }
                    }
                }
            }

            @Override
            public void onExitLp() {
                // Restores the first-jump state so the next landing page starts the watch again
                // and an exposure can trigger it too.
                rewardRequesting = false;
                adTouched = false;
                firstJump = true;
                progressState = 0;
                timerStarted = false;
                if (pollTimer != null) {
                    pollTimer.cancel();
                    pollTimer = null;
                }
            }

            @Override
            public void onDisLikeAdClick(int position, String reason) {
                // The SDK's position indexes adItems in the order the adapter shows them.
                adItems.remove(position);
                adapter.notifyDataSetChanged();
            }
        });

        // One builder is reused; loadAds sets its fields again before every request.
        requestBuilder = new CPUAdRequest.Builder();
        loadChannels();
        loadRewardStatus();
    }
    
    /**
     * Fetches count with isfirstopen=1; for example interval 10, max 5, count 2 yields a hint of
     * at least 10 seconds per article and tips of 5 articles with 2 read, then task_tip is shown.
     */
    private void loadRewardStatus() {
        new HttpRequest(mActivity, new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> map) {
                setText(R.id.tv_progress_hint_bottom, "(小提示：每篇文章至少阅读" + map.get("interval") + "秒)");
                setText(R.id.tv_progress_tips, "看" + map.get("max") + "篇可完成任务，已看" + map.get("count") + "篇，加油！");
                findViewById(R.id.task_tip).setVisibility(View.VISIBLE);
            }
        }, "GET").request("https://api.example/api/v2/news/sdk/zhuan/count?isfirstopen=1", null);
    }

    /**
     * Reads "list" from the response; each element is treated as a map with "title" and "channel"
     * keys.
     */
    private void loadChannels() {
        new HttpRequest(mActivity, new HttpCallback() {
            @Override
            public void onError(ArrayMap<String, Object> response, Context context) {
                super.onError(response, context);
                AppHelper.dismissLoadingDialog();
            }

            @Override
            public void onSuccess(ArrayMap<String, Object> map) {
                channelList = (List) map.get("list");
                // On first load selectedIndex is 0, so an empty list would fail here before any
                // picker is built.
                setText(R.id.name, channelList.get(selectedIndex).get("title"));
                // Requested before the pickers are built, since channelList is now set.
                loadAds(pageNumber);
                final LinearLayout linearLayout = findViewById(R.id.layout_channel);
                // Both pickers are cleared so a repeated response does not duplicate views.
                linearLayout.removeAllViews();
                final LinearLayout gridLayout = findViewById(R.id.grid_channel);
                gridLayout.removeAllViews();

                // Display width minus dpToPx(60), split into four cells; for example a 1080 px
                // display with dpToPx(60) returning 180 gives 225 px per cell.
                int width = (mActivity.getWindowManager().getDefaultDisplay().getWidth() - AppHelper.dpToPx(mActivity, 60)) / 4;

                // Counts grid rows made so far; rows are tagged "layout0", "layout1" and so on.
                int layout = 0;
                for (int i = 0; i < channelList.size(); i++) {
                    View v = View.inflate(mActivity, R.layout.item_bd_news_channle, null);
                    TextView tivTitle = v.findViewById(R.id.name);
                    tivTitle.setText(tostring(channelList.get(i).get("title")));
                    // The selected tab is 20sp blue with its indicator shown; others are 16sp grey
                    // with it hidden.
                    tivTitle.setTextSize(i == selectedIndex ? 20 : 16);

                    tivTitle.setTextColor(Color.parseColor(i == selectedIndex ? "#1A4CCD" : "#999999"));
                    v.findViewById(R.id.indicator).setVisibility(i == selectedIndex ? View.VISIBLE : View.INVISIBLE);
                    // The strip item and grid cell for a channel share tag i, so either picker can
                    // find the other's view via findViewWithTag(selectedIndex).
                    v.setTag(i);
                    v.setOnClickListener(view -> {
                        // A tab click first restyles the old selection in both pickers, then
                        // styles the tapped one, then reloads from page 1.
                        linearLayout.findViewWithTag(selectedIndex).findViewById(R.id.indicator).setVisibility(View.INVISIBLE);
                        ((TextView) linearLayout.findViewWithTag(selectedIndex).findViewById(R.id.name)).setTextSize(16);
                        ((TextView) linearLayout.findViewWithTag(selectedIndex).findViewById(R.id.name)).setTextColor(Color.parseColor("#999999"));

                        gridLayout.findViewWithTag(selectedIndex).setBackgroundResource(R.drawable.btn_white_radius4);
                        ((TextView) gridLayout.findViewWithTag(selectedIndex)).setTextColor(Color.parseColor("#313538"));

                        selectedIndex = parseint(view.getTag());
                        view.findViewById(R.id.indicator).setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.name)).setTextSize(20);
                        ((TextView) view.findViewById(R.id.name)).setTextColor(Color.parseColor("#1A4CCD"));

                        gridLayout.findViewWithTag(selectedIndex).setBackgroundResource(R.drawable.btn_red_radius4);
                        ((TextView) gridLayout.findViewWithTag(selectedIndex)).setTextColor(Color.parseColor("#ffffff"));

                        setText(R.id.name, channelList.get(selectedIndex).get("title"));

                        // Page 1 makes onAdLoaded clear the old channel's items and scroll to the
                        // top.
                        pageNumber = 1;
                        loadAds(pageNumber);
                    });
                    linearLayout.addView(v);

                    LinearLayout tagFlowLayout;
                    // Every fourth channel opens a new row; for example 10 channels give rows
                    // layout0 (0 to 3), layout1 (4 to 7) and layout2 (8 to 9).
                    if (i % 4 == 0) {
                        tagFlowLayout = new LinearLayout(mActivity);
                        tagFlowLayout.setOrientation(LinearLayout.HORIZONTAL);
                        tagFlowLayout.setTag("layout" + layout);
                        gridLayout.addView(tagFlowLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        layout++;
                    } else {
                        // Indices not divisible by four join the last row created, tagged with
                        // layout minus one.
                        tagFlowLayout = (LinearLayout) gridLayout.findViewWithTag("layout" + (layout - 1));
                    }
                    TextView tv = new TextView(mActivity);
                    tv.setText(tostring(channelList.get(i).get("title")));
                    tv.setTextSize(14);
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tv.setTextColor(Color.parseColor(i == selectedIndex ? "#ffffff" : "#313538"));

                    tv.setBackgroundResource(i == selectedIndex ? R.drawable.btn_red_radius4 : R.drawable.btn_white_radius4);
                    tv.setGravity(Gravity.CENTER);

                    tv.setTag(i);
                    // A grid click scrolls the strip so the matching tab is visible, then selects
                    // it by clicking that tab, then closes the overlay.
                    tv.setOnClickListener(view -> {
                        View childAt = linearLayout.findViewWithTag(view.getTag());
                        HorizontalScrollView sl = (HorizontalScrollView) findViewById(R.id.horscroll);
                        // If the tab ends past the visible edge it scrolls right; for example
                        // width 1000, scrollX 0, tab right 1200 and width 150 scroll by 1200 -
                        // 1000 + 150 = 350.
                        int leftMaxDistance = childAt.getRight();
                        int screenWidth = sl.getWidth() + sl.getScrollX();
                        if (screenWidth < leftMaxDistance) {
                            leftMaxDistance = leftMaxDistance - screenWidth + childAt.getWidth();
                            sl.smoothScrollBy(leftMaxDistance, 0);
                        }
                        // If the tab starts left of the visible area it scrolls left; for example
                        // scrollX 500, tab left 300 and width 150 scroll by 300 - 500 - 150 =
                        // -350.
                        int rightMaxDistance = sl.getScrollX();
                        int offsetX = childAt.getLeft();
                        if (rightMaxDistance > offsetX) {
                            offsetX = offsetX - rightMaxDistance - childAt.getWidth();
                            sl.smoothScrollBy(offsetX, 0);
                        }
                        linearLayout.findViewWithTag(view.getTag()).performClick();

                        findViewById(R.id.layout_tye).setVisibility(View.GONE);
                    });
                    // Each cell is the computed width by 43dp with 6dp on every side.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, AppHelper.dpToPx(mActivity, 43));
                    layoutParams.leftMargin = AppHelper.dpToPx(mActivity, 6);
                    layoutParams.rightMargin = AppHelper.dpToPx(mActivity, 6);
                    layoutParams.topMargin = AppHelper.dpToPx(mActivity, 6);
                    layoutParams.bottomMargin = AppHelper.dpToPx(mActivity, 6);
                    tagFlowLayout.addView(tv, layoutParams);
                }
            }
        }, "GET").request("https://api.example/api/v2/news/channels/android?catid=1", null);
    }

    /**
     * Rebuilds the request each call with confirm policy 1, the sub-channel id and the stored user
     * id, then loads the page for the selected channel's "channel" value.
     */
    private void loadAds(int pageNo) {
        requestBuilder.setDownloadAppConfirmPolicy(1);
        
        String adRequestIdentify = "YOUR_SUB_CHANNEL_ID";
        OuterIdPrefs outerIdPrefs = OuterIdPrefs.getInstance();
        String userId = outerIdPrefs.getString("outerId");
        // The id is generated once: a UUID without dashes is 32 hex characters, its first 16 are
        // kept and stored so later requests reuse it.
        if (TextUtils.isEmpty(userId)) {
            userId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            outerIdPrefs.putString("outerId", userId);
        }
        requestBuilder.setSubChannelId(adRequestIdentify);
        requestBuilder.setCustomUserId(userId);
        cpuAdManager.setRequestParameter(requestBuilder.build());
        cpuAdManager.setRequestTimeoutMillis(5000); //设置请求超时时间,单位毫秒
        cpuAdManager.loadAd(pageNo, parseint(channelList.get(selectedIndex).get("channel")), true);
    }

    /**
     * Returns early while polling or after the target was found; otherwise polls every 500 ms
     * starting after 500 ms.
     */
    private void startAppWatch() {
        // 检测topactivity是否是AppActivity
        if (pollTimer != null) return;
        if (timerStarted) return;
        pollTimer = new Timer();
        pollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer's background thread, so the request is posted with
                // runOnUiThread.
                final Activity activity = CustomApplication.getActivity();
                if (activity.getLocalClassName().contains("AppActivity")) {
                    // The flag is set and the timer cancelled before posting, so later ticks or
                    // calls do not send a second request.
                    timerStarted = true;
                    if (pollTimer != null) {
                        pollTimer.cancel();
                        pollTimer = null;
                    }
                    activity.runOnUiThread(() -> {
                        // the watcher puts the reading ring on the landing page and starts it
                        new HttpRequest(activity, new CustomListTaskWatcher(new CustomListTaskHost(BdNewsCustomListActivity.this), activity), "GET").request("https://api.example/api/v2/news/sdk/zhuan/count?isfirstopen=1", null);

                    });
                }
            }
        }, 500, 500);
    }

    /**
     * From state 0 with taskSeconds known, animates the ring from 0 to 100 over taskSeconds * 1000
     * ms, for example 8000 ms for 8 seconds; at 100 it reports once and moves to state 2.
     */
    public void startReadProgress(Activity activity, final CircularProgressView circularProgressView, final TextView showProgress,
                                  final TextView showTips) {

        if (progressState != 0 || taskSeconds == -1) return;
        progressState = 1;

        circularProgressView.setProgress(0);
        showProgress.setText("0%");
        circularProgressView.start(100, taskSeconds * 1000, new CircularProgressView.OnProgressEndListener() {
            @Override
            public void onProgressChanged(int currentProgress) {
                // Updates stop once the activity holding the ring is finishing.
                if (activity.isFinishing()) return;
                if (currentProgress == 100) {
                    // 阅读计时完成,上报并检查状态
                    if (!rewardRequesting) {
                        rewardRequesting = true;
                        new HttpRequest(activity, new HttpCallback() {
                            @Override
                            public void onError(ArrayMap<String, Object> response, Context context) {
                                super.onError(response, context);
                                rewardRequesting = false;
                            }

                            @Override
                            public void onSuccess(ArrayMap<String, Object> map) {
                                rewardRequesting = false;
                                // Both the landing page's tips view and this screen's tips are
                                // updated with the new count.
                                showTips.setText("看" + map.get("max") + "篇可完成任务，已看" + map.get("count") + "篇，加油！");
                                setText(R.id.tv_progress_tips, "看" + map.get("max") + "篇可完成任务，已看" + map.get("count") + "篇，加油！");
                                // For example count 5 and max 5 mark the task done and hide
                                // task_read_arc on that activity.
                                if (parseint(map.get("count")) >= parseint(map.get("max"))) {
                                    taskDone = true;
                                    activity.findViewById(R.id.task_read_arc).setVisibility(View.GONE);
                                }
                            }

                        }, "GET").request("https://api.example/api/v2/news/sdk/zhuan/count?isfirstopen=0", null);
                    }
                    // Set to 2 whether or not a report was sent, which lets the next jump restart
                    // the ring.
                    progressState = 2;
                }
                showProgress.setText(currentProgress + "%");
            }
        });
    }

    /**
     * Three row layouts: 0 is three images, 1 is video, 2 is one image, which any other item shape
     * takes too.
     */
    class BdNewsListAdapter extends BaseAdapter {
        LayoutInflater inflater;

        public BdNewsListAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return adItems.size();
        }

        @Override
        public IBasicCPUData getItem(int position) {
            return adItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Must match the number of distinct values getItemViewType returns, 0 to 2.
            return 3;
        }

        /**
         * Checks run in order: video first, then three or more images in either list, else one
         * image; an item with one small image and three large images gets layout 0.
         */
        @Override
        public int getItemViewType(int position) {
            IBasicCPUData item = getItem(position);

            String type = item.getType();
            List<String> imageUrls = item.getImageUrls();
            List<String> smallImageUrls = item.getSmallImageUrls();
            if (type.equals("video") || (type.equals("ad") && !TextUtils.isEmpty(item.getVUrl()))) {
                return 1;
            } else if ((smallImageUrls != null && smallImageUrls.size() >= 3) ||
                    (imageUrls != null && imageUrls.size() >= 3)) {
                return 0;
            } else if ((smallImageUrls != null && smallImageUrls.size() == 1) ||
                    (imageUrls != null && imageUrls.size() == 1)) {
                return 2;
            }
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            int type = getItemViewType(position);
            AbstractViewHolder holder = null;
            IBasicCPUData homeBean = getItem(position);

            // The ListView hands back a convertView only of the same view type, so each cast below
            // matches the holder stored in its tag.
            if (convertView == null) {
                switch (type) {
                    case 0:
                        convertView = inflater.inflate(R.layout.bd_news_list_item_three_pics, viewGroup, false);
                        holder = new ThreePicsViewHolder(convertView);
                        convertView.setTag(holder);
                        break;
                    case 1:
                        convertView = inflater.inflate(R.layout.bd_news_list_item_video, viewGroup, false);
                        holder = new VideoViewHolder(convertView);
                        convertView.setTag(holder);
                        break;
                    case 2:
                        convertView = inflater.inflate(R.layout.bd_news_list_item_one_pic, viewGroup, false);
                        holder = new OnePicViewHolder(convertView);
                        convertView.setTag(holder);
                        break;
                    default:
                        // Rows must map to a known layout.
                        throw new IllegalStateException("数据与布局不匹配");
                }
            } else {
                switch (type) {
                    case 0:
                        holder = (ThreePicsViewHolder) convertView.getTag();
                        break;
                    case 1:
                        holder = (VideoViewHolder) convertView.getTag();
                        break;
                    case 2:
                        holder = (OnePicViewHolder) convertView.getTag();
                        break;
                    default:
                        throw new IllegalStateException("数据与布局不匹配");
                }
            }

            // The exposure listener is set on every bind, but adTouched lets only the first
            // exposure start the watch.
            holder.bind(homeBean, position);
            holder.setTheme(Color.WHITE, AppConfig.fontSize);
            holder.setExposeListener(new AbstractViewHolder.ExposeListener() {
                @Override
                public void onExpose() {
                    if (!adTouched) {
                        adTouched = true;
                        startAppWatch();
                    }
                }
            });
            return convertView;
        }
    }

    /** What the task watcher reaches the list screen through. */
    static class CustomListTaskHost {
        final BdNewsCustomListActivity listActivity;

        CustomListTaskHost(BdNewsCustomListActivity listActivity) {
            this.listActivity = listActivity;
        }
    }

    /**
     * Stops the poll so it does not keep running after this screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }
}
