/*
 * Spinning-wheel lottery screen. onResume loads the day's state (draws left, ticket, whether an ad
 * comes first, sign-in streak); a start tap optionally runs an ad task, requests a draw with the
 * current ticket, then spins the pointer to the sector the response picks. ticket, showAd and
 * lotteryCount are rewritten by every lottery response and read on the next tap. A fragment
 * progress bar, a sign-in week strip and an exchange button fill the rest.
 */
package www.lxs.dkrd.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.kwad.sdk.R;

import api.InterstitialAdManager;
import api.NativeAdView;
import api.TaskManager;
import www.lxs.dkrd.config.AppConfig;
import www.lxs.dkrd.net.HttpCallback;
import www.lxs.dkrd.net.HttpRequest;
import download.AppHelper;
import www.lxs.dkrd.view.BaseActivity;
import www.app.view.dialog.RewardDialog;

/**
 * 抽奖
 */
public class ZhuanPanActivity extends BaseActivity {

    /**
     * Sent as the ticket parameter of each draw and replaced by every lottery response; empty
     * until the first one arrives.
     */
    private String ticket = "";

    private NativeAdView bannerAd;

    /**
     * Adds the status bar height to the back button's top margin so the button sits below the
     * status bar.
     */
    @Override
    protected void onLoadContentView() {
        setContentView(R.layout.activity_zhuanpan);
        setStatusBarFullTransparent(false);
        ImageView backBtn = findViewById(R.id.back);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        layoutParams.topMargin = getStatusBarHeight();
        backBtn.setLayoutParams(layoutParams);
    }

    private ImageView pointerView;
    /**
     * True from a start tap until the spin ends or the draw request fails; taps in between are
     * ignored.
     */
    private boolean isDrawing;
    private AlertDialog winDialog;
    private boolean showAd = false;//为 true 时先请求广告再抽奖
    private int prizeType = 0;//1：苹果 0：华为
    /**
     * Draws left today as last reported; -1 means not loaded yet, and only 0 blocks the start
     * button.
     */
    private int lotteryCount = -1;
    /**
     * resetAnimation plays while a draw request is pending; rotateAnimation is rebuilt for each
     * draw result.
     */
    private Animation resetAnimation, rotateAnimation;

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        bannerAd = new NativeAdView(mContext);
        bannerAd.bindContainer(findViewById(R.id.ad));
        findViewById(R.id.back).setOnClickListener(v -> {
            finish();
        });
        pointerView = findViewById(R.id.zhizhen);
        resetAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_on_pivot_self);
        findViewById(R.id.guize).setOnClickListener(v -> {
            showCustomTipsDialog("规则说明", "1.用户集齐200枚手机碎片可以免费兑换一部华为Mate50或iPhone14手机，颜色随机；<br/>" +
                    "2.用户可通过签到、抽奖、闯关等方式获得手机碎片；<br/>" +
                    "3.集齐后请联系客服兑换手机，我们将包邮到您家；<br/>" +
                    "4.本活动最终解释权归公司所有，禁止使用作弊或其它不正当手段抽奖，一经发现收回已发奖励，并追究相关责任。");
        });
        findViewById(R.id.huan).setOnClickListener(v -> {
            prizeType = prizeType == 0 ? 1 : 0;
            ((ImageView) v).setImageResource(prizeType == 1 ? R.drawable.choujiang_iphone : R.drawable.choujiang_huawei);
            setText(com.beizi.ad.R.id.title, prizeType == 1 ? "iPhone14" : "华为Mate50");
        });
        findViewById(R.id.btn).setOnClickListener(v -> {
            // Fragments are parsed as a float since they can be fractional; reaching the quota
            // only tells the user to contact support.
            if (Float.parseFloat(tostring(AppConfig.memberProfile.get("fragment"))) >= parseint(AppConfig.memberProfile.get("fragment_quota"))) {
                showToast("请联系客服");
            } else {
                showCustomTipsDialog("兑换失败", "集齐" + AppConfig.memberProfile.get("fragment_quota") + "枚手机碎片才能兑换手机，可通过签到、闯关、抽奖等方式获得手机碎片");
            }
        });
        findViewById(R.id.start).setOnClickListener(view -> {
            if (isDrawing) {
                return;
            }
            if (lotteryCount == 0) {
                showToast("今日剩余" + lotteryCount + "次，次日更新");
                return;
            }
            // Set before the ad or the request starts, so a second tap cannot launch a parallel
            // draw.
            isDrawing = true;
            // showAd is consumed here until a response sets it again; the task loaded with 14
            // calls startLottery on ad close and on ad failure alike.
            if (showAd) {
                showAd = false;
                TaskManager.getInstance().load(mContext, 14, "", new ZhuanPanRetryCallback(this));
            } else {
                startLottery();
            }
        });
    }

    /**
     * Maps result type to a sector: 1 to 0, 2 to 3, anything else to 1. End angle is one full turn
     * plus 45 degrees per sector plus 22.5, e.g. type 2 gives 360 + 135 + 22.5 = 517.5.
     */
    private void playRotateAnimation(ArrayMap<String, Object> result) {
        if (mActivity.isFinishing()) {
            return;
        }
        int awardValue = parseint(result.get("type"));
        int sectorValue = awardValue == 1 ? 0 : (awardValue == 2 ? 3 : 1);
        rotateAnimation = new RotateAnimation(
                0f,
                360 + sectorValue * 45 + 22.5f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f);
        // Three seconds, decelerating; fill-after keeps the pointer at its final angle.
        rotateAnimation.setDuration(3000);
        rotateAnimation.setRepeatCount(0);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new DecelerateInterpolator());
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mActivity.isFinishing()) {
                    return;
                }
                if (awardValue == 3) {
                    showPrizeDialog();
                } else {
                    // double defaults to 0. Type 1 passes num as a float with the integer slot 0;
                    // other types pass num as an integer with the float slot 0.
                    int noreward = result.containsKey("double") ? parseint(result.get("double")) : 0;
                    RewardDialog.getInstance().showRewardDialog(mContext, noreward, (awardValue == 1 ? 0 : parseint(result.get("num"))), (awardValue == 1 ? Float.parseFloat(tostring(result.get("num"))) : 0), 0, tostring(result.get("ticket")), "", new RewardDialog.RewardDialogListener() {
                        @Override
                        public void onAction() {
                            onResume();
                        }
                    });
                }
                // Cleared only here, so taps stay blocked through the one-second delay and the
                // three-second spin.
                isDrawing = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        if (resetAnimation != null) {
            resetAnimation.cancel();
        }
        pointerView.startAnimation(rotateAnimation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadLotteryInfo();
        updateuser();
    }

    /**
     * The bar counts ten-thousandths so fractional fragments move it: quota 200 and 12.3456
     * fragments give max 2,000,000 and progress 123,456; the int cast drops further decimals.
     */
    @Override
    protected void setProFile(ArrayMap<String, Object> data) {
        int itemquota = parseint(data.get("fragment_quota"));
        setText(R.id.jindu_num, "<font color='#f93232'>" + data.get("fragment") + "</font>/" + itemquota);
        ProgressBar pb = findViewById(R.id.jindu_bar);
        pb.setMax(itemquota * 10000);
        double fragment = Double.parseDouble(tostring(data.get("fragment")));
        pb.setProgress((int) (fragment * 10000));
    }


    /**
     * Plays the pending animation, cancels the previous rotation and requests one draw with the
     * current ticket; does nothing while resetAnimation is null, as after onDestroy.
     */
    final void startLottery() {
        if (resetAnimation != null) {
            resetAnimation.reset();
            pointerView.startAnimation(resetAnimation);
            if (rotateAnimation != null) {
                rotateAnimation.cancel();
            }
            new HttpRequest(mContext, new HttpCallback() {
                @Override
                public void onSuccess(ArrayMap<String, Object> result) {
                    if (mActivity.isFinishing()) {
                        return;
                    }
                    // Refreshes the same state as loadLotteryInfo, so the next tap uses the new
                    // ticket, count and ad flag.
                    showAd = parseint(result.get("show_ad")) == 1;
                    ticket = tostring(result.get("ticket"));
                    lotteryCount = parseint(result.get("lottery_count"));
                    setText(R.id.lottery_count, "今日剩余" + lotteryCount + "次，次日更新");
                    // The spin starts one second later; playRotateAnimation checks again that the
                    // activity is not finishing.
                    new Handler().postDelayed(() -> {
                        playRotateAnimation(result);
                    }, 1000);
                }

                // Releases the tap guard, stops the pending animation and reloads state so ticket
                // and count match the server again.
                @Override
                public void onError(ArrayMap<String, Object> result, Context context) {
                    super.onError(result, context);
                    isDrawing = false;
                    if (resetAnimation != null) {
                        resetAnimation.cancel();
                    }
                    loadLotteryInfo();
                }
            }).request("https://api.app.example/api/v2/reward/lottery/index", "ticket=" + ticket);
        }
    }


    /**
     * GET for the day's lottery state: sets showAd, ticket and lotteryCount, picks the ad or plain
     * start image, and draws the sign-in strip.
     */
    private void loadLotteryInfo() {
        new HttpRequest(mContext, new HttpCallback() {

            @Override
            public void onSuccess(ArrayMap<String, Object> result) {
                showAd = (parseint(result.get("show_ad")) == 1);
                ((ImageView) findViewById(R.id.start)).setImageResource(showAd ? R.drawable.zp_btn_ad : R.drawable.zp_btn);
                ticket = tostring(result.get("ticket"));
                lotteryCount = parseint(result.get("lottery_count"));
                setText(R.id.lottery_count, "今日剩余" + lotteryCount + "次，次日更新");
                showSignInCalendar(parseint(result.get("sign_in_days")), parseint(result.get("state")));
                // show_sign can only make getquan visible; a later response without it leaves the
                // view as it was.
                if (result.containsKey("show_sign") && parseint(result.get("show_sign")) == 1) {
                    findViewById(R.id.getquan).setVisibility(View.VISIBLE);
                }

            }
        }, "GET").request("https://api.app.example/api/v2/reward/lottery/index", null);
    }

    /**
     * Shows a non-cancelable dialog with a spinning background for 2.5 seconds, then dismisses it
     * and calls InterstitialAdManager.requestAd with 21 and empty callbacks; exceptions are
     * printed and swallowed.
     */
    private void showPrizeDialog() {
        try {
            if (isFinishing()) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            winDialog = builder.create();
            Window window = winDialog.getWindow();
            winDialog.show();
            window.setContentView(R.layout.dialog_lottery_prize);
            winDialog.setCancelable(false);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_animation);
            LinearInterpolator lin = new LinearInterpolator();
            animation.setInterpolator(lin);
            window.findViewById(R.id.libaobg).startAnimation(animation);
            new CountDownTimer(2500, 100) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    if (winDialog != null) {
                        winDialog.dismiss();
                        winDialog = null;
                    }
                    InterstitialAdManager.getInstance().requestAd(mContext, 21, new InterstitialAdManager.AdCallback() {
                        @Override
                        public void onShow() {
                        }
                        @Override
                        public void onFail() {
                        }
                    });
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * state 1 means signed in today: the button shows the done image and taps do nothing;
     * otherwise taps open QianDaoActivity with request code 1.
     */
    private void showSignInCalendar(int signInDays, int state) {
        ImageView signInFloatingView = findViewById(R.id.go_qiandao);
        signInFloatingView.setImageResource(state == 1 ? R.drawable.zp_qd_ok : R.drawable.zp_qd);

        signInFloatingView.setOnClickListener(v -> {
            if (state != 1) {
                Intent intent = new Intent(mContext, QianDaoActivity.class);
                startActivityForResult(intent, 1);
            }
        });

        // Each of the seven cells gets a seventh of the screen width left after 60 dp.
        int width = (mActivity.getWindowManager().getDefaultDisplay().getWidth() - AppHelper.dpToPx(mActivity, 60)) / 7;
        LinearLayout contentLayout = findViewById(R.id.content);
        contentLayout.removeAllViews();
        // 1-based week holding today: 7 days with state 1 gives week 1 (days 1-7, day 7 labelled
        // today); 7 days with state 0 gives week 2 (days 8-14, day 8 labelled today).
        int maxSignInDays = signInDays / 7 + (signInDays % 7 == 0 && state == 1 ? 0 : 1);
        int numItems = 7;
        int beginValue = maxSignInDays * numItems - numItems + 1;
        int endValue = maxSignInDays * numItems;
        // Days up to signInDays get the done mark, the week's seventh day the gift mark, the rest
        // the next mark.
        for (int i = beginValue; i <= endValue; i++) {
            View signInItem = View.inflate(mActivity, R.layout.item_sign_day, null);
            setText(signInItem, R.id.day, i + "天");
            ((ImageView) signInItem.findViewById(R.id.mark)).setImageResource(i <= signInDays ? R.drawable.zp_rili_done : (i == maxSignInDays * 7 ? R.drawable.zp_rili_gift : R.drawable.zp_rili_next));
            if (state == 1 && i == signInDays) {
                setText(signInItem, R.id.day, "今天");
            }
            if (state != 1 && i == signInDays + 1) {
                setText(signInItem, R.id.day, "今天");
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentLayout.addView(signInItem, layoutParams);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the sign-in screen; when it returns RESULT_OK this screen closes too.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Releases the banner, prize dialog and both animations; cleanup errors are printed and
     * ignored.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (bannerAd != null) {
                bannerAd.destroy();
            }
            if (winDialog != null) {
                winDialog.dismiss();
                winDialog = null;
            }
            if (resetAnimation != null) {
                resetAnimation.cancel();
                resetAnimation = null;
            }
            if (rotateAnimation != null) {
                rotateAnimation.cancel();
                rotateAnimation = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
