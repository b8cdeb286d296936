/*
 * Drives the home screen: a WebView of news channels with two synchronized tab strips (a scrolling
 * row and a four-per-row grid), plus reward entry points whose visibility, click action and
 * countdown come from server state. On every resume the header is refreshed and a chain of popups
 * starts: registration reward check, then sign-in state, then red envelope state, each step
 * calling the next when it has nothing to show or when its dialog closes. The static
 * AppConfig.dialogShowing flag is the shared gate for that chain, so every close button and every
 * request failure must clear it or later popups stay blocked. AppConfig.profileLoading serves as
 * the logged-in test throughout, and entries redirect to WxLoginActivity when it is false. Each
 * countdown lives in a field so a refresh can cancel the running one before starting another.
 */
package www.lxs.dkrd.view.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import www.lxs.dkrd.R;
import api.TaskManager;
import www.lxs.dkrd.config.AppConfig;
import www.lxs.dkrd.net.HttpCallback;
import www.lxs.dkrd.net.HttpRequest;
import www.lxs.dkrd.rolling.RollingAdapter;
import www.lxs.dkrd.rolling.VerticalRollingTextView;
import data.UpdateChecker;
import download.ApkDownloader;
import download.AppHelper;
import www.lxs.dkrd.view.MainActivity;
import www.lxs.dkrd.view.WxLoginActivity;
import www.lxs.dkrd.view.activity.NewsActivity;
import www.lxs.dkrd.view.activity.QianDaoActivity;
import www.lxs.dkrd.view.activity.TiXianActivity;
import www.lxs.dkrd.view.activity.XianJinHongBaoActivity;
import www.lxs.dkrd.view.activity.ZhuanPanActivity;
import www.app.view.dialog.RewardDialog;

/**
 * 首页碎片
 */
public class HomeFragment extends BaseFragment {
    /**
     * Shows the selected channel's URL with a light-theme query parameter appended; its client
     * decides which tapped links stay inline and which open elsewhere.
     */
    private WebView webView;
    //视频下载倒计时
    private CountDownTimer videoDownTimer;
    /**
     * Set by loadNewsChannels from the server response; each entry is read for "title", "url" and
     * "pattern", indexed by selectedChannel.
     */
    private List<ArrayMap<String, Object>> channels;
    /**
     * Becomes true only when a channel load starts while logged in, so onResume reloads the
     * channels exactly once after a login that happened later.
     */
    private boolean channelsLoaded = false;
    /**
     * Index into channels and also the view tag of the highlighted tab in both strips, which is
     * how click handlers find the tab to un-highlight.
     */
    private int selectedChannel = 0;
    /**
     * Counts down the time shown in the reward result dialog; only one runs, because
     * showRainDialog cancels any previous one first.
     */
    private CountDownTimer rainTimer;

    //展示下雨的弹窗
    private void showRainDialog(final int coin, int coin_original, int coupon, final int rain_time) {
        // Shows the result of a claimed red envelope. When coin and coin_original differ both are
        // shown, e.g. coin 200 with coin_original 100 shows "+100" in the original slot and "+200"
        // as the final amount; a coupon above zero adds its own row.
        try {
            if (activity.isFinishing()) return;
            if (rainTimer != null) {
                rainTimer.cancel();
                rainTimer = null;
            }

            // setContentView is called on the window only after show(), once the dialog window
            // exists, so the custom layout replaces the default alert content.
            final AlertDialog rainDialog = new AlertDialog.Builder(activity).create();
            final Window rainWindow = rainDialog.getWindow();
            rainDialog.show();
            rainWindow.setContentView(R.layout.dialog_red_packet_show);
            // Not cancelable, so only the close button dismisses it, and that button is what
            // resets the shared popup flags.
            rainDialog.setCancelable(false);

            if (coin > 0 || coin_original > 0) {
                if (coin != coin_original) {
                    setText(rainWindow, R.id.gold_ori, "+" + coin_original);
                    rainWindow.findViewById(R.id.gold_ori).setVisibility(View.VISIBLE);
                    rainWindow.findViewById(R.id.ri_number_ori).setVisibility(View.VISIBLE);
                }
                setText(rainWindow, R.id.gold, "+" + coin);
                rainWindow.findViewById(R.id.ri_number).setVisibility(View.VISIBLE);
            }
            if (coupon > 0) {
                setText(rainWindow, R.id.chou_number, "+" + coupon);
                rainWindow.findViewById(R.id.ri_chou_number).setVisibility(View.VISIBLE);
            }
            setText(rainWindow, R.id.gold, "+" + coin);

            // Both flags are cleared before refreshRedEnvelope, because that method returns
            // immediately while dialogShowing is true and would not schedule the next countdown.
            rainWindow.findViewById(R.id.close_red_packet_btn).setOnClickListener(v -> {
                if (rainTimer != null) {
                    rainTimer.cancel();
                    rainTimer = null;
                }
                rainDialog.dismiss();
                AppConfig.redEnvelopeShown = false;
                AppConfig.dialogShowing = false;
                refreshRedEnvelope();
            });

            // Fetches the profile; on success the header is updated and the dialog's current
            // balance line shows points and balance together.
            new UpdateChecker(activity, new HttpCallback() {
                @Override
                public void onSuccess(ArrayMap<String, Object> dic) {
                    setProFile(dic);
                    setText(rainWindow, R.id.cur_gold_tip, dic.get("point") + "≈" + dic.get("balance") + "元");
                }
            }).update();

            // rain_time is in seconds. Each tick adds one second to the remaining milliseconds
            // before formatting, so the first tick of a 60 s timer formats about 61,000 ms rather
            // than just under 60,000.
            rainTimer = new CountDownTimer(rain_time * 1000L, 1000L) {
                @Override
                public void onFinish() {
                    if (rainTimer != null) {
                        rainTimer.cancel();
                        rainTimer = null;
                    }
                }

                @Override
                public void onTick(long l) {
                    setText(rainWindow, R.id.time, AppHelper.formatDuration((int) (l + 1000L)));
                }
            };
            rainTimer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 展示注册奖励的对话框
    private void showRegRewardDialog(final String coin, String message) {
        // Shows the registration reward amount with the currency unit; the confirm button ends the
        // popup chain and opens TiXianActivity, while close continues the chain with
        // checkSignState, which keeps dialogShowing set.
        try {
            if (activity.isFinishing()) return;

            final AlertDialog regRewardDialog = new AlertDialog.Builder(activity).create();
            final Window regWindow = regRewardDialog.getWindow();
            regRewardDialog.show();
            regWindow.setContentView(R.layout.dialog_orange);
            regRewardDialog.setCancelable(false);

            setText(regWindow, R.id.gold, coin);
            setText(regWindow, R.id.tips2, message);
            regWindow.findViewById(R.id.tips2).setVisibility(View.VISIBLE);
            setText(regWindow, R.id.danwei, "元");

            regWindow.findViewById(R.id.to_sign).setOnClickListener(v -> {
                regRewardDialog.dismiss();
                AppConfig.dialogShowing = false;
                startActivity(TiXianActivity.class);
            });

            regWindow.findViewById(R.id.close_red_packet_btn).setOnClickListener(v -> {
                regRewardDialog.dismiss();
                // dialogShowing is left true here because checkSignState sets it again and clears
                // it itself on failure or when no sign dialog is due.
                checkSignState();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 领取金币红包
    final void requestRainReward(AlertDialog rainDialog) {
        // Claims an envelope with no parameters; on success the result dialog opens first and the
        // offering dialog, if one was passed, is dismissed afterwards. Missing fields go through
        // parseint.
        HttpRequest request = new HttpRequest(activity, new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> dic) {
                showRainDialog(parseint(dic.get("coin")), parseint(dic.get("coin_original")), parseint(dic.get("coupon")), parseint(dic.get("red_e_time")));
                if (rainDialog != null) rainDialog.dismiss();
            }
        });
        request.request("https://api.app.example/api/v2/reward/rain", null);
    }

    // 领取大额金币
    final void requestBigCoinReward() {
        // Both onError overloads clear dialogShowing, since the big coin click set it before
        // loading the ad. On success onAction calls this fragment's onResume, rerunning the whole
        // refresh and popup sequence.
        HttpRequest request = new HttpRequest(activity, new HttpCallback() {
            @Override
            public void onError() {
                AppConfig.dialogShowing = false;
            }

            @Override
            public void onError(ArrayMap<String, Object> dic, Context ctx) {
                super.onError(dic, ctx);
                AppConfig.dialogShowing = false;
            }

            @Override
            public void onSuccess(ArrayMap<String, Object> dic) {
                RewardDialog.getInstance().showRewardDialog(activity, 0, parseint(dic.get("coin")), 0.0F, 0, "", "", new RewardDialog.RewardDialogListener() {
                    @Override
                    public void onAction() {
                        HomeFragment.this.onResume();
                    }
                });
            }
        });
        request.request("https://api.app.example/api/v2/reward/coin/big", null);
    }

    //登录后的注册奖励
    private void requestRegReward() {
        // On success the reward dialog is shown and updateuser refreshes the profile;
        // dialogShowing stays set until that dialog's confirm button or the sign chain clears it.
        HttpRequest e = new HttpRequest(activity, new HttpCallback() {
            @Override
            public void onError() {
                AppConfig.dialogShowing = false;
            }

            @Override
            public void onError(ArrayMap<String, Object> dic, Context ctx) {
                super.onError(dic, ctx);
                AppConfig.dialogShowing = false;
            }

            @Override
            public void onSuccess(ArrayMap<String, Object> dic) {
                showRegRewardDialog(tostring(dic.get("coin")), tostring(dic.get("message")));
                updateuser();
            }
        });
        e.request("https://api.app.example/api/v2/reward/reg", null);
    }

    // 领取两种气泡红包
    final void requestBubbleReward(final AlertDialog bubbleDialog, int sapp) {
        // sapp selects the endpoint: 1 uses the first bubble path and any other value the second,
        // e.g. sapp 2 claims bubble2. The offering dialog is dismissed before the reward dialog
        // appears.
        HttpRequest e = new HttpRequest(activity, new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> dic) {
                if (bubbleDialog != null) bubbleDialog.dismiss();
                RewardDialog.getInstance().showRewardDialog(activity, 0, parseint(dic.get("coin")), 0.0F, parseint(dic.get("coupon")), "", "", new RewardDialog.RewardDialogListener() {
                    @Override
                    public void onAction() {
                        HomeFragment.this.onResume();
                    }
                });
            }
        });
        e.request("https://api.app.example/api/v2/reward/" + (sapp == 1 ? "bubble" : "bubble2"), null);
    }

    /**
     * Holds only the care dialog, so the envelope countdown can write remaining time into its time
     * view; null when that dialog is closed. showRedEnvelopeDialog declares a local of the same
     * name, so its dialog is never stored here.
     */
    private AlertDialog redEnvelopeDialog;

    /**
     * Opened by tapping the envelope icon while it is counting down; it takes dialogShowing so no
     * other popup starts on top of it.
     */
    private void showCareDialog(String ver) {
        try {
            if (activity.isFinishing()) return;
            AppConfig.dialogShowing = true;
            redEnvelopeDialog = new AlertDialog.Builder(activity).create();
            final Window dialogWindow = redEnvelopeDialog.getWindow();
            redEnvelopeDialog.show();
            dialogWindow.setContentView(R.layout.dialog_red_packet_care);
            redEnvelopeDialog.setCancelable(false);

            setText(dialogWindow, R.id.care_ice, ver);

            // Both buttons do the same thing: clear the flag, dismiss, null the field so the
            // countdown stops updating a closed window, then refresh the envelope state.
            dialogWindow.findViewById(R.id.btn_next_time).setOnClickListener(v -> {
                AppConfig.dialogShowing = false;
                if (redEnvelopeDialog != null) {
                    redEnvelopeDialog.dismiss();
                    redEnvelopeDialog = null;
                }
                refreshRedEnvelope();
            });
            dialogWindow.findViewById(R.id.close_red_packet_btn).setOnClickListener(v -> {
                AppConfig.dialogShowing = false;
                if (redEnvelopeDialog != null) {
                    redEnvelopeDialog.dismiss();
                    redEnvelopeDialog = null;
                }
                refreshRedEnvelope();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts down to the next envelope; non-null means one is running, which
     * startRedEnvelopeCountdown checks to avoid starting a second.
     */
    private CountDownTimer redEnvelopeTimer;

    /**
     * Offers a ready envelope. isAdVisible chooses between loading an ad first and claiming
     * directly, and isLongVideo 1 becomes true for the ad loader.
     */
    private void showRedEnvelopeDialog(final boolean isAdVisible, String desc, final int isLongVideo) {
        try {
            if (activity.isFinishing()) return;

            final AlertDialog redEnvelopeDialog = new AlertDialog.Builder(activity).create();
            final Window dialogWindow = redEnvelopeDialog.getWindow();
            redEnvelopeDialog.show();
            dialogWindow.setContentView(R.layout.dialog_red_packet);
            redEnvelopeDialog.setCancelable(false);

            setText(dialogWindow, R.id.tips2, desc);
            dialogWindow.findViewById(R.id.tips2).setVisibility(View.VISIBLE);
            ((ImageView)dialogWindow.findViewById(R.id.icon)).setImageResource(R.drawable.bg_red_envelope_normal);

            dialogWindow.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
                if (isAdVisible) {
                    // The ad request passes a listener holding this dialog so the dialog can be
                    // closed when the ad flow ends.
                    TaskManager.getInstance().loadWithTicket(activity, 3, "", new HomeDialogDismissListener(this, redEnvelopeDialog), isLongVideo == 1);
                } else {
                    requestRainReward(redEnvelopeDialog);
                }
            });
            // Closing still sends the claim request, with "close=1" as its body, and
            // HomeStartCallback receives the dialog to dismiss.
            dialogWindow.findViewById(R.id.close_red_packet_btn).setOnClickListener(v ->
                    new HttpRequest(activity, new HomeStartCallback(this, redEnvelopeDialog)).request("https://api.app.example/api/v2/reward/rain", "close=1")
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 注册奖励入口弹窗
    private void showLoginRewardDialog() {
        // Entry to the registration reward; the icon depends on whether the user is logged in.
        try {
            if (activity.isFinishing()) return;

            final AlertDialog loginDialog = new AlertDialog.Builder(activity).create();
            final Window dialogWindow1 = loginDialog.getWindow();
            loginDialog.show();
            dialogWindow1.setContentView(R.layout.dialog_red_packet);
            loginDialog.setCancelable(false);

            ((ImageView)dialogWindow1.findViewById(R.id.icon)).setImageResource(AppConfig.profileLoading ? R.drawable.bg_red_envelope1 : R.drawable.bg_red_envelope4);

            // Logged in: claim now. Logged out: mark awaitingLogin and open login; on return
            // checkRegReward sees the mark and claims without showing this dialog again.
            dialogWindow1.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
                if (AppConfig.profileLoading) {
                    requestRegReward();
                    loginDialog.dismiss();
                } else {
                    awaitingLogin = true;
                    startActivity(WxLoginActivity.class);
                    loginDialog.dismiss();
                    AppConfig.dialogShowing = false;
                }
            });

            // Closing skips the reward and moves on to the sign-in step of the popup chain.
            dialogWindow1.findViewById(R.id.close_red_packet_btn).setOnClickListener(v -> {
                loginDialog.dismiss();
                checkSignState();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set when the user leaves for login from the registration dialog; onResume clears it if they
     * come back still logged out.
     */
    private boolean awaitingLogin = false;

    // 每日签到领取
    private void showSignDialog(List<ArrayMap<String, Object>> slist) {
        // Lists the "note" of each entry in a rolling text view; String.valueOf turns a missing
        // note into the text "null". Both buttons clear dialogShowing, and only close continues to
        // the envelope check.
        try {
            if (activity.isFinishing()) return;

            final AlertDialog signDialog = new AlertDialog.Builder(activity, R.style.DialogTransparent).create();
            final Window signDialogWindow = signDialog.getWindow();
            signDialog.show();
            signDialogWindow.setContentView(R.layout.dialog_sign_in);
            signDialog.setCancelable(false);

            List<String> dlist = new ArrayList<>();
            for (ArrayMap<String, Object> obj : slist) {
                dlist.add(String.valueOf(obj.get("note")));
            }
            VerticalRollingTextView rollingAdapter = signDialogWindow.findViewById(R.id.rollingTextView);
            // getText returns each note unchanged, so the rolling view shows the server text as
            // is.
            rollingAdapter.setDataSetAdapterQuiet(new RollingAdapter(dlist) {
                @Override
                protected CharSequence getText(Object item) {
                    String word = (String) item;
                    format(word);
                    return word;
                }

                protected String format(String word) {
                    return word;
                }
            });
            rollingAdapter.startRolling();

            signDialogWindow.findViewById(R.id.to_sign).setOnClickListener(v -> {
                // Logged-in users go to QianDaoActivity, others to login.
                startActivity(AppConfig.profileLoading ? QianDaoActivity.class : WxLoginActivity.class);
                signDialog.dismiss();
                AppConfig.dialogShowing = false;
            });
            signDialogWindow.findViewById(R.id.close_red_packet_btn).setOnClickListener(v -> {
                signDialog.dismiss();
                AppConfig.dialogShowing = false;
                refreshRedEnvelope();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //气泡广告弹窗
    private void showBubbleAdDialog(final int sapp) {
        // Offers a bubble reward behind an ad; sapp travels with the listener so the claim later
        // hits the matching bubble endpoint.
        try {
            if (activity.isFinishing()) return;
            AppConfig.dialogShowing = true;
            final AlertDialog adDialog = new AlertDialog.Builder(activity).create();
            final Window adDialogWindow = adDialog.getWindow();
            adDialog.show();
            adDialogWindow.setContentView(R.layout.dialog_red_packet);
            adDialog.setCancelable(false);

            ((ImageView)adDialogWindow.findViewById(R.id.icon)).setImageResource(R.drawable.task_bubble);

            // Loads ad 23; HomeDialogActionListener receives the dialog and sapp so it can claim
            // and dismiss after the ad.
            adDialogWindow.findViewById(R.id.btn_confirm).setOnClickListener(v ->
                    TaskManager.getInstance().load(activity, 23, "", new HomeDialogActionListener(this, adDialog, sapp))
            );
            adDialogWindow.findViewById(R.id.close_red_packet_btn).setOnClickListener(v -> {
                AppConfig.dialogShowing = false;
                adDialog.dismiss();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing while a countdown already runs. When it ends, the label is emptied and
     * checkRegReward restarts the popup chain, which ends by asking the server again and normally
     * finds the envelope ready.
     */
    private void startRedEnvelopeCountdown(int seconds) {
        if (redEnvelopeTimer == null) {
            redEnvelopeTimer = new CountDownTimer(seconds * 1000L, 1000L) {
                @Override
                public void onFinish() {
                    if (redEnvelopeTimer != null) {
                        redEnvelopeTimer.cancel();
                        redEnvelopeTimer = null;
                    }
                    setText(R.id.txt_can_red_packet, "");
                    checkRegReward();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // Writes the remaining time to the home label and, when the care dialog is
                    // open, into that dialog too.
                    setText(R.id.txt_can_red_packet, AppHelper.formatDuration((int) (millisUntilFinished + 1000L)));
                    if (redEnvelopeDialog != null) {
                        setText(redEnvelopeDialog.getWindow(), R.id.time, AppHelper.formatDuration((int) (millisUntilFinished + 1000L)));
                    }
                }
            };
            redEnvelopeTimer.start();
        }
    }

    /**
     * Key per floating icon; a key's presence means its animation was started, which prevents
     * restarting it on every refresh and lets onDestroy cancel them.
     */
    private ArrayMap<String, AnimationSet> floatAnimations = new ArrayMap<>();

    /**
     * Bobs the view vertically between -5 and +5 pixels forever, reversing each time. The set's
     * duration is applied to its child, so each leg takes the given 400 or 350 ms rather than 1000
     * ms.
     */
    private void startFloatAnimation(View view, String key, int duration) {
        AnimationSet ani = new AnimationSet(true);
        TranslateAnimation aniInfo = new TranslateAnimation(-0F, 0F, -5F, 5F);
        aniInfo.setDuration(1000L);
        aniInfo.setRepeatMode(Animation.REVERSE);
        aniInfo.setRepeatCount(Animation.INFINITE);
        ani.addAnimation(aniInfo);
        ani.setDuration(duration);
        view.startAnimation(ani);
        floatAnimations.put(key, ani);
    }

    /**
     * Shows the animated help icon only when the server reports is_show 1; any other value clears
     * the image and hides the view.
     */
    private void refreshHelpIcon() {
        HttpRequest request = new HttpRequest(activity, new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> dic) {
                if (parseint(dic.get("is_show")) == 1) {
                    Glide.with(activity).asGif().apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).load(R.drawable.help_earn).into(((ImageView) findView(R.id.help_earn)));
                    findView(R.id.help_earn).setVisibility(View.VISIBLE);
                } else {
                    Glide.with(activity).load(Integer.valueOf(0)).into((ImageView) findView(R.id.help_earn));
                    findView(R.id.help_earn).setVisibility(View.GONE);

                }
            }
        }, "GET");
        request.request("https://api.app.example/api/v2/help/state", null);
    }

    /**
     * Does nothing while logged out or while another popup owns dialogShowing. Any running
     * countdown is cancelled before the new state is applied, so repeated refreshes never stack
     * timers.
     */
    final void refreshRedEnvelope() {
        if (!AppConfig.profileLoading || AppConfig.dialogShowing) return;

        HttpRequest request = new HttpRequest(activity, new HttpCallback() {
            @Override
            public void onSuccess(final ArrayMap<String, Object> dic) {
                if (redEnvelopeTimer != null) {
                    redEnvelopeTimer.cancel();
                    redEnvelopeTimer = null;
                }
                TextView timeBtn = findView(R.id.txt_can_red_packet);
                // red_e 1 means ready now. The auto popup appears once, while resumed and with no
                // other dialog, and redEnvelopeShown blocks repeats until the result dialog's
                // close button clears it.
                if (parseint(dic.get("red_e")) == 1) {
                    timeBtn.setText("可领取");
                    findView(R.id.red_packet_img).setOnClickListener(v -> {});
                    if (!paused && !AppConfig.dialogShowing && !AppConfig.redEnvelopeShown) {
                        AppConfig.redEnvelopeShown = true;
                        AppConfig.dialogShowing = true;
                        Glide.with(activity).asGif().apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).load(R.drawable.fly_red_packet).into((ImageView) findView(R.id.image_red_packet));
                        findView(R.id.layout_red_packet_fly).setVisibility(View.VISIBLE);
                        // A 2 s delay with unused ticks: the flying envelope animation plays, then
                        // is hidden and the claim dialog opens with the remaining count in its
                        // text.
                        new CountDownTimer(2000L, 1000L) {
                            @Override
                            public void onFinish() {
                                findView(R.id.layout_red_packet_fly).setVisibility(View.GONE);
                                showRedEnvelopeDialog(parseint(dic.get("red_e_show_ad")) == 1, "今日剩" + dic.get("red_e_count") + "个红包", parseint(dic.get("red_e_vdown")));
                            }

                            @Override
                            public void onTick(long millisUntilFinished) {
                            }
                        }.start();
                    }
                } else if (parseint(dic.get("red_e_count")) > 0) {
                    startRedEnvelopeCountdown(parseint(dic.get("red_e_time")));
                    findView(R.id.red_packet_img).setOnClickListener(v -> showCareDialog(tostring(dic.get("red_e_care_tip"))));
                } else {
                    timeBtn.setText("明天再领");
                    findView(R.id.red_packet_img).setOnClickListener(v -> AppHelper.showToast(activity, "明天再领"));
                }
            }
        }, "GET");
        request.request("https://api.app.example/api/v2/reward/rain", null);
    }

    private void refreshFloatingEntries() {
        // Three independent requests update the big coin icon and the two bubble icons. Each shows
        // its entry only when status is 1 and interval is 0; otherwise it stops the bobbing,
        // forgets the key, disables clicks and hides the view while keeping its layout space.
        HttpRequest request = new HttpRequest(activity, new BigCoinRewardCallback(this) {
            @Override
            public void onSuccess(ArrayMap<String, Object> dic) {
                ImageView coinBtn = findView(R.id.max_jinbi);

                if (parseint(dic.get("status")) == 1 && parseint(dic.get("interval")) == 0) {
                    if (!floatAnimations.containsKey("max_jinbi")) startFloatAnimation(coinBtn, "max_jinbi", 400);
                    coinBtn.setOnClickListener(v -> {
                        // The click takes dialogShowing before loading ad 17, so a second tap is
                        // ignored. Inside the anonymous callback, this is the
                        // BigCoinRewardCallback instance, and that is what HomeNavListener
                        // receives.
                        if (AppConfig.dialogShowing) return;
                        AppConfig.dialogShowing = true;
                        TaskManager.getInstance().load(activity, 17, "", new HomeNavListener(this));
                    });
                    coinBtn.setVisibility(View.VISIBLE);
                } else {
                    if (floatAnimations.containsKey("max_jinbi")) {
                        coinBtn.setAnimation(null);
                        floatAnimations.remove("max_jinbi");
                    }
                    coinBtn.setOnClickListener(v -> {});
                    coinBtn.setVisibility(View.INVISIBLE);
                }
            }
        }, "GET");
        request.request("https://api.app.example/api/v2/reward/coin/big", null);

        //气泡1图标
        request = new HttpRequest(activity, new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> dic) {
                RelativeLayout bubbleBtn = findView(R.id.qipao_hongbao);
                // First bubble: bobs at 400 ms per leg and opens the bubble dialog with sapp 1.
                if (parseint(dic.get("status")) == 1 && parseint(dic.get("interval")) == 0) {
                    if (!floatAnimations.containsKey("qipao_hongbao_float"))
                        startFloatAnimation(bubbleBtn, "qipao_hongbao_float", 400);
                    bubbleBtn.setOnClickListener(v -> showBubbleAdDialog(1));
                    bubbleBtn.setVisibility(View.VISIBLE);
                } else {
                    if (floatAnimations.containsKey("qipao_hongbao_float")) {
                        bubbleBtn.setAnimation(null);
                        floatAnimations.remove("qipao_hongbao_float");
                    }
                    bubbleBtn.setOnClickListener(v -> {});
                    bubbleBtn.setVisibility(View.INVISIBLE);
                }
            }
        }, "GET");
        request.request("https://api.app.example/api/v2/reward/bubble", null);

        //气泡2图标
        request = new HttpRequest(activity, new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> dic) {
                RelativeLayout bubble1Btn = findView(R.id.qipao_hongbao2);
                // Second bubble: same rules, with 350 ms per leg and sapp 2.
                if (parseint(dic.get("status")) == 1 && parseint(dic.get("interval")) == 0) {
                    if (!floatAnimations.containsKey("qipao_hongbao_float_two"))
                        startFloatAnimation(bubble1Btn, "qipao_hongbao_float_two", 350);
                    bubble1Btn.setOnClickListener(v -> showBubbleAdDialog(2));
                    bubble1Btn.setVisibility(View.VISIBLE);
                } else {
                    if (floatAnimations.containsKey("qipao_hongbao_float_two")) {
                        bubble1Btn.setAnimation(null);
                        floatAnimations.remove("qipao_hongbao_float_two");
                    }
                    bubble1Btn.setOnClickListener(v -> {});
                    bubble1Btn.setVisibility(View.INVISIBLE);
                }
            }
        }, "GET");
        request.request("https://api.app.example/api/v2/reward/bubble2", null);
    }

    private void checkSignState() {
        // The flag is set before the request so nothing else can pop up while the answer is
        // pending; both error paths release it.
        AppConfig.dialogShowing = true;
        HttpRequest request = new HttpRequest(activity, new HttpCallback() {
            @Override
            public void onError() {
                AppConfig.dialogShowing = false;
            }

            @Override
            public void onError(ArrayMap<String, Object> dic, Context ctx) {
                super.onError(dic, ctx);
                AppConfig.dialogShowing = false;
            }

            @Override
            public void onSuccess(ArrayMap<String, Object> dic) {
                // state 1 shows the sign dialog with the server "list", expected to be a list of
                // maps; any other value releases the flag and moves on to the envelope check.
                if (parseint(dic.get("state")) == 1) {
                    showSignDialog((List<ArrayMap<String, Object>>) dic.get("list"));
                } else {
                    AppConfig.dialogShowing = false;
                    refreshRedEnvelope();
                }
            }
        }, "GET");
        request.request("https://api.app.example/api/v2/reward/sign/state", null);
    }

    // 刷新视频下载入口状态
    private void refreshVideoDownEntry() {
        // Skipped while logged out; any previous countdown is cancelled before the new state is
        // applied.
        if (!AppConfig.profileLoading)
            return;
        HttpRequest request = new HttpRequest(activity, new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> dic) {
                final int id = parseint(dic.get("id"));
                int st = parseint(dic.get("st"));
                RelativeLayout baseLayout = findView(R.id.view_tips_down_video);
                setText(R.id.video_text, dic.get("text"));
                if (videoDownTimer != null) {
                    videoDownTimer.cancel();
                    videoDownTimer = null;
                }

                ImageView imageView = findView(R.id.video_img);
                RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);

                // st 0: available, and tapping opens the task tab for the given id. st 1: cooling
                // down for "time" seconds, with the text replaced by the countdown and the entry
                // queried again at the end. st 2: done for today. Any other value hides the entry.
                if (st == 0) {
                    Glide.with(activity).asGif().apply(requestOptions).load(R.drawable.task_video_down_hot).into(imageView);
                    baseLayout.setOnClickListener(v -> MainActivity.openTaskTab(id));
                    baseLayout.setVisibility(View.VISIBLE);
                } else if (st == 1) {
                    Glide.with(activity).asGif().apply(requestOptions).load(R.drawable.task_video_down_hot).into(imageView);
                    final int interval = parseint(dic.get("time"));
                    baseLayout.setOnClickListener(v -> AppHelper.showToast(activity, "倒计时结束再领"));
                    baseLayout.setVisibility(View.VISIBLE);
                    videoDownTimer = new CountDownTimer(1000L * interval, 1000L) {
                        @Override
                        public void onFinish() {
                            refreshVideoDownEntry();
                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            setText(R.id.video_text, AppHelper.formatDuration((int) (millisUntilFinished + 1000L)));
                        }
                    };
                    videoDownTimer.start();
                } else if (st == 2) {
                    Glide.with(activity).asGif().apply(requestOptions).load(R.drawable.task_video_down_cold).into(imageView);
                    baseLayout.setOnClickListener(v -> AppHelper.showToast(activity, "明天再领"));
                    baseLayout.setVisibility(View.VISIBLE);
                } else {
                    baseLayout.setOnClickListener(v -> {});
                    baseLayout.setVisibility(View.INVISIBLE);
                }
            }
        }, "GET");
        request.request("https://api.app.example/api/v3/videodown/state", null);
    }

    /**
     * True between onPause and onResume; a red envelope response arriving while the screen is away
     * must not pop its dialog.
     */
    private boolean paused = false;

    private void loadNewsChannels() {
        // Marked before the request, so a failed load is not retried by onResume.
        if (AppConfig.profileLoading) channelsLoaded = true;

        HttpRequest request = new HttpRequest(activity, new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> dic) {
                // Channels come from "result" when present, else "list". The selected URL gets
                // "&preferscolortheme=light", which assumes the URL already has a query part.
                channels = (List<ArrayMap<String, Object>>) dic.get(dic.containsKey("result") ? "result" : "list");
                webView.loadUrl(tostring(channels.get(selectedChannel).get("url")) + "&preferscolortheme=light");

                LinearLayout first = findView(R.id.layout_first);
                // Both strips are cleared first, so a reload after login rebuilds them instead of
                // duplicating tabs.
                first.removeAllViews();
                LinearLayout second = findView(R.id.layout_tab_titles);
                second.removeAllViews();

                // Grid cell width is the screen width minus 60 dp, split in four: a 1080 px screen
                // at 3x density gives (1080 - 180) / 4 = 225 px.
                int width = (activity.getWindowManager().getDefaultDisplay().getWidth() - AppHelper.dpToPx(activity, 60)) / 4;
                int lastRow = 0;
                for (int i = 0; i < channels.size(); ++i) {
                    View tab = View.inflate(activity, R.layout.tab_home, null);

                    TextView tit1 = tab.findViewById(R.id.tab_home_text);
                    tit1.setText(tostring(channels.get(i).get("title")));
                    tit1.setTextSize(i == selectedChannel ? 20F : 16F);
                    tit1.setTextColor(Color.parseColor(i == selectedChannel ? "#323232" : "#848484"));

                    setText(tab, R.id.tab_home_indicator, tostring(channels.get(i).get("title")));
                    tab.findViewById(R.id.tab_home_indicator).setVisibility(i == selectedChannel ? View.VISIBLE : View.INVISIBLE);
                    // Both strips tag their tab with the same Integer index; findViewWithTag
                    // compares with equals, so a boxed selectedChannel finds it.
                    tab.setTag(i);

                    // The old tab is reset in both strips before selectedChannel changes, because
                    // the lookups use its old value; then the new tab is highlighted and its URL
                    // loaded.
                    tab.setOnClickListener(v -> {
                        first.findViewWithTag(selectedChannel).findViewById(R.id.tab_home_indicator).setVisibility(View.INVISIBLE);
                        ((TextView)first.findViewWithTag(selectedChannel).findViewById(R.id.tab_home_text)).setTextSize(16);
                        ((TextView)first.findViewWithTag(selectedChannel).findViewById(R.id.tab_home_text)).setTextColor(Color.parseColor("#848484"));
                        second.findViewWithTag(selectedChannel).setBackgroundResource(R.drawable.red_round_stroke_bg);
                        ((TextView)second.findViewWithTag(selectedChannel)).setTextColor(Color.parseColor("#313538"));
                        selectedChannel = parseint(v.getTag());
                        v.findViewById(R.id.tab_home_indicator).setVisibility(View.VISIBLE);
                        ((TextView)v.findViewById(R.id.tab_home_text)).setTextSize(20);
                        ((TextView)v.findViewById(R.id.tab_home_text)).setTextColor(Color.parseColor("#323232"));
                        second.findViewWithTag(selectedChannel).setBackgroundResource(R.drawable.red_round_solid_bg);
                        ((TextView)second.findViewWithTag(selectedChannel)).setTextColor(Color.parseColor("#ffffff"));
                        webView.loadUrl(tostring(channels.get(selectedChannel).get("url")) + "&preferscolortheme=light");
                    });

                    first.addView(tab);

                    LinearLayout layout;
                    // Grid rows hold four tabs: index 0, 4, 8 start a new row tagged "layout" plus
                    // the row number, and index 5 goes into the row tagged "layout1" created at
                    // index 4.
                    if (i % 4 == 0) {
                        layout = new LinearLayout(activity);
                        layout.setOrientation(LinearLayout.HORIZONTAL);
                        layout.setTag("layout" + lastRow);
                        second.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        lastRow += 1;
                    } else {
                        layout = second.findViewWithTag("layout" + (lastRow - 1));
                    }
                    TextView tit2 = new TextView(activity);
                    tit2.setText(tostring(channels.get(i).get("title")));
                    tit2.setTextSize(14F);
                    tit2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tit2.setTextColor(Color.parseColor(i == selectedChannel ? "#ffffff" : "#313538"));
                    tit2.setBackgroundResource(i == selectedChannel ? R.drawable.red_round_solid_bg : R.drawable.red_round_stroke_bg);
                    tit2.setGravity(Gravity.CENTER);
                    tit2.setTag(i);

                    // Scrolls the top strip to bring the matching tab into view, then reuses its
                    // click handler for selection and closes the grid. With a 1000 px strip at
                    // scroll 0 and a 200 px tab ending at 1100, it scrolls by 100 + 200 = 300.
                    tit2.setOnClickListener(v -> {
                        View layTab = first.findViewWithTag(v.getTag());
                        HorizontalScrollView scrollView = findView(R.id.tabs);
                        if (scrollView.getWidth() + scrollView.getScrollX() < layTab.getRight()) {
                            scrollView.smoothScrollBy(layTab.getRight() - (scrollView.getWidth() + scrollView.getScrollX()) + layTab.getWidth(), 0);
                        }
                        if (scrollView.getScrollX() > layTab.getLeft()) {
                            scrollView.smoothScrollBy(layTab.getLeft() - scrollView.getScrollX() - layTab.getWidth(), 0);
                        }
                        first.findViewWithTag(v.getTag()).performClick();
                        findView(R.id.layout_more_tags).setVisibility(View.GONE);
                    });

                    // Every cell has the fixed width, is 43 dp high and has 6 dp margins on all
                    // sides.
                    LinearLayout.LayoutParams ly = new LinearLayout.LayoutParams(width, AppHelper.dpToPx(activity, 43));
                    ly.leftMargin = AppHelper.dpToPx(activity, 6);
                    ly.rightMargin =  AppHelper.dpToPx(activity, 6);
                    ly.topMargin =  AppHelper.dpToPx(activity, 6);
                    ly.bottomMargin = AppHelper.dpToPx(activity, 6);
                    layout.addView(tit2, ly);
                }
            }
        }, "GET");
        request.request("https://api.app.example/api/v2/news/channels/android?catid=0", null);
    }

    /**
     * 检查注册奖励
     */
    public void checkRegReward() {
        // Start of the popup chain, also run when the envelope countdown ends; it returns if a
        // popup already holds the flag.
        if (AppConfig.dialogShowing) return;
        AppConfig.dialogShowing = true;
        HttpRequest request = new HttpRequest(activity, new HttpCallback() {
            @Override
            public void onError() {
                AppConfig.dialogShowing = false;
            }

            @Override
            public void onError(ArrayMap<String, Object> dic, Context ctx) {
                super.onError(dic, ctx);
                AppConfig.dialogShowing = false;
            }

            @Override
            public void onSuccess(ArrayMap<String, Object> dic) {
                if (parseint(dic.get("has_reg_reward")) == 1) {
                    // Returning from login started in the registration dialog claims the reward
                    // directly; otherwise that dialog is shown first.
                    if (awaitingLogin && AppConfig.profileLoading) {
                        requestRegReward();
                    } else {
                        showLoginRewardDialog();
                    }
                } else {
                    checkSignState();
                }
            }
        }, "GET");
        request.request("https://api.app.example/api/v2/reward/reg", null);
    }

    @Override
    protected void initView(View root) {
        // Immersive mode draws under the status bar, so the placeholder is sized to the status bar
        // height to keep the content below it.
        setImmersive(true);

        TextView titleBarPlaceholder = findView(R.id.title_bar_placeholder);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleBarPlaceholder.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        titleBarPlaceholder.setLayoutParams(layoutParams);

        webView = (WebView) findView(R.id.web_view);
        webView.setVisibility(View.VISIBLE);
        initWebView(webView);

        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // Animated entry icons use the RESOURCE disk cache, so decoded frames are reused on later
        // loads.
        Glide.with(activity).asGif().apply(requestOptions).load(R.drawable.earn_check_in).into(((ImageView) findView(R.id.check_earn)));
        Glide.with(activity).asGif().apply(requestOptions).load(R.drawable.jinbi).into(((ImageView) findView(R.id.lucky_earn)));
        Glide.with(activity).asGif().apply(requestOptions).load(R.drawable.help_earn).into(((ImageView) findView(R.id.help_earn)));

        RequestBuilder<GifDrawable> builder = Glide.with(activity).asGif().apply(requestOptions);
        Integer orangeCoin = R.drawable.coin_orange;
        builder.load(orangeCoin).into(((ImageView) findView(R.id.qipao_hongbao_icon)));
        Glide.with(activity).asGif().apply(requestOptions).load(orangeCoin).into(((ImageView) findView(R.id.qipao_hongbao2_icon)));

        // Each entry opens its feature when logged in and the login screen otherwise.
        findView(R.id.check_earn).setOnClickListener(view -> startActivity(AppConfig.profileLoading ? QianDaoActivity.class : WxLoginActivity.class));
        findView(R.id.help_earn).setOnClickListener(view -> startActivity(AppConfig.profileLoading ? XianJinHongBaoActivity.class : WxLoginActivity.class));
        findView(R.id.lucky_earn).setOnClickListener(view -> startActivity(AppConfig.profileLoading ? ZhuanPanActivity.class : WxLoginActivity.class));
        findView(R.id.to_get_cash).setOnClickListener(view -> startActivity(AppConfig.profileLoading ? TiXianActivity.class : WxLoginActivity.class));

        findView(R.id.btn_more_tags_open).setOnClickListener(view -> {
            // Visibility is flipped first and the arrow image is then chosen from the new state,
            // so they stay in step.
            findView(R.id.layout_more_tags).setVisibility(findView(R.id.layout_more_tags).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            ((ImageView)findView(R.id.btn_more_tags_open)).setImageResource(findView(R.id.layout_more_tags).getVisibility() == View.VISIBLE ? R.drawable.arrow_up_black : R.drawable.arrow_down_black);
        });
        // Tapping the open panel itself closes it the same way.
        findView(R.id.layout_more_tags).setOnClickListener(view -> {
            findView(R.id.layout_more_tags).setVisibility(findView(R.id.layout_more_tags).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            ((ImageView)findView(R.id.btn_more_tags_open)).setImageResource(findView(R.id.layout_more_tags).getVisibility() == View.VISIBLE ? R.drawable.arrow_up_black : R.drawable.arrow_down_black);
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels the page load.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String string) {
                // 默认使用亮色主题
                final String url = string.startsWith("http") ? string + (string.contains("?") ? "&" : "?") + "preferscolortheme=light" : string;

                // Other schemes are handed to an installed app through ACTION_VIEW when one
                // resolves; the WebView never loads them, even when no app matches.
                if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("ftp")) {
                    try {
                        Uri u = Uri.parse(url);
                        Intent i = new Intent(Intent.ACTION_VIEW, u);
                        if (isAdded() && activity.getPackageManager().queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                            return true;
                        }
                    } catch (Exception e) { e.printStackTrace(); }
                    return true;
                }

                // URLs matching the current channel's "pattern" stay in the WebView; others open
                // in NewsActivity when logged in, or the login screen.
                Pattern pattern = Pattern.compile(tostring(channels.get(selectedChannel).get("pattern")));
                if (!pattern.matcher(url).find()) {
                    if (AppConfig.profileLoading) {
                        Intent intent = new Intent(activity, NewsActivity.class);
                        intent.putExtra("ref", url);
                        startActivity(intent);
                    } else {
                        startActivity(WxLoginActivity.class);
                    }
                    return true;
                } else {
                    // Below Android O the URL is reloaded explicitly, with the theme parameter,
                    // and consumed; from O on, the super call lets the WebView load the request
                    // itself.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        activity.runOnUiThread(() -> webView.loadUrl(url));
                        return true;
                    }
                }

                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // Each download starts an ApkDownloader, with the current time in milliseconds as its
        // second argument.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) ->
                new ApkDownloader(activity, String.valueOf(System.currentTimeMillis()), url, null, false));

        // Channels and the help icon load once when the view is built; onResume handles later
        // refreshes.
        loadNewsChannels();
        refreshHelpIcon();
    }

    @Override
    protected void setProFile(ArrayMap<String, Object> userData) {
        try {
            if (userData != null) {
                setText(R.id.cny, "≈" + AppConfig.memberProfile.get("balance") + "元");
                setText(R.id.ri_number, (parseint(userData.get("point")) >= 1000000 ? (parseint(userData.get("point")) / 10000 + "万+") : tostring(userData.get("point"))));
                findView(R.id.red_packet_img).setVisibility(View.VISIBLE);
            } else {
                setText(R.id.cny, "");
                setText(R.id.ri_number, "-");

                findView(R.id.red_packet_img).setVisibility(View.INVISIBLE);

                RelativeLayout bubbleBtn = findView(R.id.qipao_hongbao);
                if (floatAnimations.containsKey("qipao_hongbao_float")) {
                    bubbleBtn.setAnimation(null);
                    floatAnimations.remove("qipao_hongbao_float");
                }
                bubbleBtn.setOnClickListener(v -> {});
                bubbleBtn.setVisibility(View.INVISIBLE);

                RelativeLayout bubbleBtn1 = findView(R.id.qipao_hongbao2);
                if (floatAnimations.containsKey("qipao_hongbao_float_two")) {
                    bubbleBtn1.setAnimation(null);
                    floatAnimations.remove("qipao_hongbao_float_two");
                }
                bubbleBtn1.setOnClickListener(v -> {});
                bubbleBtn1.setVisibility(View.INVISIBLE);

                ImageView coinBtn = findView(R.id.max_jinbi);
                if (floatAnimations.containsKey("max_jinbi")) {
                    coinBtn.setAnimation(null);
                    floatAnimations.remove("max_jinbi");
                }
                coinBtn.setOnClickListener(v -> {});
                coinBtn.setVisibility(View.INVISIBLE);

                findView(R.id.view_tips_down_video).setOnClickListener(v -> {});
                findView(R.id.view_tips_down_video).setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            if (floatAnimations.size() > 0) {
                for (String key : floatAnimations.keySet()) {
                    AnimationSet ani = floatAnimations.get(key);
                    if (ani != null) ani.cancel();
                }
            }
            // 取消计时器
            if (redEnvelopeTimer != null) {
                redEnvelopeTimer.cancel();
                redEnvelopeTimer = null;
            }
            // 取消计时器
            if (videoDownTimer != null) {
                videoDownTimer.cancel();
                videoDownTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lets refreshRedEnvelope hold back its automatic popup while the screen is away.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Cleared first so a red envelope response during this resume may pop up.
        paused = false;

        // The user came back without logging in, so the next registration check shows its dialog
        // again instead of claiming.
        if (awaitingLogin && !AppConfig.profileLoading) {
            awaitingLogin = false;
        }

        setProFile(AppConfig.memberProfile);
        updateuser();
        // Starts the popup chain after the profile calls; the floating entries, channel reload and
        // video entry then refresh independently of it.
        checkRegReward();

        if (AppConfig.profileLoading) refreshFloatingEntries();

        if (AppConfig.profileLoading && !channelsLoaded) loadNewsChannels();

        refreshVideoDownEntry();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }
}
