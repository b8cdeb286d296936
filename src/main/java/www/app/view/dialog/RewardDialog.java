/*
 * Singleton that builds the same reward screen as DeiFenDialog, but as a non-cancelable
 * AlertDialog on a given Context instead of an activity. showRewardDialog fills the layout,
 * fetches balances and starts a 3-second countdown. A tap on the close view then requests an
 * interstitial ad, dismisses the dialog and calls the listener's onAction. The dialog and window
 * fields hold only the most recent dialog, and findView, setHtmlText and the callbacks all act on
 * that one.
 */
package www.app.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.ArrayMap;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;

import www.lxs.dkrd.R;
import api.InterstitialAdManager;
import api.NativeAdView;
import api.TaskManager;
import www.lxs.dkrd.config.AppConfig;
import data.UpdateChecker;
import download.AppHelper;
import www.lxs.dkrd.net.HttpCallback;

public class RewardDialog {
    private static RewardDialog instance;
    /**
     * Package-private so DialogRewardCallback can dismiss it; each showRewardDialog call replaces
     * it.
     */
    AlertDialog dialog;
    private Window window;

    private <T extends View> T findView(int viewId) {
        return window.findViewById(viewId);
    }

    /**
     * Creates the instance lazily under a class lock; later calls return the same object.
     */
    public static RewardDialog getInstance() {
        if (instance == null) {
            synchronized (RewardDialog.class) {
                if (instance == null) {
                    instance = new RewardDialog();
                }
            }
        }

        return instance;
    }

    /**
     * Goes through the decimal string so trailing zeros drop: 2.50f gives "2.5", 3.0f gives "3",
     * and 10 gives "10" because toPlainString undoes the 1E+1 form that stripTrailingZeros
     * produces.
     */
    protected String formatNumber(Object num) {
        BigDecimal big = new BigDecimal(String.valueOf(num));
        return big.stripTrailingZeros().toPlainString();
    }

    /**
     * Text is parsed as HTML, so markup in values such as userAgent or tip is rendered; a null
     * value shows as "null".
     */
    protected void setHtmlText(int viewId, Object text) {
        TextView view = window.findViewById(viewId);
        view.setText(Html.fromHtml(String.valueOf(text)));
    }

    public void showRewardDialog(final Context context, int fbNum,
                                 int coinCount, float fragmentCount, int withdrawCoupon,
                                 String ticket, String tip, final RewardDialogListener callback) {
        // Any exception while building the dialog is only printed; if it happens before the
        // countdown starts, the listener is never called.
        try {
            AppConfig.vibrateEnabled = true;

            // show() comes before window.setContentView because AlertDialog installs its own
            // layout when first shown, which would replace content set earlier.
            dialog = new AlertDialog.Builder(context).create();
            window = dialog.getWindow();
            dialog.show();

            window.setContentView(R.layout.dialog_deifen2);

            // Back presses and outside taps do not close the dialog, as in DeiFenDialog.
            dialog.setCancelable(false);

            NativeAdView adGroHor = new NativeAdView(context);
            adGroHor.bindContainer((LinearLayout) window.findViewById(R.id.ad));

            if (fbNum > 0) {
                // DialogRewardCallback dismisses this dialog and shows a new one with the task's
                // reward.
                findView(R.id.buttonFB).setOnClickListener((view) ->
                        TaskManager.getInstance().load(context, 1, ticket,
                                new DialogRewardCallback(RewardDialog.this, context, callback)
                        )
                );

                setHtmlText(R.id.fbtt, AppConfig.userAgent);
                findView(R.id.buttonFB).setVisibility(View.VISIBLE);
            }

            // Counts the reward kinds that are nonzero (0 to 3) to pick the header image.
            int rewardNum = 0;

            if (coinCount > 0) {
                setHtmlText(R.id.dfj, "+" + coinCount);
                findView(R.id.rl1).setVisibility(View.VISIBLE);

                rewardNum++;
            }

            if (fragmentCount > 0) {
                setHtmlText(R.id.dfs, "+" + formatNumber(fragmentCount));
                findView(R.id.rl2).setVisibility(View.VISIBLE);

                rewardNum++;
            }

            if (withdrawCoupon > 0) {
                setHtmlText(R.id.dfq, "+" + formatNumber(withdrawCoupon));
                findView(R.id.rl3).setVisibility(View.VISIBLE);

                rewardNum++;
            }

            // For example, coinCount 100 and fragmentCount 0.5 give rewardNum 2 and the
            // jinbi_suipian header; with no rewards the layout's default image stays.
            ImageView imvTips = findView(R.id.imvQiandao);

            if (rewardNum == 1 && coinCount > 0)
                imvTips.setImageResource(R.drawable.bg_header_1_jinbi);

            if (rewardNum == 1 && fragmentCount > 0)
                imvTips.setImageResource(R.drawable.bg_header_1_suipian);

            if (rewardNum == 1 && withdrawCoupon > 0)
                imvTips.setImageResource(R.drawable.bg_header_1_quan);

            if (rewardNum == 2 && coinCount > 0 && fragmentCount > 0)
                imvTips.setImageResource(R.drawable.bg_header_2_jinbi_suipian);

            if (rewardNum == 2 && coinCount > 0 && withdrawCoupon > 0)
                imvTips.setImageResource(R.drawable.bg_header_2_jinbi_quan);

            if (rewardNum == 2 && fragmentCount > 0 && withdrawCoupon > 0)
                imvTips.setImageResource(R.drawable.bg_header_2_suipian_quan);

            if (rewardNum == 3)
                imvTips.setImageResource(R.drawable.bg_header_3);

            if (fragmentCount > 0 && rewardNum <= 2) {
                //奖励少于3个时固定碎片提示的宽度
                TextView tv = findView(R.id.dh);

                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv.getLayoutParams();
                lp.width = AppHelper.dpToPx(context, 105);

                tv.setLayoutParams(lp);
            }

            if (!AppHelper.isEmptyString(tip))
                setHtmlText(R.id.tip, tip);

            // Unlike DeiFenDialog, this fetch runs even for a coupon-only reward, in which case
            // neither branch uses the result.
            new UpdateChecker(context, new HttpCallback() {
                @Override
                public void onSuccess(ArrayMap<String, Object> map) {
                    if (coinCount > 0) {
                        setHtmlText(R.id.coinText, "我的金币：" + map.get("point"));
                        setHtmlText(R.id.coinTextYuan, "≈" + map.get("balance") + "元");

                        findView(R.id.btnCash).setVisibility(View.VISIBLE);
                    }

                    if (fragmentCount > 0) {
                        setHtmlText(R.id.dh, "集齐" + map.get("fragment_quota") + "枚手机碎片兑换手机");
                        findView(R.id.dh).setVisibility(View.VISIBLE);
                    }
                }
            }).update();

            // The close view gets its listener only in onFinish, so the dialog stays open for at
            // least 3 seconds.
            new CountDownTimer(3000, 1000) {
                @Override
                public void onFinish() {
                    TextView tv = findView(R.id.dfk2);

                    tv.setText("");
                    tv.setBackgroundResource(R.drawable.bg_close);

                    tv.setOnClickListener((view) -> {
                        // EmptyTaskCallback ignores ad events, so the dismiss and onAction below
                        // run right away without waiting for the ad.
                        InterstitialAdManager.getInstance().requestAd(context, 18, new EmptyTaskCallback(RewardDialog.this));

                        dialog.dismiss();

                        // Clears the flag that showRewardDialog set when it started.
                        AppConfig.vibrateEnabled = false;

                        if (callback != null) {
                            callback.onAction();
                        }
                    });
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // For example, 2998 ms gives (2998+1000)/1000 = 3, so the labels read 3s, 2s,
                    // 1s.
                    setHtmlText(R.id.dfk2, ((millisUntilFinished + 1000) / 1000) + "s");
                }
            }.start();

            Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_round_rotate);
            anim.setInterpolator(new LinearInterpolator());

            findView(R.id.imvAnim).startAnimation(anim);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onAction runs after the user taps close once the countdown has ended.
     */
    public static abstract class RewardDialogListener {
        public abstract void onAction();
    }

}
