/*
 * Shows a daily sign-in screen. Each time it resumes, it fetches sign data from the server and
 * rebuilds the day row, the reward flags and the list of longer-streak envelopes from that
 * response. Tapping the main action loads an ad task, signs in at once, or opens a dialog of
 * pending tasks that must all be finished first. A successful sign-in shows a reward dialog whose
 * confirm re-runs onResume, so the screen is fetched and redrawn again. The envelope, message and
 * withdraw dialogs all check isFinishing, show an AlertDialog and then swap in a custom layout.
 */
package www.lxs.dkrd.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import www.lxs.dkrd.R;

import java.util.ArrayList;

import api.TaskManager;
import api.NativeAdView;
import www.lxs.dkrd.net.HttpCallback;
import www.lxs.dkrd.net.HttpRequest;
import download.AppHelper;
import www.lxs.dkrd.view.BaseActivity;
import www.lxs.dkrd.view.MainActivity;
import www.app.view.dialog.ShareDialog;
import www.app.view.dialog.RewardDialog;

public class QianDaoActivity extends BaseActivity {
    /**
     * Holds the most recent task dialog, so the submit, close and task-row listeners read this
     * field when clicked rather than when the dialog was built.
     */
    private AlertDialog signDialog;
    /**
     * Created in onLoad and released in onDestroy; the null check there covers the case where
     * onLoad never ran.
     */
    private NativeAdView bannerAd;

    @Override
    protected void onLoadContentView() {
        // The status bar is made fully transparent here, so the top bar is given the status bar's
        // height to push the content below it.
        setContentView(R.layout.activity_qiandao);
        setStatusBarFullTransparent(true);
        TextView topbar = findViewById(R.id.topbar);
        // The cast assumes the top bar sits directly inside a LinearLayout; any other parent would
        // throw ClassCastException here.
        LinearLayout.LayoutParams topparams = (LinearLayout.LayoutParams) topbar.getLayoutParams();
        topparams.height = getStatusBarHeight();
        topbar.setLayoutParams(topparams);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the streak and the reward state after returning from
        // task activities, share screens or the reward dialog.
        loadSignData();
    }

    /** The sign data's callback: the ad callback reaches the screen through it. */
    abstract class Holder extends HttpCallback {
        /**
         * Captures the enclosing activity so that code which only receives the callback object can
         * still reach the screen.
         */
        final QianDaoActivity outer = QianDaoActivity.this;
    }

    /**
     * Fetches the sign state with a GET and rebuilds every dynamic part of the screen; the
     * containers are cleared first, so repeated calls from onResume do not pile up duplicate rows.
     */
    final void loadSignData() {
        new HttpRequest(
                mActivity,
                new Holder() {
                    @Override
                    public void onSuccess(final ArrayMap<String, Object> data) {
                        // The streak count from days is shown in red inside an HTML string that
                        // reads "signed in N days in a row, keep going".
                        setText(R.id.dayText, "已连续签到<font color='#FC0C0C'>" + data.get("days") + "</font>天,继续努力~");
                        // Sign-in is only possible when state does not parse as true; a missing or
                        // non-boolean value counts as not signed.
                        final boolean isSigned = Boolean.parseBoolean(tostring(data.get("state")));
                        if (isSigned) {
                            Glide.with(mActivity).load(R.drawable.daka_bg).into((ImageView) findViewById(R.id.action));
                        } else {
                            // When unsigned, an animated button is shown: the ad variant when adv
                            // is present and equals 1, otherwise the plain one.
                            Glide.with(mActivity).asGif()
                                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                                    .load(data.containsKey("adv") && parseint(data.get("adv")) == 1 ? R.drawable.daka_ad_gif : R.drawable.daka_gif)
                                    .into((ImageView) findViewById(R.id.action));
                        }
                        // The listener is set in both states but acts only while unsigned, so
                        // tapping a signed button does nothing.
                        findViewById(R.id.action).setOnClickListener(view -> {
                            if (!isSigned) {
                                if (data.containsKey("adv") && parseint(data.get("adv")) == 1) {
                                    // Inside this lambda, this is the anonymous Holder and not the
                                    // activity, so the callback reaches the screen through the
                                    // Holder's outer field.
                                    TaskManager.getInstance().load(mContext, 2, "", new QianDaoRetryCallback(this));
                                } else if (parseint(data.get("task_total")) == 0) {
                                    // With no pending tasks there is no dialog to close, so null
                                    // is passed and submitSignIn skips the dismiss.
                                    submitSignIn(null);
                                } else {
                                    // The task list, its total and its progress all come from the
                                    // same response; the dialog enables signing only when the two
                                    // counts match.
                                    showTaskDialog((ArrayList<ArrayMap<String, Object>>) data.get("task"),
                                            parseint(data.get("task_total")),
                                            parseint(data.get("task_progress")));
                                }
                            }
                        });
                        ArrayList<ArrayMap<String, Object>> items = (ArrayList<ArrayMap<String, Object>>) data.get("items");
                        LinearLayout itemlayout = findViewById(R.id.qiandaoItems);
                        itemlayout.removeAllViews();
                        RelativeLayout flagLayout = findViewById(R.id.flagLayout);
                        flagLayout.removeAllViews();
                        // Seven day columns share the screen width minus the side padding
                        int itemwidth = (mActivity.getWindowManager().getDefaultDisplay().getWidth() - AppHelper.dpToPx(mActivity, 48)) / 7;
                        for (int i = 0; i < items.size(); i++) {
                            View itemview = View.inflate(mActivity, R.layout.item_qiandao_item, null);
                            String days = tostring(items.get(i).get("days"));
                            // The label "today" is always drawn blue. Otherwise a day whose status
                            // is true is grey and any other day is dark.
                            if (days.equals("今天")) {
                                setText(itemview, R.id.tod, "<font color='#4660F5'>今天</font>");
                            } else if (Boolean.parseBoolean(tostring(items.get(i).get("status")))) {
                                setText(itemview, R.id.tod, "<font color='#999999'>" + days + "</font>");
                            } else {
                                setText(itemview, R.id.tod, "<font color='#333333'>" + days + "</font>");
                            }
                            itemview.findViewById(R.id.tod).setTag("txt" + i);
                            // A coin day shows the faded coin icon when its status is true. Ticket
                            // or fragment days later hide the coin again, so those rewards take
                            // precedence.
                            if (Boolean.parseBoolean(tostring(items.get(i).get("coin")))) {
                                ((ImageView) itemview.findViewById(R.id.coin)).setImageResource(
                                        Boolean.parseBoolean(tostring(items.get(i).get("status"))) ? R.drawable.qiandao_item_jinbi_df : R.drawable.qiandao_item_jinbi);
                                itemview.findViewById(R.id.coin).setVisibility(View.VISIBLE);
                            }
                            if (Boolean.parseBoolean(tostring(items.get(i).get("ticket")))) {
                                itemview.findViewById(R.id.coin).setVisibility(View.GONE);
                                ((ImageView) itemview.findViewById(R.id.ticket)).setImageResource(
                                        Boolean.parseBoolean(tostring(items.get(i).get("status"))) ? R.drawable.qiandao_item_youhuiquan_df : R.drawable.qiandao_item_youhuiquan);
                                itemview.findViewById(R.id.ticket).setVisibility(View.VISIBLE);
                                ImageView flagview = new ImageView(mActivity);
                                // The tag lets the combined ticket-and-fragment case below find
                                // this flag and hide it.
                                flagview.setTag(i + "_daliang");
                                flagview.setImageResource(R.drawable.qiandao_item_flag1);
                                RelativeLayout.LayoutParams paramsi = new RelativeLayout.LayoutParams(AppHelper.dpToPx(mActivity, 64), AppHelper.dpToPx(mActivity, 18));
                                // Centres the flag over column i and shifts it 10 dp right. With
                                // 133 px columns at density 3, column 2 gives 266 + (133 - 192) /
                                // 2 + 30 = 266 - 29 + 30 = 267 px, with the negative half
                                // truncated toward zero.
                                paramsi.leftMargin = i * itemwidth + (itemwidth - AppHelper.dpToPx(mActivity, 64)) / 2 + AppHelper.dpToPx(mActivity, 10);
                                flagLayout.addView(flagview, paramsi);
                            }
                            // A fragment day reuses the ticket image view, so when a day has both
                            // rewards this branch overwrites the ticket icon set just above.
                            if (Boolean.parseBoolean(tostring(items.get(i).get("fragment")))) {
                                itemview.findViewById(R.id.coin).setVisibility(View.GONE);
                                ((ImageView) itemview.findViewById(R.id.ticket)).setImageResource(
                                        Boolean.parseBoolean(tostring(items.get(i).get("status"))) ? R.drawable.qiandao_item_dapian_df : R.drawable.qiandao_item_dapian);
                                itemview.findViewById(R.id.ticket).setVisibility(View.VISIBLE);
                                ImageView flagview = new ImageView(mActivity);
                                flagview.setTag(i + "_suipian");
                                flagview.setImageResource(R.drawable.qiandao_item_flag2);
                                RelativeLayout.LayoutParams paramsi = new RelativeLayout.LayoutParams(AppHelper.dpToPx(mActivity, 51), AppHelper.dpToPx(mActivity, 18));
                                paramsi.leftMargin = i * itemwidth + (itemwidth - AppHelper.dpToPx(mActivity, 51)) / 2 + AppHelper.dpToPx(mActivity, 10);
                                flagLayout.addView(flagview, paramsi);
                            }
                            // A day with both a ticket and a fragment gets a combined icon, and
                            // the ticket flag is hidden so that only the fragment flag stays over
                            // the column.
                            if (Boolean.parseBoolean(tostring(items.get(i).get("ticket"))) && Boolean.parseBoolean(tostring(items.get(i).get("fragment")))) {
                                ((ImageView) itemview.findViewById(R.id.ticket)).setImageResource(
                                        Boolean.parseBoolean(tostring(items.get(i).get("status"))) ? R.drawable.qiandao_item_youhuiquan_df2 : R.drawable.qiandao_item_youhuiquan2);
                                itemview.findViewById(R.id.ticket).setVisibility(View.VISIBLE);
                                flagLayout.findViewWithTag(i + "_daliang").setVisibility(View.GONE);
                            }
                            itemlayout.addView(itemview, new LinearLayout.LayoutParams(itemwidth, LinearLayout.LayoutParams.WRAP_CONTENT));
                        }
                        // Made visible only after a successful load, so this area stays in its
                        // layout default until data arrives.
                        findViewById(R.id.daojishiGifLayout).setVisibility(View.VISIBLE);
                        ArrayList<ArrayMap<String, Object>> exttask = (ArrayList<ArrayMap<String, Object>>) data.get("ext_items");
                        LinearLayout exttasklayout = findViewById(R.id.exttasklayout);
                        exttasklayout.removeAllViews();
                        for (int i = 0; i < exttask.size(); i++) {
                            View itemview = View.inflate(mActivity, R.layout.item_qiandao_existem, null);
                            ArrayMap<String, Object> item = exttask.get(i);
                            // The 365-day entry is special. It shows the money view instead of a
                            // tip, labels its button "withdraw" rather than "open", and never
                            // opens an envelope dialog.
                            if (parseint(item.get("days")) == 365) {
                                itemview.findViewById(R.id.exmoney).setVisibility(View.VISIBLE);
                            } else {
                                setText(itemview, R.id.extly, item.get("tip"));
                                itemview.findViewById(R.id.extly).setVisibility(View.VISIBLE);
                            }
                            setText(itemview, R.id.desc, item.get("desc"));
                            setText(itemview, R.id.extxurilliu, "第" + item.get("days") + "天");
                            ProgressBar progressBar = itemview.findViewById(R.id.progress);
                            // Each bar is scaled to its own target while progress is the overall
                            // streak. A 30-day entry with a 12-day streak shows 12 of 30, and a
                            // streak past the target just fills the bar.
                            progressBar.setMax(parseint(item.get("days")));
                            progressBar.setProgress(parseint(data.get("days")));
                            setText(itemview, R.id.exttopenit, parseint(item.get("days")) == 365 ? "提现" : "拆开");
                            // A reached target lets the envelope be claimed, because is_submit is
                            // passed as true; the 365-day entry still does nothing on tap.
                            if (parseint(data.get("days")) >= parseint(item.get("days"))) {
                                itemview.setOnClickListener(view -> {
                                    if (parseint(item.get("days")) != 365) {
                                        showEnvelopeDialog(tostring(item.get("tip")), parseint(item.get("id")), true, "");
                                    }
                                });
                                itemview.findViewById(R.id.exttopenit).setBackgroundResource(R.drawable.daka_open_1);
                                itemview.findViewById(R.id.anim).setVisibility(View.VISIBLE);
                            } else {
                                itemview.setOnClickListener(view -> {
                                    if (parseint(item.get("days")) == 365) {
                                        // The remaining days are the target minus the streak. A
                                        // 365 target with a 100-day streak reads "still need 265
                                        // more days in a row".
                                        showMessageDialog("还需连续签到" + (parseint(item.get("days")) - parseint(data.get("days"))) + "天");
                                    } else {
                                        // An unreached envelope still opens its dialog, but with
                                        // is_submit false, so its open button only repeats the
                                        // remaining-days message as a toast.
                                        showEnvelopeDialog(tostring(item.get("tip")), parseint(item.get("id")), false, "还需连续签到" + (parseint(item.get("days")) - parseint(data.get("days"))) + "天");
                                    }
                                });
                                itemview.findViewById(R.id.exttopenit).setBackgroundResource(R.drawable.daka_open_2);
                                itemview.findViewById(R.id.anim).setVisibility(View.INVISIBLE);
                            }
                            Glide.with(mActivity).asGif()
                                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                                    .load(R.drawable.daka_extgif).into((ImageView) itemview.findViewById(R.id.anim));
                            exttasklayout.addView(itemview);
                        }
                        // The expand view is shown only when at least one extra item exists.
                        findViewById(R.id.expand).setVisibility(exttask.size() <= 0 ? View.GONE : View.VISIBLE);
                    }
                },
                "GET"
        ).request("https://api.rewards.example/api/v2/reward/sign", null);
    }

    /**
     * Posts to the same sign endpoint as loadSignData, without the explicit GET argument. The
     * optional dialog is the task dialog that must close once signing succeeds.
     */
    final void submitSignIn(final AlertDialog alertDialog) {
        new HttpRequest(
                mActivity,
                new HttpCallback() {
                    @Override
                    public void onSuccess(ArrayMap<String, Object> data) {
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                        // The reward dialog receives the double flag, coin, fragment amount,
                        // coupon and ticket from the response, with the title "signed in
                        // successfully".
                        RewardDialog.getInstance().showRewardDialog(
                                mContext,
                                parseint(data.get("double")),
                                parseint(data.get("coin")),
                                Float.parseFloat(tostring(data.get("fragment"))),
                                parseint(data.get("coupon")),
                                tostring(data.get("ticket")),
                                "签到成功",
                                new RewardDialog.RewardDialogListener() {
                                    @Override
                                    public void onAction() {
                                        // Re-running onResume calls loadSignData, so the screen
                                        // redraws in its signed state after the user acknowledges
                                        // the reward.
                                        onResume();
                                    }
                                }
                        );
                    }
                }
        ).request("https://api.rewards.example/api/v2/reward/sign", null);
    }

    private void showTaskDialog(final ArrayList<ArrayMap<String, Object>> tasks, final int total, final int progress) {
        try {
            // Showing a dialog on a finishing activity fails, so the method returns early instead.
            // Any other failure is caught below and only logged.
            if (this.isFinishing()) return;
            signDialog = new AlertDialog.Builder(mActivity).create();
            Window window = signDialog.getWindow();
            signDialog.show();
            // The custom layout is set after show() because show() installs the AlertDialog's own
            // layout, which would otherwise replace this one.
            window.setContentView(R.layout.dialog_daka_daiban);
            // Not cancelable, so back and outside taps do nothing and only the close or submit
            // buttons can end the dialog.
            signDialog.setCancelable(false);
            setText(window, R.id.tip2, "(" + progress + "/" + total + ")");
            // For example, 2 of 3 tasks done shows "(2/3)" with a grey "finish the tasks above and
            // sign in" button; at 3 of 3 it becomes a white "sign in now" button.
            setText(window, R.id.submit, total == progress ? "立即签到" : "完成上述任务并签到");
            ((TextView) window.findViewById(R.id.submit)).setTextColor(Color.parseColor(total == progress ? "#ffffff" : "#666666"));
            window.findViewById(R.id.submit).setBackgroundResource(total == progress ? R.drawable.daka_daiban_btn1 : R.drawable.daka_daiban_btn2);
            window.findViewById(R.id.submit).setOnClickListener(view -> {
                // Until every task is done, the submit click is ignored rather than hidden.
                if (total == progress) {
                    submitSignIn(signDialog);
                }
            });
            window.findViewById(R.id.close).setOnClickListener(view -> signDialog.dismiss());
            LinearLayout tasklayout = window.findViewById(R.id.content);
            tasklayout.removeAllViews();
            for (int i = 0; i < tasks.size(); i++) {
                ArrayMap<String, Object> item = tasks.get(i);
                View taskview = View.inflate(mActivity, R.layout.item_daka_task, null);
                final int num = parseint(item.get("num"));
                final int item_progress = parseint(item.get("progress"));
                final int item_id = parseint(item.get("id"));
                setText(taskview, R.id.title, item.get("name"));
                setText(taskview, R.id.desc, item.get("note"));
                // The count turns red once any progress exists, for example "done 1/3", and stays
                // grey at zero.
                setText(taskview, R.id.progress, "<font color='" + (item_progress > 0 ? "#f93232" : "#999999") + "'>已完成" + item_progress + "/" + num + "</font>");
                // Finished tasks get no click listener, so only unfinished rows navigate.
                if (item_progress >= num) {
                    setText(taskview, R.id.submit, "已完成");
                    taskview.findViewById(R.id.submit).setBackgroundResource(R.drawable.daka_daiban_btn3);
                } else {
                    setText(taskview, R.id.submit, "去完成");
                    taskview.findViewById(R.id.submit).setBackgroundResource(R.drawable.daka_daiban_btn);
                    taskview.setOnClickListener(view -> {
                        // Task ids decide where the user is sent: 4 opens sharing, 3 and 2 switch
                        // the main screen to tab 1 or 0 and close this screen, and 1 loads task
                        // type 5. Any other id does nothing.
                        switch (item_id) {
                            case 4:
                                startActivity(ShareDialog.class);
                                signDialog.dismiss();
                                break;
                            case 3:
                                MainActivity.switchTab(1);
                                // A result code of -1 equals RESULT_OK, so the caller sees this
                                // screen close as a success before the chosen tab is shown.
                                setResult(-1, new Intent());
                                finish();
                                break;
                            case 2:
                                MainActivity.switchTab(0);
                                setResult(-1, new Intent());
                                finish();
                                break;
                            case 1:
                                TaskManager.getInstance().load(mContext, 5, "", null);
                                signDialog.dismiss();
                                break;
                        }
                    });
                }
                tasklayout.addView(taskview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppHelper.dpToPx(mActivity, 60)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the red-envelope dialog. is_submit decides whether tapping open claims the envelope
     * from the server or only repeats the message as a toast.
     */
    private void showEnvelopeDialog(String tip, final int id, final boolean is_submit, final String message) {
        try {
            if (this.isFinishing()) return;
            AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
            Window window = alertDialog.getWindow();
            alertDialog.show();
            window.setContentView(R.layout.dialog_daka_hongbao);
            alertDialog.setCancelable(false);
            // The tip amount is prefixed to a fixed suffix saying the envelope is paid out on
            // opening.
            setText(window, R.id.text, tip + "◎拆开到账微信");
            // The description is always made visible, so a reachable envelope, which passes an
            // empty message, shows an empty line.
            setText(window, R.id.desc, message);
            window.findViewById(R.id.desc).setVisibility(View.VISIBLE);
            ((ImageView) window.findViewById(R.id.open)).setImageResource(is_submit ? R.drawable.dialog_daka_hongbao_btn3 : R.drawable.dialog_daka_hongbao_btn2);
            window.findViewById(R.id.open).setOnClickListener(view -> {
                if (is_submit) {
                    // The claim sends the envelope id together with the device parameters, and the
                    // result callback receives this dialog so it can close it.
                    new HttpRequest(mContext, new QianDaoResultCallback(this, alertDialog)).request(
                            "https://api.rewards.example/api/v2/reward/sign/red_envelope",
                            "id=" + id + "&" + AppHelper.buildDeviceInfoParams(mContext)
                    );
                } else {
                    showToast(message);
                }
            });
            window.findViewById(R.id.close).setOnClickListener(view -> alertDialog.dismiss());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Result dialog whose withdraw button opens the withdrawal screen when is_withdrawal is 1; any
     * other value hides the button.
     */
    final void showWithdrawDialog(String title, String desc, final int is_withdrawal) {
        try {
            if (this.isFinishing()) return;
            AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
            Window window = alertDialog.getWindow();
            alertDialog.show();
            window.setContentView(R.layout.dialog_daka_result);
            alertDialog.setCancelable(false);
            setText(window, R.id.resultTitle, title);
            setText(window, R.id.desc, desc);
            window.findViewById(R.id.btnit).setVisibility(is_withdrawal == 1 ? View.VISIBLE : View.GONE);
            window.findViewById(R.id.btnit).setOnClickListener(view -> {
                // Started for a result, so a RESULT_OK from the withdrawal screen closes this
                // screen through onActivityResult.
                startActivityForResult(new Intent(mContext, TiXianActivity.class), 0);
                alertDialog.dismiss();
            });
            window.findViewById(R.id.close).setOnClickListener(view -> alertDialog.dismiss());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showMessageDialog(final String message) {
        try {
            if (this.isFinishing()) return;
            AlertDialog ad = new AlertDialog.Builder(mContext).create();
            Window window = ad.getWindow();
            ad.show();
            window.setContentView(R.layout.dialog_daka_tip);
            ad.setCancelable(false);
            setText(window, R.id.desc, message);
            // The action button only toasts the same message and leaves the dialog open; only
            // close dismisses it.
            window.findViewById(R.id.btnit).setOnClickListener(v -> showToast(message));
            window.findViewById(R.id.close).setOnClickListener(view -> ad.dismiss());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted. A child that returns RESULT_OK makes this screen pass
        // RESULT_OK to its own caller and close.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bannerAd != null) {
            // Releases the native ad bound in onLoad.
            bannerAd.destroy();
        }
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        // The ad view is bound to the banner container, which must exist in the layout set by
        // onLoadContentView.
        bannerAd = new NativeAdView(mContext);
        bannerAd.bindContainer(findViewById(R.id.bannerLayoutRoot));
        findViewById(R.id.back).setOnClickListener(view -> finish());
        // The rules dialog explains the rewards, such as the 365-day streak cash reward and the
        // smaller streak envelopes, and warns that cheating freezes earnings.
        findViewById(R.id.tishi).setOnClickListener(view ->
                showTipsDialog(
                        "规则说明",
                        "1.连续签到365天，领1000元现金红包；<br/>"
                                + "2.连续签到还能获得几个小红包，无需提现，直接到账您的微信钱包；<br/>"
                                + "3.禁止通过作弊等手段签到，一经发现则冻结收入并拉黑处理。",
                        "好的",
                        true,
                        null
                )
        );
    }

}
