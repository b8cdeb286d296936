/*
 * Runs the withdrawal screen. onResume refreshes the cached profile and calls loadExchangeData,
 * which fetches the exchange options and counters, then buildItemViews lays the options out in
 * three sections and restores or picks a selection. Tapping an option goes through onItemClick to
 * updateSelection and clearSelection, which keep selectedIndex, the highlighted view and the task
 * panel under its row in step. The withdraw button checks the profile, WeChat binding, balance and
 * the option's condition before requestWithdraw sends it. A banner ad is loaded into
 * bannerContainer and follows the activity's pause, resume and destroy calls.
 */
package www.lxs.dkrd.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.UIUtils;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import www.lxs.dkrd.R;
import www.lxs.dkrd.config.AppConfig;
import www.lxs.dkrd.net.HttpCallback;
import www.lxs.dkrd.net.HttpRequest;
import download.AppHelper;
import download.DisplayUtils;
import www.lxs.dkrd.view.BaseActivity;
import www.lxs.dkrd.view.MainActivity;
import www.app.view.dialog.ClickAction;

public class TiXianActivity extends BaseActivity {

    /**
     * Index into exchangeItems of the chosen option, or -1 when none is chosen; it also equals the
     * Integer tag of that option's view, which clearSelection and onItemClick use to find it.
     */
    private int selectedIndex = -1;
    /**
     * Server counter from tixian_n_time, compared with cond for "news" options and shown through
     * formatDurationChinese.
     */
    private int newsCount = 0;
    private int signInDays = 0;
    /**
     * 1 means today's sign-in is already done, which turns the sign-in task button into an
     * inactive one.
     */
    private int signInStatus = 0;
    private GMBannerAd bannerAd;
    private FrameLayout bannerContainer;
    /**
     * Set by the load callback; showBanner starts a new load whenever it is false.
     */
    private boolean bannerLoaded;
    /**
     * Options with suo == 1 stay locked while this server value is below 7.
     */
    private int keepDays = 0;
    /**
     * Keeps the arrow offset between passes so a rebuild (isInit) reuses it instead of recomputing
     * from a newly inflated view.
     */
    private int arrowLeftMargin = 0;
    private int downloadCount = 0;
    /**
     * Lets buildItemViews auto-select the first option only on the first build, or after a locked
     * option was withdrawn.
     */
    private boolean firstLoad = true;
    /**
     * Set when a WeChat auth request goes out, so onResume can close the loading dialog when the
     * user comes back.
     */
    boolean bindingWechat = false;
    /**
     * One map per option (jine, jinbi, cond, cond_type, suo, tixian_pos and others); cleared and
     * refilled on every load, so indexes are valid only for the current build.
     */
    private List<ArrayMap<String, Object>> exchangeItems = new ArrayList<>();

    @Override
    protected void onLoad(Bundle savedInstanceState) {

        findViewById(R.id.fh).setOnClickListener(v -> finish());

        // Tapping the tip box only hides the lock tip shown by onItemClick.
        findViewById(R.id.tipBox).setOnClickListener(v ->
                findViewById(R.id.lockTip).setVisibility(View.GONE));

        findViewById(R.id.whatTip).setOnClickListener(v -> {
            showTipsDialog("什么是提现券？", "提现券用于“活动提现”，可通过签到和做任务领取。", "领提现券", true, new TiXianLingQuanListener(this));
        });


        findViewById(R.id.detail).setOnClickListener(v ->{
            // Opens the detail list with act=tixian so DetailActivity can tell where it came from.
            Intent intent = new Intent(mActivity, DetailActivity.class);
            intent.putExtra("act", "tixian");
            startActivity(intent);
        });
        // Checks run in a fixed order: profile loaded, WeChat bound, option chosen, points enough,
        // condition met. Only then is the request sent. For example, an option costing 3000 jinbi
        // with 2500 points in the profile stops at the balance toast.
        findViewById(R.id.dhbtn).setOnClickListener(v -> {
            if(AppConfig.memberProfile == null){
                return;
            }
            if (parseint(AppConfig.memberProfile.get("has_wechat")) != 1) {
                showTipsDialog("提示", "直接提现到您的微信钱包，请先绑定提现微信号", "去绑定", false, new WeChatBindListener(this));
                return;
            }
            if (selectedIndex == -1) {
                showToast("请先选择提现金额");
                return;
            }
            if (parseint(exchangeItems.get(selectedIndex).get("jinbi")) > parseint(AppConfig.memberProfile.get("point"))) {
                showToast("余额不足");
                return;
            }
            if (isConditionUnmet()) {
                // An unmet "download" condition stops here without a dialog. Every other type
                // explains the condition and offers the matching action.
                if (!tostring(exchangeItems.get(selectedIndex).get("cond_type")).equals("download")) {
                    showConditionDialog("提现" + exchangeItems.get(selectedIndex).get("jine") + "元说明", tostring(exchangeItems.get(selectedIndex).get("tixian_tip")), tostring(exchangeItems.get(selectedIndex).get("cond_type")));
                }
                return;
            }
            // When the option carries a day_tixian_tip, that tip is shown instead, with a null
            // listener. In that case no request is sent from this tap.
            if (!strempty(tostring(exchangeItems.get(selectedIndex).get("day_tixian_tip")))) {
                showTipsDialog("提示", tostring(exchangeItems.get(selectedIndex).get("day_tixian_tip")), "好的", true, null);
            } else {
                requestWithdraw();
            }
        });

        findViewById(R.id.bindWx).setOnClickListener(v -> {
            // Stops before touching the loading dialog when WeChat is not installed.
            if (!AppHelper.checkChatAppInstalled(mContext, false, "绑定失败，请先安装微信")) return;
            // Marked before the request so onResume, reached when WeChat hands control back,
            // dismisses the loading dialog.
            bindingWechat = true;
            AppHelper.showLoadingDialog(mContext);
            // The state is "_bind_" plus a nine-digit number from 100000000 to 999999998. It is
            // also stored in AppConfig.region so the WeChat auth reply can be matched to this
            // request.
            final String uuid = AppConfig.region = "_bind_" + (new SecureRandom().nextInt(899999999) + 100000000);
            // Standard WeChat login request; the reply is matched by the state set just above.
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = uuid;
            AppHelper.getWxApi(mContext).sendReq(req);
        });

        // loadBannerAd hides and fills bannerContainer, which onLoadContentView assigns.
        loadBannerAd();
    }

    @Override
    protected void onLoadContentView() {
        setContentView(R.layout.activity_tixian);
        // With a transparent status bar, the spacer view is sized to the status bar height so the
        // layout starts below it.
        setStatusBarFullTransparent(true);
        TextView statusBarView = findViewById(R.id.statusBarView);
        bannerContainer = findViewById(R.id.bannerContainer);
        RelativeLayout.LayoutParams statusBarLayoutParams = (RelativeLayout.LayoutParams) statusBarView.getLayoutParams();
        statusBarLayoutParams.height = getStatusBarHeight();
        statusBarView.setLayoutParams(statusBarLayoutParams);
    }



    /**
     * A locked option (suo 1 while keepDays < 7) is never selected. Any selection is cleared and a
     * lock tip is placed over the tapped view instead. For tag 0 the tip sits at 17dp left and the
     * arrow at 25dp. For tag 4 the top margin is 4/3 = 1 row, so 85dp - 21dp = 64dp, and the arrow
     * sits at 81dp.
     */
    public void onItemClick(ArrayMap<String, Object> item, LinearLayout hd_vw, LinearLayout cg_vw, LinearLayout xz_vw, View v) {
        // Any lock tip from an earlier tap is hidden before deciding what this tap does.
        findViewById(R.id.lockTip).setVisibility(View.GONE);
        if (parseint(item.get("suo")) == 1 && keepDays < 7) {
            if (selectedIndex > -1) {
                clearSelection();
            }
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) findViewById(R.id.lockTip).getLayoutParams();
            relativeParams.leftMargin = parseint(v.getTag()) == 0 ? diptopx(17) : (v.getLeft() - diptopx(46));
            relativeParams.topMargin = parseint(v.getTag()) / 3 * diptopx(85) - diptopx(21);
            findViewById(R.id.lockTip).setLayoutParams(relativeParams);

            ImageView el = findViewById(R.id.lockArrow);
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) el.getLayoutParams();
            linearLayoutParams.leftMargin = diptopx(parseint(v.getTag()) == 0 ? 25 : 81);
            el.setLayoutParams(linearLayoutParams);
            findViewById(R.id.lockTip).setVisibility(View.VISIBLE);
        } else {
            // Unlocked options go through updateSelection with isInit false, so tapping the
            // selected option again deselects it.
            updateSelection(v, hd_vw, cg_vw, xz_vw, tostring(item.get("cond_type")), false);
        }
    }

    @Override
    protected void onActivityResult(int req, int res, Intent data) {
        super.onActivityResult(req, res, data);
        // Request code 1 is used for the sign-in and coupon screens; when they return OK, this
        // screen also returns OK and closes.
        if (req == 1 && res == RESULT_OK) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner is created only in loadBannerAd, so it can still be null here.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerAd != null) {
            bannerAd.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from WeChat after a bind attempt ends the loading state started by the bindWx
        // click.
        if (bindingWechat) {
            bindingWechat = false;
            AppHelper.dismissLoadingDialog();
        }
        if (AppConfig.memberProfile != null) {
            setProFile(AppConfig.memberProfile);
        }
        // Runs on every resume, so the option list, counters and selection are rebuilt each time
        // the screen comes back.
        updateuser();
        loadExchangeData();
        if (bannerAd != null) {
            bannerAd.onResume();
        }
    }

    @Override
    protected void setProFile(ArrayMap<String, Object> data) {
        if (null != data) {
            setText(R.id.jine, "≈" + AppConfig.memberProfile.get("balance") + "元");
            setText(R.id.point, parseint(data.get("point")) >= 1000000 ? (parseint(data.get("point")) / 10000 + "万+") : tostring(data.get("point")));
            setText(R.id.ticket, data.get("ticket"));
        }
    }

    /**
     * GETs the exchange endpoint and stores the counters used by isConditionUnmet and
     * bindTaskView. When WeChat is bound, it turns the bind row into a no-op showing the nickname.
     * It then replaces exchangeItems and rebuilds the views.
     */
    private void loadExchangeData(){
        new HttpRequest(mActivity, new HttpCallback(){

            @Override
            public void onSuccess(ArrayMap<String, Object> results) {
                newsCount = parseint(results.get("tixian_n_time"));
                signInDays = parseint(results.get("sign_in_days"));
                signInStatus = parseint(results.get("sign_in_status"));
                keepDays = parseint(results.get("tixian_keep_day"));
                downloadCount = parseint(results.get("tixian_download"));
                if (parseint(results.get("has_wechat")) == 1) {
                    // Replacing the listener with an empty one keeps a bound account from starting
                    // another auth request.
                    findViewById(R.id.bindWx).setOnClickListener(v -> {});
                    findViewById(R.id.goBind).setVisibility(View.INVISIBLE);
                    setText(R.id.wxNumber, "提现微信账号：" + results.get("nickname"));
                }
                exchangeItems.clear();
                // Expects "items" to be a List of ArrayMap; the cast is unchecked.
                exchangeItems.addAll((List<ArrayMap<String, Object>>) results.get("items"));
                buildItemViews();
                setText(R.id.tameg, results.get("caref_tip"));
                // The care tip box is shown only when caref_tip is non-empty.
                findViewById(R.id.tsBox).setVisibility(strempty(results.get("caref_tip")) ? View.GONE : View.VISIBLE);
            }

        }, "GET").request("https://api.example/api/v2/cash/exchange", null);
    }

    /**
     * Needs a valid selectedIndex and a loaded profile. A cond of 0 or less means the option has
     * no condition. An unknown cond_type also returns false. For example, type "sign" with cond 7
     * and signInDays 5 is unmet.
     */
    private boolean isConditionUnmet() {
        int cond = parseint(exchangeItems.get(selectedIndex).get("cond"));
        if (cond <= 0) return false;
        String type = tostring(exchangeItems.get(selectedIndex).get("cond_type"));
        return (type.equals("jinbi") && (parseint(AppConfig.memberProfile.get("today_point")) < cond)) ||
                (type.equals("coupon") && (parseint(AppConfig.memberProfile.get("ticket")) < cond)) ||
                (type.equals("sign") && signInDays < cond) ||
                (type.equals("news") && newsCount < cond) ||
                (type.equals("download") && downloadCount < cond);
    }

    /**
     * Each call hides the container and creates a fresh ad object. The image height keeps a 320:50
     * ratio to the screen width in dp, so a 360dp width gives 50 * 360 / 320 = 56.25, cast to 56.
     * The logo params are 0 by 0 at the top right.
     */
    private void loadBannerAd() {
        bannerContainer.setVisibility(View.GONE);
        bannerAd = new GMBannerAd(mActivity, "YOUR_BANNER_AD_ID");
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(UIUtils.dip2px(mActivity.getApplicationContext(), 0), UIUtils.dip2px(mActivity.getApplicationContext(), 0), Gravity.RIGHT | Gravity.TOP);
        GMAdSlotGDTOption.Builder gdt = GMAdOptionUtil.getGMAdSlotGDTOption().setNativeAdLogoParams(params);
        float screenWidth = DisplayUtils.getScreenWidthDp(mActivity);
        float width = screenWidth;
        float height = 50f * screenWidth / 320f;
        GMAdSlotBanner slot = (new GMAdSlotBanner.Builder())
                .setBannerSize(6)
                .setImageAdSize((int) width, (int) height)
                .setAllowShowCloseBtn(true)
                .setGMAdSlotGDTOption(gdt.build())
                .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                .setMuted(true)
                .build();
        // A failed load only clears bannerLoaded and leaves the container hidden. A successful one
        // calls showBanner.
        bannerAd.loadAd(slot, new GMBannerAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(AdError error) {
                Log.d("mTTBannerViewAd", "onAdFailedToLoad");
                bannerLoaded = false;
            }

            @Override
            public void onAdLoaded() {
                Log.d("mTTBannerViewAd", "onAdLoaded");
                bannerLoaded = true;
                showBanner();
            }
        });
    }

    /**
     * Adds the ad's view to the emptied container and shows it. When the ad is not flagged loaded,
     * not ready, or has no view, it calls loadBannerAd again instead.
     */
    private void showBanner() {
        if (bannerLoaded && bannerAd != null) {
            bannerContainer.removeAllViews();
            if (!this.bannerAd.isReady()) {
                loadBannerAd();
                return;
            }
            View bannerView = this.bannerAd.getBannerView();
            if (bannerView != null) {
                bannerContainer.addView(bannerView);
                bannerContainer.setVisibility(View.VISIBLE);
            } else {
                loadBannerAd();
            }
        } else {
            loadBannerAd();
        }
    }

    /**
     * Requires selectedIndex > -1, because the option view is found by that Integer tag inside
     * R.id.cont. It resets the option's look, hides the task panel of its row, zeroes the cost
     * text and sets selectedIndex back to -1.
     */
    private void clearSelection() {
        findViewById(R.id.cont).findViewWithTag(selectedIndex).findViewById(R.id.el).setVisibility(View.GONE);
        findViewById(R.id.cont).findViewWithTag(selectedIndex).findViewById(R.id.itemBox).setBackgroundResource(R.drawable.jpdh_dfa4a1);
        int hd = -1;
        int cg = -1;
        int xz = -1;
        // The itemBox tag, set in buildItemViews, names the section and row, such as "cg_view_1".
        // It leads to the panel tagged "cg_task_1".
        String idstr = tostring(findViewById(R.id.cont).findViewWithTag(selectedIndex).findViewById(R.id.itemBox).getTag());
        if (idstr.contains("hd_view_")) {
            hd = parseint(idstr.replace("hd_view_", ""));
        }
        if (idstr.contains("cg_view_")) {
            cg = parseint(idstr.replace("cg_view_", ""));
        }
        if (idstr.contains("xz_view_")) {
            xz = parseint(idstr.replace("xz_view_", ""));
        }
        if (hd > -1) {
            findViewById(R.id.hdcont).findViewWithTag("hd_task_" + hd).setVisibility(View.GONE);
        }
        if (cg > -1) {
            findViewById(R.id.cgcont).findViewWithTag("cg_task_" + cg).setVisibility(View.GONE);
        }
        if (xz > -1) {
            findViewById(R.id.xzcont).findViewWithTag("xz_task_" + xz).setVisibility(View.GONE);
        }
        setText(R.id.xiaohao, 0);
        ((ImageView) findViewById(R.id.dhbtn)).setImageResource(R.drawable.jbbz_bx_24dp);
        selectedIndex = -1;
    }

    /**
     * isInit is true when buildItemViews restores a selection and false for a tap. Any current
     * selection is cleared first, so a tap on the same option ends with nothing selected. The
     * arrow under the row points at the option's centre. For example, left 300px and measured
     * width 200px with diptopx(18) = 54px gives 300 + 100 - 54 = 346px. The third section uses
     * 24dp instead of 18dp.
     */
    private void updateSelection(View v, LinearLayout hd_vw, LinearLayout cg_vw, LinearLayout xz_vw, String type, boolean isInit) {
        // A tap always recomputes the arrow offset; only a rebuild keeps a cached positive value.
        arrowLeftMargin = isInit && arrowLeftMargin > 0 ? arrowLeftMargin : 0;
        String idstr2 = tostring(v.findViewById(R.id.itemBox).getTag());
        int hd = idstr2.contains("hd_view_") ? parseint(idstr2.replace("hd_view_", "")) : -1;
        int cg = idstr2.contains("cg_view_") ? parseint(idstr2.replace("cg_view_", "")) : -1;
        int xz = idstr2.contains("xz_view_") ? parseint(idstr2.replace("xz_view_", "")) : -1;
        int previousIndex = selectedIndex;
        if (selectedIndex > -1) clearSelection();

        // Tapping the item that was already selected only deselects it
        if (isInit || parseint(v.getTag()) != previousIndex) {
            selectedIndex = parseint(v.getTag());
            v.findViewById(R.id.el).setVisibility(View.VISIBLE);
            v.findViewById(R.id.itemBox).setBackgroundResource(R.drawable.jpdh_dfa4a1_selected);
            setText(R.id.xiaohao, exchangeItems.get(selectedIndex).get("jinbi"));
            ((ImageView) findViewById(R.id.dhbtn)).setImageResource(parseint(exchangeItems.get(selectedIndex).get("jinbi")) > parseint(AppConfig.memberProfile.get("point")) ? R.drawable.jbbz_bx_24dp : R.drawable.ok_red_24dp);
            // Only these five condition types get a task panel; any other type hides the row's
            // panel.
            boolean temp = type.equals("coupon") || type.equals("jinbi") || type.equals("sign") || type.equals("news") || type.equals("download");

            if (hd > -1) {
                View hdView = hd_vw.findViewWithTag("hd_task_" + hd);
                // measure(0, 0) measures with an UNSPECIFIED spec, so getMeasuredWidth has a value
                // even when the view has not been laid out.
                v.measure(0, 0);

                ImageView arrow = hdView.findViewById(R.id.arrow_1);
                LinearLayout.LayoutParams elParams = (LinearLayout.LayoutParams) arrow.getLayoutParams();
                arrowLeftMargin = isInit && arrowLeftMargin > 0 ? arrowLeftMargin : v.getLeft() + v.getMeasuredWidth() / 2 - diptopx(18);
                elParams.leftMargin = arrowLeftMargin;
                arrow.setLayoutParams(elParams);

                if (temp) {
                    bindTaskView(hdView, type);
                    hdView.findViewById(R.id.taskBox).setVisibility(View.VISIBLE);
                    hdView.findViewById(R.id.closeView).setVisibility(View.GONE);
                    hdView.setVisibility(View.VISIBLE);
                } else {
                    hdView.setVisibility(View.GONE);
                }
            }

            if (cg > -1) {
                View cgView = cg_vw.findViewWithTag("cg_task_" + cg);
                v.measure(0, 0);

                ImageView arrow = cgView.findViewById(R.id.arrow_1);
                LinearLayout.LayoutParams elParams = (LinearLayout.LayoutParams) arrow.getLayoutParams();
                arrowLeftMargin = isInit && arrowLeftMargin > 0 ? arrowLeftMargin : v.getLeft() + v.getMeasuredWidth() / 2 - diptopx(18);
                elParams.leftMargin = arrowLeftMargin;
                arrow.setLayoutParams(elParams);

                if (temp) {
                    bindTaskView(cgView, type);
                    cgView.findViewById(R.id.cgTaskBox).setVisibility(View.VISIBLE);
                    cgView.findViewById(R.id.closeView).setVisibility(View.GONE);
                    cgView.setVisibility(View.VISIBLE);
                } else {
                    cgView.setVisibility(View.GONE);
                }
            }

            if (xz > -1) {
                View xzView = xz_vw.findViewWithTag("xz_task_" + xz);
                v.measure(0, 0);

                ImageView arrow = xzView.findViewById(R.id.arrow_1);
                LinearLayout.LayoutParams elParams = (LinearLayout.LayoutParams) arrow.getLayoutParams();
                arrowLeftMargin = isInit && arrowLeftMargin > 0 ? arrowLeftMargin : v.getLeft() + v.getMeasuredWidth() / 2 - diptopx(24);
                elParams.leftMargin = arrowLeftMargin;
                arrow.setLayoutParams(elParams);

                if (temp) {
                    bindTaskView(xzView, type);
                    xzView.findViewById(R.id.taskBox).setVisibility(View.VISIBLE);
                    xzView.findViewById(R.id.closeView).setVisibility(View.GONE);
                    xzView.setVisibility(View.VISIBLE);
                } else {
                    xzView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Fills a row's task panel for the selected option. The bar's max is cond and its progress is
     * the counter that matches the type. For "sign" with cond 5 and signInDays 3, it shows "3",
     * "/5" and a bar at 3 of 5. "news" values are shown through formatDurationChinese.
     */
    private void bindTaskView(View view, String type) {
        int value = 0;
        ArrayMap<String, Object> item = exchangeItems.get(selectedIndex);
        setText(view, com.beizi.ad.R.id.title, "提现" + item.get("jine") + "元说明：");
        setText(view, R.id.art_con, item.get("tixian_tip"));
        ((ImageView) view.findViewById(R.id.okIcon)).setImageResource(parseint(item.get("is_ok")) == 1 ? R.drawable.file_8 : R.drawable.file_9);
        ProgressBar pb = view.findViewById(R.id.progressBar);
        pb.setMax(parseint(item.get("cond")));

        // Each type sets the counter value and the action button. A finished condition gets the
        // grey background and an empty listener.
        if (type.equals("jinbi")) {
            value = parseint(AppConfig.memberProfile.get("today_point"));
            TextView jumpBtn = view.findViewById(R.id.jumpBtn);
            if (parseint(AppConfig.memberProfile.get("today_point")) >= parseint(item.get("cond"))) {
                jumpBtn.setText("已完成");
                jumpBtn.setOnClickListener(v -> {});
                jumpBtn.setBackgroundResource(R.drawable.tx_xswz_hui);
            } else {
                jumpBtn.setText("去赚币");
                jumpBtn.setOnClickListener(v -> {
                    // Both the earn and the news actions switch the main screen to tab 0, then
                    // return OK and close so that tab is what the user sees.
                    MainActivity.switchTab(0);
                    setResult(RESULT_OK, new Intent());
                    finish();
                });
                jumpBtn.setBackgroundResource(R.drawable.tx_xswz_zdy);
            }
        } else if (type.equals("sign")) {
            value = signInDays;
            TextView jumpBtn = view.findViewById(R.id.jumpBtn);
            if (signInStatus == 1) {
                jumpBtn.setText("今日已签");
                jumpBtn.setOnClickListener(v -> {});
                jumpBtn.setBackgroundResource(R.drawable.tx_xswz_hui);
            } else {
                jumpBtn.setText("去签到");
                // Started with request code 1 so onActivityResult closes this screen when sign-in
                // returns OK.
                jumpBtn.setOnClickListener(v -> startActivityForResult(new Intent(mContext, QianDaoActivity.class), 1));
                jumpBtn.setBackgroundResource(R.drawable.tx_xswz_zdy);
            }
        } else if (type.equals("coupon")) {
            // The coupon button stays active whatever the ticket count is.
            value = parseint(AppConfig.memberProfile.get("ticket"));
            TextView jumpBtn = view.findViewById(R.id.jumpBtn);
            jumpBtn.setText("领提现券");
            jumpBtn.setOnClickListener(v -> startActivityForResult(new Intent(mContext, LingQuanActivity.class), 1));
            jumpBtn.setBackgroundResource(R.drawable.tx_xswz_zdy);
        } else if (type.equals("news")) {
            value = newsCount;
            TextView jumpBtn = view.findViewById(R.id.jumpBtn);
            if (newsCount >= parseint(item.get("cond"))) {
                jumpBtn.setText("已完成");
                jumpBtn.setOnClickListener(v -> {});
                jumpBtn.setBackgroundResource(R.drawable.tx_xswz_hui);
            } else {
                jumpBtn.setText("看资讯");
                jumpBtn.setOnClickListener(v -> {
                    MainActivity.switchTab(0);
                    setResult(RESULT_OK, new Intent());
                    finish();
                });
                jumpBtn.setBackgroundResource(R.drawable.tx_xswz_zdy);
            }
        } else if (type.equals("download")) {
            value = downloadCount;
            TextView jumpBtn = view.findViewById(R.id.jumpBtn);
            if (downloadCount >= parseint(item.get("cond"))) {
                jumpBtn.setText("已完成");
                jumpBtn.setOnClickListener(v -> {});
                jumpBtn.setBackgroundResource(R.drawable.tx_xswz_hui);
            } else {
                jumpBtn.setText("去完成");
                jumpBtn.setOnClickListener(v -> {});
                jumpBtn.setBackgroundResource(R.drawable.tx_xswz_zdy);
            }
        }

        setText(view, R.id.trueProgress, type.equals("news") ? AppHelper.formatDurationChinese(value) : value);
        setText(view, R.id.progress, "/" + (type.equals("news") ? AppHelper.formatDurationChinese(parseint(item.get("cond"))) : item.get("cond")));
        pb.setProgress(value);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds all three sections from exchangeItems. Options are three to a row in sections 1 and
     * 2, with a panel after each row, and one per row in the third. The cell width is a third of
     * the screen minus 64dp: at 1080px with 64dp = 192px, that is 888 / 3 = 296px. Position 3
     * options span the screen width minus 30dp.
     */
    private void buildItemViews() {
        LinearLayout hd_vw = findViewById(R.id.hdcont);
        LinearLayout cg_vw = findViewById(R.id.cgcont);
        LinearLayout xz_vw = findViewById(R.id.xzcont);
        xz_vw.removeAllViews();
        hd_vw.removeAllViews();
        cg_vw.removeAllViews();

        int hdr = 0, hdcount = 0, cgr = 0, cgcount = 0, xzr = 0, xzcount = 0;
        boolean selected = false;
        int itemwidth = (getWindowManager().getDefaultDisplay().getWidth() - diptopx(64)) / 3;

        for (int i = 0; i < exchangeItems.size(); i++) {
            ArrayMap<String, Object> item = exchangeItems.get(i);
            final View itemView = View.inflate(mContext, R.layout.sub_exchange_item, null);
            // The Integer tag is the option's index in exchangeItems; onItemClick, updateSelection
            // and clearSelection all rely on it.
            itemView.setTag(i);

            RelativeLayout itemInnerCloseView = itemView.findViewById(R.id.itemBox);
            RelativeLayout.LayoutParams itemInnerCloseViewParams = (RelativeLayout.LayoutParams) itemInnerCloseView.getLayoutParams();
            itemInnerCloseViewParams.width = parseint(item.get("tixian_pos")) == 3 ? getWindowManager().getDefaultDisplay().getWidth() - diptopx(30) : itemwidth;
            itemInnerCloseView.setLayoutParams(itemInnerCloseViewParams);

            setText(itemView, R.id.jine, item.get("jine") + "元");
            setText(itemView, R.id.tv_desc, item.get("tip"));
            // The description is hidden when it is empty or the option is locked; the lock image
            // shows in exactly the locked case.
            itemView.findViewById(R.id.tv_desc).setVisibility(strempty(item.get("tip")) || (parseint(item.get("suo")) == 1 && keepDays < 7) ? View.GONE : View.VISIBLE);
            itemView.findViewById(R.id.imgSuo).setVisibility(parseint(item.get("suo")) == 1 && keepDays < 7 ? View.VISIBLE : View.GONE);

            if (item.containsKey("day_tip") && !strempty(item.get("day_tip"))) {
                setText(itemView, R.id.day_tip, item.get("day_tip"));
                itemView.findViewById(R.id.day_tip).setVisibility(View.VISIBLE);
            }
            if (parseint(item.get("badge")) > 0) {
                ((ImageView) itemView.findViewById(R.id.logo)).setImageResource(getResources().getIdentifier("badge_" + item.get("badge"), "drawable", getPackageName()));
                itemView.findViewById(R.id.logo).setVisibility(parseint(item.get("suo")) == 1 && keepDays < 7 ? View.GONE : View.VISIBLE);
            }

            // Items of the first two sections go three to a row, each row followed by its hidden task panel
            if (parseint(item.get("tixian_pos")) == 1) {
                // Every third option starts a new row "hd_N" followed by its hidden panel
                // "hd_task_N". For example, five options give rows hd_0 (options 0 to 2) and hd_1
                // (options 3 and 4), with panels hd_task_0 and hd_task_1.
                LinearLayout hdCont;
                if (hdcount % 3 == 0) {
                    hdCont = new LinearLayout(mContext);
                    hdCont.setTag("hd_" + hdr);
                    hdCont.setOrientation(LinearLayout.HORIZONTAL);
                    hd_vw.addView(hdCont, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    final View arrowCont = View.inflate(mContext, R.layout.sub_arrow, null);
                    arrowCont.setVisibility(View.GONE);
                    arrowCont.setTag("hd_task_" + hdr);
                    hd_vw.addView(arrowCont);

                    hdr++;
                } else {
                    hdCont = hd_vw.findViewWithTag("hd_" + (hdr - 1));
                }
                // hdr was already advanced for a new row, so hdr - 1 is the row this option sits
                // in.
                itemInnerCloseView.setTag("hd_view_" + (hdr - 1));
                hdCont.addView(itemView);
                hdcount++;

            } else if (parseint(item.get("tixian_pos")) == 2) {
                LinearLayout cgCont;
                if (cgcount % 3 == 0) {
                    cgCont = new LinearLayout(mContext);
                    cgCont.setTag("cg_" + cgr);
                    cgCont.setOrientation(LinearLayout.HORIZONTAL);
                    cg_vw.addView(cgCont, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    final View arrowCont = View.inflate(mContext, R.layout.sub_arrow, null);
                    arrowCont.setVisibility(View.GONE);
                    arrowCont.setTag("cg_task_" + cgr);
                    cg_vw.addView(arrowCont);
                    cgr++;
                } else {
                    cgCont = cg_vw.findViewWithTag("cg_" + (cgr - 1));
                }
                itemInnerCloseView.setTag("cg_view_" + (cgr - 1));
                cgCont.addView(itemView);
                cgcount++;

            } else {
                // Each option here gets its own row and panel, so xzr counts options as well as
                // rows.
                LinearLayout xzCont = new LinearLayout(mContext);
                xzCont.setTag("xz_" + xzr);
                xzCont.setOrientation(LinearLayout.HORIZONTAL);
                xz_vw.addView(xzCont, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                final View arrowCont = View.inflate(mContext, R.layout.sub_arrow, null);
                arrowCont.setVisibility(View.GONE);
                arrowCont.setTag("xz_task_" + xzr);
                xz_vw.addView(arrowCont);
                xzr++;
                itemInnerCloseView.setTag("xz_view_" + (xzr - 1));
                xzCont.addView(itemView);
                xzcount++;
            }

            // Run on every pass of the loop; after the last option, each section header is shown
            // only when that section has at least one option.
            findViewById(R.id.hd).setVisibility(hdcount > 0 ? View.VISIBLE : View.GONE);
            findViewById(R.id.cg).setVisibility(cgcount > 0 ? View.VISIBLE : View.GONE);
            findViewById(R.id.xz).setVisibility(xzcount > 0 ? View.VISIBLE : View.GONE);
            // The listener receives this option's map and the three containers, which
            // updateSelection needs to find the row panels.
            itemView.setOnClickListener(new ExchangeItemClickListener(this, item, hd_vw, cg_vw,xz_vw));

            // A kept selectedIndex is restored by index after reloads. Otherwise, only the first
            // option of the first build is auto-selected. At most one option is selected per
            // build.
            if (!selected) {
                if (selectedIndex > -1) {
                    if (i == selectedIndex) {
                        updateSelection(itemView, hd_vw, cg_vw, xz_vw, tostring(item.get("cond_type")), true);
                        selected = true;
                    }
                } else if (firstLoad && i == 0){
                    firstLoad = false;
                    updateSelection(itemView, hd_vw, cg_vw, xz_vw, tostring(item.get("cond_type")), true);
                    selected = true;
                }
            }
        }
    }

    /**
     * Sends the selected option's amount with gate=wechat and device parameters. An option whose
     * jine is "0.3" also gets pos=98 for "download" options and pos=99 otherwise. For jine "1",
     * the body starts "gate=wechat&amount=1&".
     */
    private void requestWithdraw() {
        AppHelper.showLoadingDialog(mContext);
        new HttpRequest(mContext, new HttpCallback() {

            @Override
            public void onSuccess(ArrayMap<String, Object> results) {
                showCustomTipsDialog(tostring(results.get("title")), tostring(results.get("message")));
                // A withdrawn locked option resets the selection state, so the reload below
                // auto-selects the first option again.
                if (parseint(exchangeItems.get(selectedIndex).get("suo")) == 1) {
                    selectedIndex = -1;
                    arrowLeftMargin = 0;
                    firstLoad = true;
                }
                // Profile and options are refreshed after success, so the balance and counters
                // shown match the server.
                updateuser();
                loadExchangeData();
                AppHelper.dismissLoadingDialog();
            }

            @Override
            public void onError() {
                AppHelper.dismissLoadingDialog();
            }

            @Override
            public void onError(ArrayMap<String, Object> results, Context context) {
                // A response without "code" becomes -1, which falls through to the default
                // handler.
                int code = results.containsKey("code") ? parseint(results.get("code")) : -1;
                // Code 40354 only shows the server message in a plain tip dialog.
                if (code == 40354) {
                    showCustomTipsDialog("提示", tostring(results.get("message")));
                } else if (code == 40305) {
                    try {
                        // Code 40305 shows the condition dialog for the selected option unless it
                        // is a "download" option. The dialog title comes from details.title when
                        // it is present.
                        if (!tostring(exchangeItems.get(selectedIndex).get("cond_type")).equals("download")) {
                            String title = "温馨提示";
                            if (results.containsKey("details")) {
                                ArrayMap<String, Object> details = (ArrayMap<String, Object>) results.get("details");
                                if (details.containsKey("title")) {
                                    title = tostring(details.get("title"));
                                }
                            }
                            showConditionDialog(title, tostring(results.get("message")), tostring(exchangeItems.get(selectedIndex).get("cond_type")));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    super.onError(results, context);
                }
                // Reached on every structured error path, so the loading dialog never stays up
                // after an error response.
                AppHelper.dismissLoadingDialog();
            }
        }).request("https://api.example/api/v2/cash/exchange", (exchangeItems.get(selectedIndex).get("jine").equals("0.3") ? ("pos=" + (tostring(exchangeItems.get(selectedIndex).get("cond_type")).equals("download") ? "98" : "99") + "&") : "") + "gate=wechat&amount=" + exchangeItems.get(selectedIndex).get("jine") + "&" + AppHelper.buildDeviceInfoParams(mContext));
    }

    /**
     * The button label is chosen by a chain in which later type checks override earlier ones.
     * "download" and unknown types keep "好的". On open, only the jinbi, news, coupon and sign types
     * act; other types just close the dialog.
     */
    private void showConditionDialog(String title, String message, String type) {
        String str2 = type.equals("jinbi") ? "去赚币" : "好的";
        String str3 = type.equals("coupon") ? "领提现券" : str2;
        String str4 = type.equals("sign") ? "去签到" : str3;
        String str5 = type.equals("news") ? "看资讯" : str4;
        showTipsDialog(title, message, str5, true, new ClickAction() {
            @Override
            public void onOpen() {
                if (type.equals("jinbi") || type.equals("news")) {
                    MainActivity.switchTab(0);
                    setResult(RESULT_OK, new Intent());
                    finish();
                }

                // Coupon and sign-in use request code 1, so a successful return closes this screen
                // through onActivityResult.
                if (type.equals("coupon")) {
                    startActivityForResult(new Intent(mContext, LingQuanActivity.class), 1);
                }

                if (type.equals("sign")) {
                    startActivityForResult(new Intent(mContext, QianDaoActivity.class), 1);
                }

            }
        });
    }
}
