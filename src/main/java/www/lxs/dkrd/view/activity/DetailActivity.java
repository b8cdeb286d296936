/*
 * Shows one paged list whose kind comes from the "act" intent extra, defaulting to "tixian". That
 * type string picks the title, page size, endpoint, row layout, empty message and how each row is
 * bound. onLoadContentView reads the type, and onLoad then wires the list, an optional header and
 * item clicks before fetching page 1. Scrolling to the end raises page and fetches again,
 * appending to dataList, which the single adapter renders. onResume re-pulls the profile for the
 * "jinbi" and "suipian" headers and reloads after a withdrawal, while onActivityResult marks a
 * "kankan" row as claimed and shows a reward dialog.
 */
package www.lxs.dkrd.view.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import www.lxs.dkrd.R;
import www.lxs.dkrd.config.AppConfig;
import www.lxs.dkrd.net.HttpCallback;
import www.lxs.dkrd.net.HttpRequest;
import download.AppHelper;
import www.lxs.dkrd.pull.PullToRefreshBase;
import www.lxs.dkrd.pull.PullToRefreshListView;
import www.lxs.dkrd.view.BaseActivity;
import www.app.view.dialog.RewardDialog;

public class DetailActivity extends BaseActivity {
    private PullToRefreshListView pullListView;
    private ListView listView;
    /**
     * page is 1-based and is raised before each scroll load; pageSize is sent as per_page and
     * compared with the returned count, so a shorter page ends loading.
     */
    private int page = 1, pageSize = 15;
    private List<ArrayMap<String, Object>> dataList = new ArrayList<>();
    private View headerView;
    /**
     * Used when no "act" extra is given; any unrecognised value falls into the else branches,
     * which hold the "tixian" title, layout and endpoint.
     */
    private String type = "tixian";
    /**
     * Cleared when a page comes back shorter than pageSize; getView reads it to tell whether the
     * last loaded row is truly the last row.
     */
    private boolean hasMore = true;
    /**
     * Flipped between 0 and 1 by the "suipian" header switch, and only changes that header's image
     * and title.
     */
    private int modelIndex = 0;
    /**
     * Dismissed and cleared in onPause so no dialog stays attached to a paused screen.
     */
    private AlertDialog tipsDialog;
    /**
     * Set when the withdrawal screen is opened from the "jinbi" header, so onResume reloads the
     * list once on return rather than on every resume.
     */
    private boolean withdrawPending = false;
    /**
     * dataList index of the "kankan" row opened for a result (list position minus the header), or
     * -1 when none; onActivityResult consumes it and resets it.
     */
    private int clickedIndex = -1;

    /**
     * One adapter serves every type; because type is fixed after onLoadContentView, recycled views
     * always carry the layout getLayoutRes chose.
     */
    private BaseAdapter adapter = new BaseAdapter() {

        @Override
        public int getCount() {
            return dataList != null ? dataList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("CheckResult")
        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // Recycled views come back with another position's visibility and backgrounds, so each
            // branch below must set every property it touches on all paths.
            convertView = convertView == null ? LayoutInflater.from(mContext).inflate(getLayoutRes(), null) : convertView;
            // For a missing row the inflated view is returned unbound.
            if (dataList == null || dataList.size() == 0 || dataList.get(position) == null)
                return convertView;

            ArrayMap<String, Object> map = dataList.get(position);
            if (type.equals("yaoqing")) {
                setText(convertView, R.id.nick, map.get("nickname"));
                setText(convertView, R.id.time, map.get("time"));
                ImageView avatar = convertView.findViewById(R.id.iavatar);
                BaseRequestOptions<?> baseRequestOptions = new RequestOptions();
                baseRequestOptions = baseRequestOptions.transform(new CircleCrop());
                if (!mActivity.isFinishing())
                    Glide.with(mContext).load(map.get("avatar")).apply((RequestOptions) baseRequestOptions).into(avatar);
            } else if (type.equals("jinbi")) {
                // time must hold a date and a time separated by a space, since timedate[0] groups
                // rows by date and timedate[1] is shown as the row's time.
                String[] timedate = tostring(map.get("time")).split(" ");
                int minBottomMargin = 0;
                // The first row always opens a date group; it shows the today label when its date
                // equals the current yyyy-MM-dd date, otherwise the date itself.
                if (position == 0) {
                    if (timedate[0].equals(AppHelper.formatCurrentDate("yyyy-MM-dd"))) {
                        setText(convertView, R.id.rq, "今日");
                    } else {
                        setText(convertView, R.id.rq, timedate[0]);
                    }
                    convertView.findViewById(R.id.tuoyuan).setVisibility(View.VISIBLE);
                    convertView.findViewById(R.id.top).setVisibility(View.VISIBLE);
                    // The bottom cap appears on row 0 only when it is the sole loaded row.
                    convertView.findViewById(R.id.line_bottom).setVisibility(dataList.size() == 1 ? View.VISIBLE : View.GONE);
                    // minBottomMargin is a dp height for the left line: a lone row gets
                    // 12+57+25=94, and the first of several rows gets 0+57+25=82.
                    minBottomMargin = dataList.size() == 1 ? 12 : 0;
                    minBottomMargin += 57;
                    minBottomMargin += 25;
                } else {
                    // Compares with the previous row's date, so a date header appears only where
                    // the date changes.
                    String[] b_timedate = tostring(dataList.get(position - 1).get("time")).split(" ");
                    if (!timedate[0].equals(b_timedate[0])) {
                        setText(convertView, R.id.rq, timedate[0]);
                        convertView.findViewById(R.id.tuoyuan).setVisibility(View.VISIBLE);
                        convertView.findViewById(R.id.top).setVisibility(View.VISIBLE);
                        convertView.findViewById(R.id.bottom).setVisibility(View.VISIBLE);
                        // A row that starts a new date group gets a 94 dp line.
                        minBottomMargin = 94;
                    } else {
                        convertView.findViewById(R.id.tuoyuan).setVisibility(View.GONE);
                        convertView.findViewById(R.id.top).setVisibility(View.GONE);
                        convertView.findViewById(R.id.bottom).setVisibility(View.GONE);
                        // The closing cap shows only on the final loaded row once no further page
                        // exists; while more may load, the line stays open.
                        convertView.findViewById(R.id.line_bottom).setVisibility(!hasMore && position == dataList.size() - 1 ? View.VISIBLE : View.GONE);
                        // For example, the last row with hasMore false gets 12+25=37 dp, and any
                        // other row in a group gets 25.
                        minBottomMargin = !hasMore && position == dataList.size() - 1 ? 12 : 0;
                        minBottomMargin += 25;
                    }
                }
                setText(convertView, R.id.time, timedate[1]);
                setText(convertView, R.id.type, map.get("category"));
                setText(convertView, R.id.jinbi, map.get("num"));


                TextView line = convertView.findViewById(R.id.border_left);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) line.getLayoutParams();
                // Row 0's line starts 19 dp lower, so its height is cut by 19 to end at the same
                // place: a lone row gets 94-19=75 dp with a 19 dp top margin.
                layoutParams.height = diptopx(position == 0 ? minBottomMargin - 19 : minBottomMargin);
                layoutParams.topMargin = position == 0 ? diptopx(19) : 0;
                line.setLayoutParams(layoutParams);
                line.setLayoutParams(layoutParams);
            } else if (type.equals("tixianquan")) {
                // The first row gets the top-rounded background, the last gets the bottom-rounded
                // one, and the rest are white; with a single row only the first-row branch runs.
                convertView.findViewById(R.id.time_title).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                if (position == 0) {
                    // Both the colour and the resource are set, because a recycled view may carry
                    // either from its earlier position.
                    convertView.findViewById(R.id.top).setBackgroundColor(0);
                    convertView.findViewById(R.id.top).setBackgroundResource(R.drawable.yonghu_bg);
                    convertView.findViewById(R.id.bottom).setBackgroundResource(0);
                    convertView.findViewById(R.id.bottom).setBackgroundColor(Color.parseColor("#ffffff"));
                } else if (position == dataList.size() - 1) {
                    convertView.findViewById(R.id.bottom).setBackgroundColor(0);
                    convertView.findViewById(R.id.bottom).setBackgroundResource(R.drawable.cjtixian_bg);
                    convertView.findViewById(R.id.top).setBackgroundResource(0);
                    convertView.findViewById(R.id.top).setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    convertView.findViewById(R.id.top).setBackgroundResource(0);
                    convertView.findViewById(R.id.top).setBackgroundColor(Color.parseColor("#ffffff"));
                    convertView.findViewById(R.id.bottom).setBackgroundResource(0);
                    convertView.findViewById(R.id.bottom).setBackgroundColor(Color.parseColor("#ffffff"));
                }
                setText(convertView, R.id.title, tostring(map.get("category")));
                setText(convertView, R.id.wish_str, tostring(map.get("num")));
                setText(convertView, R.id.time, map.get("time"));
            } else if (type.equals("suipian")) {
                // Both background forms are cleared first, because the recycled view may hold one
                // left over from another position.
                convertView.findViewById(R.id.wish_content).setBackgroundColor(0);
                convertView.findViewById(R.id.wish_content).setBackgroundResource(0);
                if (position == 0) {
                    convertView.findViewById(R.id.wish_content).setBackgroundResource(R.drawable.yonghu_bg);
                } else if (position == dataList.size() - 1) {
                    convertView.findViewById(R.id.wish_content).setBackgroundResource(R.drawable.cjtixian_bg);
                } else {
                    convertView.findViewById(R.id.wish_content).setBackgroundColor(Color.parseColor("#ffffff"));
                }
                setText(convertView, R.id.title, tostring(map.get("category")));
                setText(convertView, R.id.wish_str, tostring(map.get("num")));
                setText(convertView, R.id.time, map.get("time"));


            } else if (type.equals("kankan")) {
                setText(convertView, R.id.jinbi, map.get("point"));
                // An is_ok of 1 selects the claimed text and the kk_btn2 background;
                // onActivityResult sets it to 1 after a detail screen returns OK.
                if (parseint(map.get("is_ok")) == 1) {
                    setText(convertView, R.id.btn, "明天可再领");
                    convertView.findViewById(R.id.jinbi).setBackgroundResource(R.drawable.kk_btn2);
                } else {
                    setText(convertView, R.id.btn, "点击领取");
                    convertView.findViewById(R.id.jinbi).setBackgroundResource(R.drawable.kk_btn1);
                }
                setText(convertView, R.id.title3, map.get("desc_str"));
                setText(convertView, R.id.title, map.get("name"));
                setText(convertView, R.id.num_str3, map.get("received_num") + "人已领取");
                // Images are loaded only while the activity is not finishing and an imgurl is
                // present.
                if (!mActivity.isFinishing() && !strempty(map.get("imgurl")))
                    Glide.with(mContext).load(tostring(map.get("imgurl"))).into((ImageView) convertView.findViewById(R.id.im));
            } else {
                // Covers "tixian" and any unrecognised type, matching the fallback layout
                // item_kapian.
                setText(convertView, R.id.type, tostring(map.get("note")));
                setText(convertView, R.id.price, tostring(map.get("remark")));
                setText(convertView, R.id.time, map.get("time"));
            }
            return convertView;
        }
    };

    @Override
    protected void onLoadContentView() {
        setContentView(R.layout.activity_detail);
        setStatusBarFullTransparent(true);
        // The blank view is sized to the status bar height so content starts below the transparent
        // status bar.
        TextView blankLayout = findViewById(R.id.blank_layout);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) blankLayout.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        blankLayout.setLayoutParams(layoutParams);

        // type must be set here, before onLoad, because every later branch and the adapter read
        // it.
        if (getIntent().hasExtra("act"))
            type = getIntent().getStringExtra("act");
        if (type.equals("jinbi")) {
            // Only "jinbi" (30) and "kankan" (200) change pageSize; the other types keep 15.
            pageSize = 30;
            setText(R.id.main_title, "金币明细");
        } else if (type.equals("yaoqing")) {
            setText(R.id.main_title, "邀请明细");
        } else if (type.equals("suipian")) {
            setText(R.id.main_title, "我的碎片");
        } else if (type.equals("tixianquan")) {
            setText(R.id.main_title, "提现券明细");
        } else if (type.equals("kankan")) {
            pageSize = 200;
            setText(R.id.main_title, "看看赚");
        } else {
            setText(R.id.main_title, "提现记录");
        }
    }

    @Override
    protected void onLoad(Bundle bundle) {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        pullListView = findViewById(R.id.pull_list);
        // Pull gestures are off; only scroll-to-end loading remains, and only if the network was
        // available when the screen loaded.
        pullListView.setPullLoadEnabled(false);
        pullListView.setPullRefreshEnabled(false);
        pullListView.setScrollLoadEnabled(AppHelper.isNetworkAvailable(this));
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                loadData();
            }
        });
        listView = pullListView.getRefreshableView();
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (type.equals("kankan")) {
                // For "kankan" a header is added at position 0, so list positions are one ahead of
                // dataList indexes.
                if (position == 0) return;

                clickedIndex = position - 1; // 因为有 header 占用一个位置
                Intent intent = new Intent(mContext, KanKanDetailActivity.class);
                intent.putExtra("ref", tostring(dataList.get(clickedIndex).get("url")));
                intent.putExtra("id", parseint(dataList.get(clickedIndex).get("id")));
                intent.putExtra("is_ok", parseint(dataList.get(clickedIndex).get("is_ok")));
                intent.putExtra("jinbi", parseint(dataList.get(clickedIndex).get("point")));
                intent.putExtra("title", tostring(dataList.get(clickedIndex).get("name")));
                // Request code 0 is handled by case 0 in onActivityResult.
                startActivityForResult(intent, 0);
            }
        });

        // This header exists only when a cached profile is present; fillHeader then also fills the
        // total and today fields.
        if (type.equals("jinbi") && AppConfig.memberProfile != null) {
            headerView = LayoutInflater.from(mContext).inflate(R.layout.item_jinbi1, null);
            setText(headerView, R.id.jinbi, AppConfig.memberProfile.get("point"));
            setText(headerView, R.id.jine, "≈" + AppConfig.memberProfile.get("balance") + "元");
            headerView.findViewById(R.id.tixian).setOnClickListener(v -> {
                withdrawPending = true;
                // Request code 1; an OK result from this screen finishes the list too.
                startActivityForResult(new Intent(mContext, TiXianActivity.class), 1);

            });
            listView.addHeaderView(headerView);
            fillHeader(AppConfig.memberProfile, headerView);
        } else if (type.equals("suipian")) {
            headerView = LayoutInflater.from(mContext).inflate(R.layout.item_suipian1, null);
            headerView.findViewById(R.id.iv_switch).setOnClickListener(v -> {
                modelIndex = modelIndex == 0 ? 1 : 0;
                ((ImageView) v).setImageResource(modelIndex == 1 ? R.drawable.pinpai_1 : R.drawable.pinpai_0);
                setText(headerView, R.id.title, modelIndex == 1 ? "iPhone14" : "华为Mate50");
            });
            headerView.findViewById(R.id.exchange_btn).setOnClickListener(v -> {
                // Fragments are parsed as a float and compared with the integer quota; at or above
                // the quota a toast is shown, otherwise a dialog naming the quota.
                float fragment = Float.parseFloat(tostring(AppConfig.memberProfile.get("fragment")));
                if (fragment >= parseint(AppConfig.memberProfile.get("fragment_quota"))) {
                    showToast("请联系客服");
                    return;
                }
                showCustomTipsDialog("兑换失败", "集齐" + AppConfig.memberProfile.get("fragment_quota") + "枚手机碎片才能兑换手机，可通过签到、闯关、抽奖等方式获得手机碎片");
            });
            if (AppConfig.memberProfile != null)
                fillHeader(AppConfig.memberProfile, headerView);
            // Headers are added before initListView is given the adapter.
            listView.addHeaderView(headerView);
        } else if (type.equals("kankan")) {
            headerView = LayoutInflater.from(mContext).inflate(R.layout.view_kankan_header, null);
            listView.addHeaderView(headerView);
        }

        initListView(listView, adapter);
        // The loading dialog is dismissed by each loadData callback, whether success or error.
        AppHelper.showLoadingDialog(mContext);
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (type.equals("jinbi") || type.equals("suipian")) {
            // The headers depend on profile data; setProFile below refills them when a profile is
            // delivered.
            updateuser();
        }
        if (type.equals("jinbi")) {
            if (withdrawPending) { // 只在标记为true时刷新
                withdrawPending = false; // 重置标记
                refresh(); // 刷新数据
            }
        }
    }

    /**
     * 处理看看详情页与提现页面的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; on a cancelled return clickedIndex stays set until the next
        // click overwrites it.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0: // 处理 KanKanDetailActivity 返回
                    if (clickedIndex > -1) {
                        // 标记为已领取
                        dataList.get(clickedIndex).put("is_ok", 1);
                        adapter.notifyDataSetChanged();
                        clickedIndex = -1;
                    }
                    // 显示奖励弹窗
                    RewardDialog.getInstance().showRewardDialog(mContext, data.getIntExtra("fb_num", 0), data.getIntExtra("fb_jinbi", 0), 0.00f, 0, data.getStringExtra("fb_str"), "", new RewardDialog.RewardDialogListener() {
                        @Override
                        public void onAction() {
                            // Calls this activity's onResume directly to re-run its per-type
                            // refresh.
                            DetailActivity.this.onResume();
                        }
                    });
                    break;

                case 1:
                    // A withdrawal screen returning OK closes this list as well.
                    finish();
                    break;
            }
        }
    }


    /**
     * 根据页面类型，加载数据
     */
    private void loadData() {
        String api = getApiPath();
        new HttpRequest(mContext, new HttpCallback() {
            @Override
            public void onError(ArrayMap<String, Object> ret, Context mContext) {
                super.onError(ret, mContext);
                AppHelper.dismissLoadingDialog();
            }

            @Override
            public void onSuccess(ArrayMap<String, Object> ret) {
                // Page 1 replaces the list and resets hasMore; later pages append to it.
                if (page == 1) {
                    hasMore = true;
                    dataList.clear();
                }
                // The "kankan" response holds the array directly under data; the other types nest
                // it under data.data.
                List<ArrayMap<String, Object>> list = type.equals("kankan") ? (List<ArrayMap<String, Object>>) ret.get("data") : (List<ArrayMap<String, Object>>) ((ArrayMap<String, Object>) ret.get("data")).get("data");
                dataList.addAll(list);
                // With no rows, "yaoqing" and "tixian" swap the list for the no-data layout; other
                // types keep the list and any header, and show the empty text in the footer.
                if (dataList.size() == 0) {
                    if (type.equals("yaoqing") || type.equals("tixian")) {
                        pullListView.setVisibility(View.GONE);
                        findViewById(R.id.no_data_layout).setVisibility(View.VISIBLE);
                    } else
                        pullListView.setHasMoreDataMsg(getEmptyMessage());
                }
                // For example, with pageSize 30, 30 items returned keeps loading on, while 12
                // returned stops further scroll loads.
                hasMore = list.size() == pageSize;
                pullListView.setHasMoreData(hasMore);
                adapter.notifyDataSetChanged();
                pullListView.onLoadFinished(hasMore, false);
                AppHelper.dismissLoadingDialog();
            }

            @Override
            public void onError() {
                AppHelper.dismissLoadingDialog();
            }

        }, "GET").request("https://app-service.example/" + api + "?page=" + page + "&per_page=" + pageSize, null);
    }

    /**
     * 获取数据的接口路径
     */
    private String getApiPath() {
        if (type.equals("yaoqing")) {
            return "api/v2/member/invite";
        } else if (type.equals("jinbi")) {
            return "api/v2/member/coin";
        } else if (type.equals("tixianquan")) {
            return "api/v2/member/ticket";
        } else if (type.equals("suipian")) {
            return "api/v2/member/fragment";
        } else if (type.equals("kankan")) {
            return "api/v2/kan/index";
        } else {
            return "api/v2/cash/exchange/logs";
        }
    }

    /**
     * 根据类型，获取列表项布局
     */
    private int getLayoutRes() {
        if (type.equals("yaoqing")) {
            return R.layout.item_yaoqing;
        } else if (type.equals("jinbi")) {
            return R.layout.item_jinbi;
        } else if (type.equals("tixianquan")) {
            return R.layout.item_suipian;
        } else if (type.equals("suipian")) {
            return R.layout.item_dhjl;
        } else if (type.equals("kankan")) {
            return R.layout.item_detail_kankan;
        } else {
            return R.layout.item_kapian;
        }
    }

    /**
     * 获取空消息
     */
    private String getEmptyMessage() {
        if (type.equals("yaoqing")) {
            return "您还没有任何邀请记录";
        } else if (type.equals("jinbi")) {
            return "您还没有任何金币记录";
        } else if (type.equals("tixianquan")) {
            return "您还没有任何提现券明细";
        } else if (type.equals("suipian")) {
            return "您还没有任何碎片记录";
        } else if (type.equals("kankan")) {
            return "暂无数据";
        } else {
            return "您还没有任何提现记录";
        }
    }

    /**
     * 刷新列表
     */
    private void refresh() {
        // pullListView is null until onLoad runs, so an earlier call does nothing.
        if (pullListView != null) {
            page = 1;
            loadData();
            // The jump to the top is posted to the list's message queue rather than run inline.
            listView.post(() -> listView.setSelection(0));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (tipsDialog != null) {
            tipsDialog.dismiss();
            tipsDialog = null;
        }
    }

    @Override
    protected void setProFile(ArrayMap<String, Object> data) {
        // headerView is null for types without a header, and fillHeader then returns at once.
        fillHeader(data, headerView);
    }

    /**
     * 填充头部数据
     */
    protected void fillHeader(ArrayMap<String, Object> data, View view) {
        if (view == null) return;
        if (type.equals("jinbi")) {
            setText(view, R.id.jinbi, data.get("point"));
            setText(view, R.id.jine, "≈" + data.get("balance") + "元");
            setText(view, R.id.kae, data.get("total_point"));
            setText(view, R.id.kae2, data.get("today_point"));
        }
        if (type.equals("suipian")) {
            int max = parseint(data.get("fragment_quota"));
            // The fragment count is read from AppConfig.memberProfile rather than from data, and
            // is capped at the quota before the ratio is taken.
            float sc = Math.min(max, Float.parseFloat(tostring(AppConfig.memberProfile.get("fragment"))));
            // The ratio is taken at scale 4 and then multiplied by 100 into a percent, so 50
            // fragments of a 200 quota reads as 25 percent.
            String progress = AppHelper.divideWithScale(sc, max, 4);
            progress = AppHelper.multiplyPrecise(progress, 100.0);
            setText(view, R.id.bar_title, "进度 <font color='#f93232'>" + delzero(Double.valueOf(progress)) + "</font>%");
            setText(view, R.id.bar_str, "<font color='#f93232'>" + data.get("fragment") + "</font>/200");
            ProgressBar progressBar = view.findViewById(R.id.progressBar);
            // Max and progress are both scaled by 10000 so fractional counts show on the integer
            // bar: 2.5 fragments of 200 gives 25000 of 2000000.
            progressBar.setMax(max * 10000);
            progressBar.setProgress((int) (Double.parseDouble(tostring(data.get("fragment"))) * 10000));
        }
    }
}
