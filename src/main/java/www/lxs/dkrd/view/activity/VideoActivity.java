/*
 * Shows a feed of content from an ad SDK, lets the user switch between its channels, and tracks
 * progress toward a watch-count task. On load it fetches the channel list, builds two synced tab
 * views (a horizontal strip and a four-per-row grid overlay), and puts a CpuAdView for the
 * selected channel into the center container; loadAd swaps in a new view whenever the channel
 * changes. The ad view's listener callbacks share the flags jumpEnabled, rewardClaimed and
 * countRequested and the timer with setupTimedCountCheck. That method polls the foreground
 * activity and requests the count once an AppActivity is in front. onExitLp resets this state, so
 * the next landing page can start a new check.
 */
package www.lxs.dkrd.view.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuChannelListManager;
import com.baidu.mobads.sdk.api.CpuChannelResponse;
import com.baidu.mobads.sdk.api.CpuLpFontSize;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import www.lxs.dkrd.R;
import download.AppHelper;
import download.OuterIdPrefs;
import www.lxs.dkrd.net.HttpCallback;
import www.lxs.dkrd.net.HttpRequest;
import www.lxs.dkrd.view.BaseActivity;
import www.lxs.dkrd.view.custom.CustomApplication;

public class VideoActivity extends BaseActivity{
    /**
     * Lets only the first "jump" status per landing page start the count check; onLpContentStatus
     * clears it and onExitLp restores it.
     */
    private boolean jumpEnabled = true;
    /**
     * Set by a click or by any landing-page status so later clicks do not start the check again;
     * only onExitLp resets it.
     */
    private boolean rewardClaimed = false;
    /**
     * Set once the poll has seen AppActivity in front; while true, setupTimedCountCheck returns at
     * once until onExitLp clears it.
     */
    private boolean countRequested = false;
    /**
     * Non-null while a poll is running; it is cancelled and nulled by the poll itself, by onExitLp
     * and by onDestroy.
     */
    private Timer timer;
    /**
     * The ad view currently in the center container, kept so loadAd can remove it before adding
     * the next one.
     */
    private CpuAdView currentCpuAdView;
    // 分类列表
    private List<CpuChannelResponse> cpuChannelResponseList = new ArrayList<>();
    // 选中频道
    private int selectedIndex = 0;
    // 任务已完成时不再上报观看
    boolean isFinish = false;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the 500 ms poll so it does not keep running after the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onLoadContentView() {
        setContentView(R.layout.a_video);
        setStatusBarFullTransparent(false);
        TextView status = findViewById(R.id.status_bar);
        RelativeLayout.LayoutParams params1 =(RelativeLayout.LayoutParams)status.getLayoutParams();
        // Sizes the status_bar placeholder to the real status bar height, so content starts below
        // it while the status bar is transparent.
        params1.height=getStatusBarHeight();
        status.setLayoutParams(params1);
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        findViewById(R.id.back).setOnClickListener(view -> {
            finish();
        });
        // The header button and the overlay itself both toggle the full channel grid, so tapping
        // the overlay background closes it.
        findViewById(R.id.change_channel).setOnClickListener(view -> {
            findViewById(R.id.full_channel_list).setVisibility(findViewById(R.id.full_channel_list).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
        findViewById(R.id.full_channel_list).setOnClickListener(view -> {
            findViewById(R.id.full_channel_list).setVisibility(findViewById(R.id.full_channel_list).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
        // This dialog is dismissed on every branch of the channel callback and again by loadAd.
        AppHelper.showLoadingDialog(mContext);
        // When the extra "isfinsh" is true, onLpContentStatus skips all count reporting.
        isFinish = getIntent().getBooleanExtra("isfinsh",false);
        loadChannels();
        loadRewardCount();
    }


    /**
     * Fetches "max" and "count" and fills the tips text, e.g. max 5 and count 2 give
     * "看5个可完成任务，已看2个，加油！"; the top_top header only becomes visible after a successful response.
     */
    private void loadRewardCount() {
        HttpRequest httpRequest = new HttpRequest(mActivity, new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> my) {
                setText(R.id.video_tips,"看"+my.get("max")+"个可完成任务，已看"+my.get("count")+"个，加油！");
                findViewById(R.id.top_top).setVisibility(View.VISIBLE);
            }
        },"GET");
        httpRequest.request("https://api.service.example/api/v2/video/sdk/zhuan/count?isfirstopen=1",null);
    }
    private void loadChannels() {
        CpuChannelListManager cpuChannelListManager = new CpuChannelListManager(mActivity, new CpuChannelListManager.CpuChannelListListener() {
            @Override
            public void onChannelListLoaded(List<CpuChannelResponse> channelList) {
                if (channelList != null && channelList.size() != 0) {
                    // The header label and recycler_image are only shown when there is more than
                    // one channel to switch between.
                    if (channelList.size() > 1) {
                        setText(R.id.channel_left, channelList.get(selectedIndex).getChannelName());
                        findViewById(R.id.recycler_image).setVisibility(View.VISIBLE);
                    }
                    loadAd(channelList.get(selectedIndex).getChannelId());

                    LinearLayout listLayout = findViewById(R.id.list_channel);
                    // Both tab containers are cleared first, so a repeated load rebuilds the tabs
                    // instead of appending duplicates.
                    listLayout.removeAllViews();
                    LinearLayout lineLayout = findViewById(R.id.line_layout);
                    lineLayout.removeAllViews();

                    // Width of one grid cell: screen width minus 60 dp, split four ways; e.g. 1080
                    // px at 3x density gives (1080 - 180) / 4 = 225 px. The 6 dp side margins are
                    // added on top.
                    int f = (mActivity.getWindowManager().getDefaultDisplay().getWidth() - AppHelper.dpToPx(mActivity, 30 * 2)) / 4;

                    int layoutIndex = 0;
                    for (int i = 0; i < channelList.size(); i++) {
                        View view = View.inflate(mActivity, R.layout.pp, null);
                        ((TextView) view.findViewById(R.id.channel_left)).setText(channelList.get(i).getChannelName());
                        ((TextView) view.findViewById(R.id.channel_left)).setTextSize(i == selectedIndex ? 20 : 16);
                        ((TextView) view.findViewById(R.id.channel_left)).setTextColor(Color.parseColor(i == selectedIndex ? "#1A4CCD" : "#999999"));
                        view.findViewById(R.id.line_tab).setVisibility(i == selectedIndex ? View.VISIBLE : View.INVISIBLE);
                        // Strip and grid views for the same channel both carry the Integer index
                        // as their tag, so findViewWithTag(selectedIndex) finds the matching tab
                        // in either layout.
                        view.setTag(i);
                        view.setOnClickListener(view1 -> {
                            // The old selection is restyled in both layouts before selectedIndex
                            // is overwritten; reversing the order would restyle the wrong tabs.
                            listLayout.findViewWithTag(selectedIndex).findViewById(R.id.line_tab).setVisibility(View.INVISIBLE);
                            ((TextView) listLayout.findViewWithTag(selectedIndex).findViewById(R.id.channel_left)).setTextSize(16);
                            ((TextView) listLayout.findViewWithTag(selectedIndex).findViewById(R.id.channel_left)).setTextColor(Color.parseColor("#999999"));
                            lineLayout.findViewWithTag(selectedIndex).setBackgroundResource(R.drawable.btn_white_radius_3);
                            ((TextView) lineLayout.findViewWithTag(selectedIndex)).setTextColor(Color.parseColor("#313538"));
                            selectedIndex = parseint(view1.getTag());
                            view1.findViewById(R.id.line_tab).setVisibility(View.VISIBLE);
                            ((TextView) view1.findViewById(R.id.channel_left)).setTextSize(20);
                            ((TextView) view1.findViewById(R.id.channel_left)).setTextColor(Color.parseColor("#1A4CCD"));
                            lineLayout.findViewWithTag(selectedIndex).setBackgroundResource(R.drawable.btn_blue_radius_3);
                            ((TextView) lineLayout.findViewWithTag(selectedIndex)).setTextColor(Color.parseColor("#ffffff"));
                            setText(R.id.channel_left, channelList.get(selectedIndex).getChannelName());

                            // Every tab tap builds a fresh ad view, even when the same channel is
                            // tapped again.
                            loadAd(channelList.get(selectedIndex).getChannelId());
                        });
                        listLayout.addView(view);


                        LinearLayout temp;
                        // Every fourth channel starts a new row tagged "layout" plus its number:
                        // channels 0 to 3 go into layout0, and channel 4 creates layout1.
                        if (i % 4 == 0) {
                            temp = new LinearLayout(mActivity);
                            temp.setOrientation(LinearLayout.HORIZONTAL);
                            temp.setTag("layout" + layoutIndex);
                            lineLayout.addView(temp, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            layoutIndex++;
                        } else {
                            // For an index that is not a multiple of four, a row was already
                            // created at the previous multiple, so layoutIndex - 1 is the newest
                            // row.
                            temp = lineLayout.findViewWithTag("layout" + (layoutIndex - 1));
                        }
                        TextView textView = new TextView(mActivity);
                        textView.setText(channelList.get(i).getChannelName());
                        textView.setTextSize(14);
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        textView.setTextColor(Color.parseColor(i == selectedIndex ? "#ffffff" : "#313538"));
                        textView.setBackgroundResource(i == selectedIndex ? R.drawable.btn_blue_radius_3 : R.drawable.btn_white_radius_3);
                        textView.setGravity(Gravity.CENTER);
                        textView.setTag(i);
                        // A grid tap scrolls the strip so the matching tab is visible, then clicks
                        // that strip tab to reuse its selection logic, and finally closes the
                        // overlay.
                        textView.setOnClickListener(v -> {
                            View tempView = listLayout.findViewWithTag(textView.getTag());
                            HorizontalScrollView horizontalScrollView = findViewById(R.id.horizontal_layout);
                            // If the tab's right edge is past the visible right edge (width +
                            // scrollX), it scrolls by the overflow plus one tab width; e.g. width
                            // 1000, scrollX 0, right 1150 and tab width 150 give a scroll of 300.
                            if (horizontalScrollView.getWidth() + horizontalScrollView.getScrollX() < tempView.getRight()) {
                                horizontalScrollView.smoothScrollBy(tempView.getRight() - (horizontalScrollView.getWidth() + horizontalScrollView.getScrollX()) + tempView.getWidth(), 0);
                            }
                            // If the tab's left edge is left of the scroll position, it scrolls
                            // left by the gap plus one tab width.
                            if (horizontalScrollView.getScrollX() > tempView.getLeft()) {
                                horizontalScrollView.smoothScrollBy(tempView.getLeft() - horizontalScrollView.getScrollX() - tempView.getWidth(), 0);
                            }
                            listLayout.findViewWithTag(textView.getTag()).performClick();
                            findViewById(R.id.full_channel_list).setVisibility(View.GONE);
                        });

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(f, AppHelper.dpToPx(mActivity, 43));
                        params.leftMargin = AppHelper.dpToPx(mActivity, 6);
                        params.rightMargin = AppHelper.dpToPx(mActivity, 6);
                        params.topMargin = AppHelper.dpToPx(mActivity, 6);
                        params.bottomMargin = AppHelper.dpToPx(mActivity, 6);
                        temp.addView(textView, params);
                    }

                    AppHelper.dismissLoadingDialog();
                } else {
                    AppHelper.dismissLoadingDialog();
                }
            }

            @Override
            public void onChannelListError(String message, int errorCode) {
                AppHelper.dismissLoadingDialog();
            }
        });
        // An empty or failed list still reaches a dismiss of the loading dialog, so the screen
        // never stays blocked.
        cpuChannelListManager.loadChannelList("YOUR_BAIDU_APP_ID","");
    }

    private void loadAd(int channelId) {
        // The custom user id is generated once, as the first 16 hex characters of a random UUID
        // without dashes, and is then stored and reused for every ad view.
        String outerId = OuterIdPrefs.getInstance().getString("outerId");
        if (TextUtils.isEmpty(outerId)) {
            outerId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            OuterIdPrefs.getInstance().putString("outerId", outerId);
        }

        CPUWebAdRequestParam.Builder builder = new CPUWebAdRequestParam.Builder();
        builder.setLpFontSize(CpuLpFontSize.REGULAR);
        builder.setLpDarkMode(false);
        builder.setSubChannelId("");
        builder.setCustomUserId(outerId);
        CPUWebAdRequestParam lpRequestParam = builder.build();
        CpuAdView mCpuAdView = new CpuAdView(mActivity,"YOUR_BAIDU_APP_ID",channelId ,lpRequestParam,new CpuAdView.CpuAdViewInternalStatusListener(){

            @Override
            public void onAdClick() {
                // Only the first click after a landing page opens starts the count check; onExitLp
                // re-arms it.
                if (!rewardClaimed) {
                    rewardClaimed = true;
                    setupTimedCountCheck();
                }
            }

            @Override
            public void onContentClick() {
                if (!rewardClaimed) {
                    rewardClaimed = true;
                    setupTimedCountCheck();
                }
            }

            @Override
            public void loadDataError(String s) {

            }

            @Override
            public void onExitLp() {
                // Leaving the landing page resets all three flags and stops any running poll, so
                // the next page can trigger a fresh check.
                countRequested = false;
                rewardClaimed = false;
                jumpEnabled = true;

                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
            }

            @Override
            public void onLpContentStatus(Map<String, Object> map) {
                // Any status marks the reward as claimed, so a later click on the same page does
                // not start another check.
                rewardClaimed = true;
                if (!isFinish) {
                    // "jump" starts the poll once per landing page, while "vcomplete" asks for the
                    // count for this contentId right away.
                    if (tostring(map.get("act")).equals("jump")) {
                        if (jumpEnabled) {
                            jumpEnabled = false;
                            setupTimedCountCheck();
                        }
                    } else if (tostring(map.get("act")).equals("vcomplete")) { // 视频播放完成
                        Activity activity = CustomApplication.getActivity();
                        // The count is only requested when an AppActivity is in front; its tips
                        // text is updated, and so is this activity's.
                        if (activity.getLocalClassName().contains("AppActivity")) {
                            HttpRequest httpRequest = new HttpRequest(mContext, new HttpCallback() {
                                @Override
                                public void onSuccess(ArrayMap<String, Object> my) {
                                    setText(activity,R.id.video_tips,"看"+my.get("max")+"个可完成任务，已看"+my.get("count")+"个，加油！");
                                    setText(R.id.video_tips,"看"+my.get("max")+"个可完成任务，已看"+my.get("count")+"个，加油！");
                                }
                            },"GET");
                            httpRequest.request("https://api.service.example/api/v2/video/sdk/zhuan/count?vid="+map.get("contentId"),null);
                        }
                    }
                }
            }

            @Override
            public void onAdImpression(String s) {

            }

            @Override
            public void onContentImpression(String s) {

            }
        });
        // The previous ad view is removed so the center container only ever holds one.
        if (currentCpuAdView != null) {
            ((RelativeLayout) findViewById(R.id.center)).removeView(currentCpuAdView);
        }
        currentCpuAdView = mCpuAdView;
        mCpuAdView.requestData();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        ((RelativeLayout) findViewById(R.id.center)).addView(mCpuAdView,params);
        AppHelper.dismissLoadingDialog();
    }

    /**
     * Checks every 500 ms, after a first 500 ms delay, on the timer's thread. The guard allows
     * only one timer at a time and no new one once the count has been requested.
     */
    private void setupTimedCountCheck() {
        if (timer != null || countRequested) {
            return;
        }

        // 轮询当前前台页面，进入 AppActivity 后请求一次计数
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                Activity activity = CustomApplication.getActivity();
                if(activity.getLocalClassName().contains("AppActivity")){
                    // The flag is set and the timer cancelled before the request is posted, so the
                    // next tick cannot send a second one.
                    countRequested = true;

                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }

                    activity.runOnUiThread(() -> {
                        // The request is built on the foreground activity's UI thread, and the
                        // callback receives both this screen and that activity.
                        HttpRequest requestHelper = new HttpRequest(activity, new VideoTaskCallback(VideoActivity.this,activity), "GET");
                        requestHelper.request("https://api.service.example/api/v2/video/sdk/zhuan/count?isfirstopen=1", null);
                    });
                }
            }
        }, 500, 500);
    }
}
