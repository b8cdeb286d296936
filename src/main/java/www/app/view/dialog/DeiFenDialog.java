/*
 * Full-screen activity that shows a reward summary read from intent extras: coins, phone
 * fragments, withdrawal coupons, and an optional extra-reward button. onLoad shows a row for each
 * nonzero reward and picks a header image from the combination that is present. It then fetches
 * the user's balances through refreshRewardInfo and starts a 3-second countdown, after which the
 * close view becomes active. Closing requests an interstitial ad whose TaskCloseCallback finishes
 * the activity. The extra-reward button loads a task whose RewardCallback relaunches this activity
 * with the new amounts.
 */
package www.app.view.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.ArrayMap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import www.lxs.dkrd.R;
import api.InterstitialAdManager;
import api.NativeAdView;
import api.TaskManager;
import www.lxs.dkrd.config.AppConfig;
import data.UpdateChecker;
import www.lxs.dkrd.net.HttpCallback;
import www.lxs.dkrd.view.BaseActivity;

public class DeiFenDialog extends BaseActivity {
    /**
     * Any positive value shows the extra-reward button; the default zero keeps it hidden.
     */
    private int fbNum = 0;
    private int jinbi = 0;
    private float suipian = 0;
    private int tixianquan = 0;
    private String ticket = "";
    private String tip = "";
    /**
     * Bound to the layout's ad container in onLoad and released in onDestroy.
     */
    private NativeAdView adGroHor;

    @Override
    protected void onLoadContentView() {
        setContentView(R.layout.dialog_deifen2);
        setStatusBar(R.color.red, false, false);
    }

    @Override
    public void onBackPressed() {
        //返回键不关闭弹窗
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (adGroHor != null) {
            adGroHor.destroy();
        }
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        adGroHor = new NativeAdView(mContext);

        // Set while the reward is on screen; TaskCloseCallback sets it back to false when the ad
        // shows or closes.
        AppConfig.vibrateEnabled = true;

        adGroHor.bindContainer((LinearLayout) findViewById(R.id.ad));

        Intent intent = getIntent();

        // A missing extra leaves the field at its default (0 or empty string), so an intent with
        // no reward extras shows no reward rows.
        if (intent.hasExtra("fb_num"))
            fbNum = intent.getIntExtra("fb_num", 0);

        if (intent.hasExtra("jinbi"))
            jinbi = intent.getIntExtra("jinbi", 0);

        if (intent.hasExtra("suipian"))
            suipian = intent.getFloatExtra("suipian", 0);

        if (intent.hasExtra("tixianquan"))
            tixianquan = intent.getIntExtra("tixianquan", 0);

        if (intent.hasExtra("ticket"))
            ticket = intent.getStringExtra("ticket");

        if (intent.hasExtra("tip"))
            tip = intent.getStringExtra("tip");

        if (fbNum > 0) {
            // Loads task type 1 with the ticket; on reward, RewardCallback starts a new copy of
            // this screen with the returned coins and coupons and finishes this one.
            findViewById(R.id.buttonFB).setOnClickListener((view) ->
                    TaskManager.getInstance().load(mContext, 1, ticket, new RewardCallback(this))
            );

            setText(R.id.fbtt, AppConfig.userAgent);
            findViewById(R.id.buttonFB).setVisibility(View.VISIBLE);
        }

        // Counts the reward kinds that are nonzero (0 to 3); the header image below is chosen from
        // this count and from which kinds are present.
        int rewardNum = 0;

        if (jinbi > 0) {
            setText(R.id.dfj, "+" + jinbi);
            findViewById(R.id.rl1).setVisibility(View.VISIBLE);

            rewardNum++;
        }

        if (suipian > 0) {
            setText(R.id.dfs, "+" + delzero(suipian));
            findViewById(R.id.rl2).setVisibility(View.VISIBLE);

            rewardNum++;
        }

        if (tixianquan > 0) {
            setText(R.id.dfq, "+" + delzero(tixianquan));
            findViewById(R.id.rl3).setVisibility(View.VISIBLE);

            rewardNum++;
        }

        // For counts 1 to 3, exactly one branch matches; for example jinbi=50 and tixianquan=2
        // give rewardNum 2 and the jinbi_quan header. With rewardNum 0 the layout's own image
        // stays.
        ImageView imvTips = findViewById(R.id.imvQiandao);

        if (rewardNum == 1 && jinbi > 0)
            imvTips.setImageResource(R.drawable.bg_header_1_jinbi);

        if (rewardNum == 1 && suipian > 0)
            imvTips.setImageResource(R.drawable.bg_header_1_suipian);

        if (rewardNum == 1 && tixianquan > 0)
            imvTips.setImageResource(R.drawable.bg_header_1_quan);

        if (rewardNum == 2 && jinbi > 0 && suipian > 0)
            imvTips.setImageResource(R.drawable.bg_header_2_jinbi_suipian);

        if (rewardNum == 2 && jinbi > 0 && tixianquan > 0)
            imvTips.setImageResource(R.drawable.bg_header_2_jinbi_quan);

        if (rewardNum == 2 && suipian > 0 && tixianquan > 0)
            imvTips.setImageResource(R.drawable.bg_header_2_suipian_quan);

        if (rewardNum == 3)
            imvTips.setImageResource(R.drawable.bg_header_3);

        if (suipian > 0 && rewardNum <= 2) {
            //奖励少于3个时固定碎片提示的宽度
            TextView tv = findViewById(R.id.dh);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv.getLayoutParams();
            lp.width = diptopx(105);

            tv.setLayoutParams(lp);
        }

        if (!strempty(tip))
            setText(R.id.tip, tip);

        refreshRewardInfo();

        // This code sets no listener on the close view until onFinish runs, so the screen stays
        // open for at least 3 seconds.
        new CountDownTimer(3000, 1000) {
            @Override
            public void onFinish() {
                TextView dfka = findViewById(R.id.dfk2);

                dfka.setText("");
                dfka.setBackgroundResource(R.drawable.bg_close);

                dfka.setOnClickListener((view) -> {
                    view.setOnClickListener((view2) -> {
                        //屏蔽重复点击
                    });

                    // Requests ad placement 18; TaskCloseCallback finishes this activity when that
                    // ad closes or fails.
                    InterstitialAdManager.getInstance().requestAd(mContext, 18, new TaskCloseCallback(DeiFenDialog.this));
                });
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining time arrives slightly under whole seconds; for example, 2998 ms gives
                // (2998+1000)/1000 = 3, so the labels read 3s, 2s, 1s rather than 2s, 1s, 0s.
                setText(R.id.dfk2, ((millisUntilFinished + 1000) / 1000) + "s");
            }
        }.start();

        // A linear interpolator keeps the rotation at a constant speed, with no easing at the
        // start or end of each turn.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_round_rotate);
        anim.setInterpolator(new LinearInterpolator());

        findViewById(R.id.imvAnim).startAnimation(anim);
    }

    /**
     * Skips the request when neither coins nor fragments are shown, because only those rows use
     * the returned point, balance and fragment_quota values; a coupon-only reward needs no fetch.
     */
    private void refreshRewardInfo() {
        if (jinbi == 0 && suipian == 0) return;

        new UpdateChecker(mActivity, new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> map) {
                if (jinbi > 0) {
                    setText(R.id.coinText, "我的金币：" + map.get("point"));
                    setText(R.id.coinTextYuan, "≈" + map.get("balance") + "元");

                    findViewById(R.id.btnCash).setVisibility(View.VISIBLE);
                }

                if (suipian > 0) {
                    setText(R.id.dh, "集齐" + map.get("fragment_quota") + "枚手机碎片兑换手机");
                    findViewById(R.id.dh).setVisibility(View.VISIBLE);
                }
            }
        }).update();
    }

}
