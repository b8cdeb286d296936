/*
 * Runs a reward-progress screen backed by server requests: the status request sets the coin
 * totals, the action buttons and a status code, and the code picks between a countdown, a result
 * dialog and a winners dialog. The coin total drives a progress bar and a ball marker through
 * timers and animators, and shownCoins remembers what is on screen so the next update animates
 * from there. The busy flag is shared by status loading, both dialogs and onResume, so a refresh
 * does not start while a request or dialog is open. onLoad wires the views first, then loads the
 * status, the log pages and the winners list. Two winner lists scroll themselves from background
 * Timer ticks.
 */
package www.lxs.dkrd.view.activity;

import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.ArrayMap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import www.lxs.dkrd.R;
import api.TaskManager;
import www.lxs.dkrd.net.HttpCallback;
import www.lxs.dkrd.net.HttpRequest;
import download.AppHelper;
import www.lxs.dkrd.view.BaseActivity;
import www.lxs.dkrd.view.custom.CustomScrollView;
import www.app.view.dialog.ShareDialog;

/**
 * The lint suppression covers the touch listeners set on the list views in onLoad and
 * showWinnersDialog, which watch or consume events without calling performClick.
 */
@SuppressLint("ClickableViewAccessibility")
public class XianJinHongBaoActivity extends BaseActivity {

    /**
     * Counts down the seconds from the status response; it is cancelled before each status is
     * applied, so only one runs at a time.
     */
    private CountDownTimer countdownTimer;
    /**
     * Used only as a delay: its onTick is empty, and all of its work happens in onFinish.
     */
    private CountDownTimer progressTimer;
    /**
     * Only the most recent width and margin animators are held, so onDestroy can cancel them.
     */
    private ValueAnimator widthAnimator;
    private ValueAnimator marginAnimator;
    /**
     * Both timers tick on a background thread and post one-pixel scrolls to the UI thread for the
     * winner lists.
     */
    private Timer winnerTimer;
    private Timer dialogTimer;
    private ListView winnerList;
    private ListView logList;
    private ListView dialogList;
    /**
     * Parsed from the status response; totalCoins is read as progress toward 100, and diffCoins is
     * shown as the remaining amount when no animation runs.
     */
    private float totalCoins, diffCoins;
    private View footerView;
    /**
     * page is 1-based, and pageSize is used both in the request and to decide whether another page
     * may exist.
     */
    private int page = 1, pageSize = 15;
    /**
     * hasMore is true only after a full page; loadFailed keeps the page number from advancing, so
     * the next scroll retries the same page; loading stops the scroll listener from starting
     * overlapping requests.
     */
    private boolean hasMore = false, loadFailed = false, loading = false;
    private List<ArrayMap<String, Object>> logItems = new ArrayList<>();
    private List<ArrayMap<String, Object>> winnerItems = new ArrayList<>();
    /**
     * scrollOffset is the log list's pixel offset from its top, set by the scroll listener;
     * scrolled records that the list has left the top, so the touch listener can hand gestures
     * back to the outer scroll view.
     */
    private int scrollOffset = 0;
    private boolean scrolled = false;
    private CustomScrollView scrollView;
    /**
     * The coin value the bar and texts currently show; startProgressTimer animates from it and
     * does nothing unless totalCoins is larger.
     */
    private float shownCoins = 0;
    /**
     * Set while a status request is in flight or a result or winners dialog is open;
     * loadHelpStatus and onResume skip their refresh while it is true.
     */
    private boolean busy = false;
    /**
     * Y positions from the log list's touch listener, compared to tell an upward drag from a
     * downward one.
     */
    private float touchDownY = 0, touchMoveY = 0;
    /**
     * One row per log entry; the status footer is not a row here because it is added with
     * addFooterView.
     */
    private BaseAdapter logAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return logItems != null ? logItems.size() : 0;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is rebound as it is, so only a null convertView is inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.listitem_xianjin_log, null);
            }

            // Returns the unbound row rather than failing when the list is empty or an entry is
            // null.
            if (logItems == null || logItems.size() == 0 || logItems.get(position) == null)
                return convertView;

            ArrayMap<String, Object> item = logItems.get(position);
            // The entry's help_text, add_time and title values fill the row's three text views.
            setText(convertView, R.id.title, item.get("help_text"));
            setText(convertView, R.id.time, item.get("add_time"));
            setText(convertView, R.id.type, item.get("title"));

            ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
            BaseRequestOptions options = new RequestOptions();
            options.transform(new CircleCrop());
            // Skips the avatar load once the activity is finishing, so no Glide request is started
            // for a closing screen.
            if (!mActivity.isFinishing())
                Glide.with(mContext).load(item.get("avatar")).apply(options).into(avatar);
            return convertView;
        }
    };
    /**
     * Reports Integer.MAX_VALUE rows so the auto-scrolled list never reaches an end; getView wraps
     * the position with a modulo, so with 3 winners position 7 shows item 1.
     */
    private BaseAdapter winnerAdapter = new BaseAdapter() {

        @Override
        public int getCount() {
            // winnerItems is set once at construction and never replaced, so this count is
            // Integer.MAX_VALUE even before loadWinners has filled the list.
            return winnerItems != null ? Integer.MAX_VALUE : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // With an empty winnerItems the modulo divides by zero; the catch swallows the
            // ArithmeticException and returns the row without binding it.
            try {
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.listitem_xianjin_winner_scroll, null);
                }

                ArrayMap<String, Object> item = winnerItems.get(position % winnerItems.size());
                setText(convertView, R.id.winnerTitle, item.get("title"));
                setText(convertView, R.id.time, item.get("done_date"));

                ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
                BaseRequestOptions options = new RequestOptions();
                options.transform(new CircleCrop());
                if (!mActivity.isFinishing())
                    Glide.with(mContext).load(item.get("avatar")).apply(options).into(avatar);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }
    };

    /**
     * Same wrapped data and binding as winnerAdapter, but it inflates the row layout used inside
     * the winners dialog.
     */
    private BaseAdapter dialogWinnerAdapter = new BaseAdapter() {

        @Override
        public int getCount() {
            return winnerItems != null ? Integer.MAX_VALUE : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            try {
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.listitem_xianjin_dialog_scroll, null);
                }

                ArrayMap<String, Object> item = winnerItems.get(position % winnerItems.size());
                setText(convertView, R.id.winnerTitle, item.get("title"));
                setText(convertView, R.id.time, item.get("done_date"));

                ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
                BaseRequestOptions options = new RequestOptions();
                options.transform(new CircleCrop());
                if (!mActivity.isFinishing())
                    Glide.with(mContext).load(item.get("avatar")).apply(options).into(avatar);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }
    };

    /**
     * Animates from start to end over duration. A maxValue of -1 shows the value itself; any other
     * maxValue shows maxValue minus the value, so start 0, end 30 and maxValue 100 counts the text
     * down from 100 to 70. The pattern prints one or two decimals, so 70 shows as "70.0" and 12.5
     * as "12.5".
     */
    private void animateNumber(TextView textView, float start, float end, float maxValue, long duration) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private FloatEvaluator floatEvaluator = new FloatEvaluator();
            private DecimalFormat decimalFormat = new DecimalFormat("####0.0#");

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Recomputes the value from the animated fraction, so the default interpolator of
                // the animator still shapes the motion.
                Float value = floatEvaluator.evaluate(animation.getAnimatedFraction(), start, end);
                textView.setText(decimalFormat.format(maxValue == -1 ? value : (maxValue - value)));
            }
        });
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    /**
     * Removes the click listener for the duration of the request so repeated taps cannot send
     * duplicates. Every callback restores it. On success the returned ticket goes to TaskManager,
     * and the status is refreshed when TaskManager reports onAdClose.
     */
    private void requestHelpClick(View v) {
        v.setOnClickListener(null);
        new HttpRequest(mContext, new HttpCallback() {

            @Override
            public void onError() {
                // The no-argument overload and the overload that carries the server map both
                // restore the listener, so either error path leaves the button usable.
                v.setOnClickListener(XianJinHongBaoActivity.this);
            }

            @Override
            public void onError(ArrayMap<String, Object> map, Context mContext) {
                super.onError(map, mContext);
                v.setOnClickListener(XianJinHongBaoActivity.this);
            }

            @Override
            public void onSuccess(ArrayMap<String, Object> map) {
                v.setOnClickListener(XianJinHongBaoActivity.this);
                TaskManager.getInstance().load(mContext, 12, tostring(map.get("ticket")), new TaskManager.ApiCallback() {
                    @Override
                    public void onAdClose() {
                        refreshHelp();
                    }
                });
            }
        }, "GET").request("https://api.example/api/v2/reward/help/click", null);
    }

    /**
     * A refresh that is not forced, so an in-progress status animates after a 1-second delay
     * rather than jumping to its values.
     */
    private void refreshHelp() {
        loadHelpStatus(false);
    }

    /**
     * page is reset and logs are reloaded before the busy check, so the log list refreshes even
     * when the status request is skipped. force only picks the progress delay in the in-progress
     * branch: 0 sets values directly, 1000 waits and then animates.
     */
    private void loadHelpStatus(boolean force) {
        page = 1;
        loadLogs();

        if (busy) return;
        busy = true;

        new HttpRequest(mContext, new HttpCallback() {
            @Override
            public void onError() {
                AppHelper.dismissLoadingDialog();
                busy = false;
            }

            @Override
            public void onError(ArrayMap<String, Object> map, Context mContext) {
                super.onError(map, mContext);
                AppHelper.dismissLoadingDialog();
                busy = false;
            }

            @Override
            public void onSuccess(ArrayMap<String, Object> map) {
                busy = false;
                int status = 0;

                totalCoins = Float.parseFloat(tostring(map.get("jinbi")));
                diffCoins = Float.parseFloat(tostring(map.get("diff_jinbi")));

                // A btn_txt of 1 or 2 picks the matching GIF; any other value falls back to the
                // txt0 image.
                int btnTxt = parseint(map.get("btn_txt"));
                Glide.with(mContext).asGif().apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .load(btnTxt == 1 ? R.drawable.btn_xianjinhongbao_txt1 : (btnTxt == 2 ? R.drawable.btn_xianjinhongbao_txt2 : R.drawable.btn_xianjinhongbao_txt0))
                        .into(((ImageView) findViewById(R.id.btnDone)));
                // btn_st 0 shows btnDone and hides btnDoing, and any other value does the reverse,
                // so exactly one of the two is visible.
                findViewById(R.id.btnDone).setVisibility(parseint(map.get("btn_st")) == 0 ? View.VISIBLE : View.GONE);
                findViewById(R.id.btnDoing).setVisibility(parseint(map.get("btn_st")) == 0 ? View.GONE : View.VISIBLE);
                status = parseint(map.get("status"));

                if (countdownTimer != null) {
                    countdownTimer.cancel();
                    countdownTimer = null;
                }

                // The display is zeroed here, and shownCoins is reset, so the claim animation that
                // the winners dialog buttons start runs from zero.
                if (status == 1) {  // 领取现金
                    setText(R.id.textval, 0);
                    findViewById(R.id.layBall).setVisibility(View.VISIBLE);
                    findViewById(R.id.layDone).setVisibility(View.GONE);
                    setText(R.id.textbar, "100");

                    TextView textbar = ((TextView) findViewById(R.id.bar));
                    RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) textbar.getLayoutParams();
                    // Bar width and ball margin go back to the left edge, matching the zeroed
                    // texts.
                    param.width = 0;
                    textbar.setLayoutParams(param);

                    LinearLayout layBall = ((LinearLayout) findViewById(R.id.layBall));
                    RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) layBall.getLayoutParams();
                    llp.leftMargin = 0;
                    layBall.setLayoutParams(llp);

                    shownCoins = 0;
                    showWinnersDialog();
                } else if (status == 2) { // 重新助力
                    startProgressTimer(0);
                    showResultDialog(false, tostring(map.get("tip")));
                } else if (status == 3) { // 去提现
                    startProgressTimer(0);
                    showResultDialog(true, tostring(map.get("tip")));
                } else { // 进行中
                    // Any other status counts as in progress: the first forced load sets values at
                    // once, and later refreshes wait 1 second and then animate.
                    startProgressTimer(force ? 0 : 1000);

                    // The server time is in seconds; multiplying by 1000L keeps the product in
                    // long, so large values do not overflow int.
                    countdownTimer = new CountDownTimer(parseint(map.get("time")) * 1000L, 1000) {
                        @Override
                        public void onTick(long l) {
                            // Adds one second so the label rounds up: with 4,998 ms left, 5,998 ms
                            // formats as 5 seconds rather than 4.
                            Long mss = l + 1000;
                            setText(R.id.labelCountdown, formatCountdown(mss.intValue()) + "后现金失效");
                        }

                        @Override
                        public void onFinish() {
                            if (countdownTimer != null) {
                                countdownTimer.cancel();
                                countdownTimer = null;
                            }
                            refreshHelp();
                        }
                    }.start();
                }
                // Requests the current log page again now that the status has been applied,
                // alongside the request made at entry.
                loadLogs();
                // Dismisses the loading dialog that onLoad shows; both error paths dismiss it as
                // well.
                AppHelper.dismissLoadingDialog();
            }

        }, "GET").request("https://api.example/api/v2/reward/help/index", null);
    }

    /**
     * Fetches up to 1000 winners in one request and replaces the list. The dialog adapter is
     * notified only once showWinnersDialog has created its list.
     */
    private void loadWinners() {
        new HttpRequest(mContext, new HttpCallback() {

            @Override
            public void onSuccess(ArrayMap<String, Object> map) {
                winnerItems.clear();
                winnerItems.addAll((List<ArrayMap<String, Object>>) map.get("data"));
                winnerAdapter.notifyDataSetChanged();
                if (dialogList != null)
                    dialogWinnerAdapter.notifyDataSetChanged();
            }

        }, "GET").request("https://api.example/api/v2/reward/help/tx?page=1&per_page=1000", null);
    }

    /**
     * Page 1 clears the list and jumps to the top, and later pages are appended. The footer shows
     * one of three texts: none yet, loading more, or no more. loading is cleared on success and on
     * error so the scroll listener can request again.
     */
    private void loadLogs() {
        new HttpRequest(mContext, new HttpCallback() {
            @Override
            public void onSuccess(ArrayMap<String, Object> map) {
                loadFailed = false;
                if (page == 1) {
                    logList.setSelection(0);
                    logItems.clear();
                    hasMore = true;
                }
                List<ArrayMap<String, Object>> list = (List<ArrayMap<String, Object>>) map.get("data");
                logItems.addAll(list);
                // A full page, 15 items, means another may follow; a page of 9 ends paging.
                hasMore = (list.size() == pageSize ? true : false);
                if (logItems.size() == 0)
                    setText(footerView, R.id.noinfo, "暂无数据");
                else
                    setText(footerView, R.id.noinfo, hasMore ? "加载中..." : "已无更多数据");
                footerView.setVisibility(View.VISIBLE);
                logAdapter.notifyDataSetChanged();
                loading = false;
            }

            // Existing rows are kept, and loadFailed makes the next scroll to the bottom request
            // this same page.
            @Override
            public void onError(ArrayMap<String, Object> map, Context context) {
                super.onError(map, context);
                loadFailed = true;
                setText(footerView, R.id.noinfo, "加载失败");
                footerView.setVisibility(View.VISIBLE);
                logAdapter.notifyDataSetChanged();
                loading = false;
            }

        }, "GET").request("https://api.example/api/v2/reward/help/logs?page=" + page + "&per_page=" + pageSize, null);
    }

    /**
     * Sets busy so onResume does not refresh behind the dialog. The dialog is not cancelable, so
     * only its two buttons close it, and each clears busy. Success opens TiXianActivity for a
     * result and sends a request without a callback; failure refreshes the status.
     */
    private void showResultDialog(boolean isSuccess, String msg) {
        try {
            if (isFinishing() == true)
                return;
            busy = true;

            AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
            Window window = alertDialog.getWindow();
            // setContentView comes after show() because an AlertDialog installs its own layout
            // when first shown, which would replace a layout set earlier.
            alertDialog.show();
            window.setContentView(R.layout.dialog_xianjinhongbao_result);
            alertDialog.setCancelable(false);
            setText(window, R.id.tipText, msg);
            setText(window, R.id.btnOk, isSuccess ? "去提现" : "重新助力");
            ((ImageView) window.findViewById(R.id.img)).setImageResource(isSuccess ? R.drawable.icon_xianjinhongbao_tanchuang1 : R.drawable.icon_xianjinhongbao_tanchuang2);
            window.findViewById(R.id.btnOk).setOnClickListener(v -> {
                busy = false;

                if (isSuccess) {
                    // onActivityResult finishes this screen when TiXianActivity returns RESULT_OK.
                    startActivityForResult(new Intent(mContext, TiXianActivity.class), 0);
                    new HttpRequest(mContext, null).request("https://api.example/apps/mini_open", "mini_type=11&rk_type=6");
                } else
                    refreshHelp();
                alertDialog.dismiss();
            });
            window.findViewById(R.id.btnCancel).setOnClickListener(v -> {
                busy = false;
                refreshHelp();
                alertDialog.dismiss();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A value of -1 plays the 5-second claim animation from zero, 0 sets the values without
     * animation, and a positive value waits that many ms and then animates for 2 seconds from
     * shownCoins. Returns early unless totalCoins exceeds shownCoins, so an equal or lower total
     * leaves the display alone. Any pending timer is cancelled first.
     */
    private void startProgressTimer(long invisible) {
        if (!(totalCoins > shownCoins)) return;

        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }

        // invisible：-1：直接领取现金动画  0：无动画  其它：进行中
        progressTimer = new CountDownTimer(invisible == -1 ? 0 : invisible, 500) {
            @Override
            public void onFinish() {
                if (progressTimer != null) {
                    progressTimer.cancel();
                    progressTimer = null;
                }

                // At 100 coins or more the ball is hidden and the done layout is shown in its
                // place.
                findViewById(R.id.layBall).setVisibility((totalCoins >= 100 ? View.GONE : View.VISIBLE));
                findViewById(R.id.layDone).setVisibility((totalCoins >= 100 ? View.VISIBLE : View.GONE));

                // Scales a 280dp track by totalCoins / 100 and caps it at the full track, so 35
                // coins gives 98dp converted to pixels.
                float barWidth = totalCoins >= 100 ? diptopx(280) : diptopx(280) * (totalCoins / 100);
                // The claim animation runs only when shownCoins is still 0, the state status 1
                // leaves it in.
                if (invisible == -1 && shownCoins == 0) { // 直接领取现金
                    animateNumber(((TextView) findViewById(R.id.textval)), shownCoins, totalCoins, -1, 5000);
                    // This text shows 100 minus the value, so with 35 coins it ends at "65.0".
                    animateNumber(((TextView) findViewById(R.id.textbar)), shownCoins, totalCoins, 100, 5000);
                    animateWidth(0, (int) barWidth, 5000);
                    animateMargin(0, (int) barWidth, 5000);
                } else if (invisible > 0 && shownCoins > 0) { // 进行中
                    animateNumber(((TextView) findViewById(R.id.textval)), shownCoins, totalCoins, -1, 2000);
                    animateNumber(((TextView) findViewById(R.id.textbar)), shownCoins, totalCoins, 100, 2000);
                    float barWidth2 = shownCoins >= 100 ? diptopx(280) : diptopx(280) * (shownCoins / 100);
                    animateWidth((int) barWidth2, (int) barWidth, 2000);
                    animateMargin((int) barWidth2, (int) barWidth, 2000);
                } else { // 以上情况都不是，无动画直接设置
                    setText(R.id.textval, totalCoins);
                    setText(R.id.textbar, diffCoins);

                    TextView textbar = ((TextView) findViewById(R.id.bar));
                    RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) textbar.getLayoutParams();
                    param.width = (int) barWidth;
                    textbar.setLayoutParams(param);

                    LinearLayout layBall = ((LinearLayout) findViewById(R.id.layBall));
                    RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) layBall.getLayoutParams();
                    // Places the ball 61dp left of the bar's end, so 35 coins puts it at 98dp -
                    // 61dp = 37dp; a short bar gives a negative margin.
                    llp.leftMargin = (int) (barWidth - diptopx(61));
                    layBall.setLayoutParams(llp);
                }

                // Recorded after every branch, so the next call compares against the new total.
                shownCoins = totalCoins;
            }

            @Override
            public void onTick(long l) {
            }
        }.start();
    }

    /**
     * Opens a winners dialog that cannot be cancelled; both buttons stop its scroll timer, start
     * the claim animation, dismiss it and clear busy. Its background image keeps the animation
     * loaded from anim_xuanzhuan, and its list scrolls on a timer.
     */
    private void showWinnersDialog() {
        try {
            if (isFinishing() == true)
                return;
            busy = true;


            AlertDialog alertDialog = new AlertDialog.Builder(mContext, R.style.custom_alert_dialog).create();
            Window window = alertDialog.getWindow();
            alertDialog.show();
            window.setContentView(R.layout.dialog_xianjinhongbao_sucess);
            alertDialog.setCancelable(false);
            setText(window, R.id.textval, totalCoins);
            window.findViewById(R.id.btnOk).setOnClickListener(v -> {
                if (dialogTimer != null) {
                    dialogTimer.cancel();
                    dialogTimer = null;
                }
                startProgressTimer(-1);

                alertDialog.dismiss();
                busy = false;
            });
            window.findViewById(R.id.btnCancel).setOnClickListener(v -> {
                if (dialogTimer != null) {
                    dialogTimer.cancel();
                    dialogTimer = null;
                }
                startProgressTimer(-1);
                alertDialog.dismiss();
                busy = false;
            });

            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_xuanzhuan);
            window.findViewById(R.id.imgBg).startAnimation(animation);

            dialogList = (ListView) window.findViewById(R.id.listview);
            dialogList.setVerticalFadingEdgeEnabled(false);
            dialogList.setVerticalScrollBarEnabled(false);
            dialogList.setSelector(new ColorDrawable(0));
            dialogList.setAdapter(dialogWinnerAdapter);
            // Returning true consumes every touch, so the user cannot scroll the list and only the
            // timer moves it.
            dialogList.setOnTouchListener((view, motionEvent) -> {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_OUTSIDE:
                        break;
                }
                return true;
            });

            // Each call creates a new Timer; the field holds the latest, which is the one the
            // buttons and onDestroy cancel.
            dialogTimer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the timer's own thread, so the scroll is posted to the UI
                    // thread.
                    runOnUiThread(() -> dialogList.scrollListBy(1));
                }
            };
            // Schedules a one-pixel scroll every 5 ms, about 200 pixels a second at most, since
            // Timer waits the period after each run.
            dialogTimer.schedule(timerTask, 0, 5);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将毫秒数格式化为时间
     */
    private String formatCountdown(int time) {
        int second = time / 1000 % 60;
        int minute = time / 1000 / 60 % 60;
        int hour = time / 1000 / 3600;
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        if (hour >= 24) {
            return formatter.format("%d天%02d小时%02d分%02d秒", hour / 24, hour % 24, minute, second).toString();
        } else if (hour > 0) {
            return formatter.format("%d小时%02d分%02d秒", hour, minute, second).toString();
        } else if (minute > 0) {
            return formatter.format("%d分%02d秒", minute, second).toString();
        } else {
            return formatter.format("%d秒", second).toString();
        }
    }

    /**
     * Animates the bar's layout width linearly in pixels; each call replaces the stored animator.
     */
    public void animateWidth(int startWidth, int endWidth, int m) {
        widthAnimator = ValueAnimator.ofInt(startWidth, endWidth);
        widthAnimator.addUpdateListener(valueAnimator -> {
            try {
                TextView textbar = ((TextView) findViewById(R.id.bar));
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) textbar.getLayoutParams();
                int var = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                param.width = var;
                textbar.setLayoutParams(param);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        widthAnimator.setInterpolator(new LinearInterpolator());
        widthAnimator.setDuration(m);
        widthAnimator.start();
    }

    /**
     * Moves the ball 61dp behind the animated value, and only once the value passes 61dp; until
     * then the ball keeps its current margin.
     */
    public void animateMargin(int startMargin, int endMargin, int m) {
        marginAnimator = ValueAnimator.ofInt(startMargin, endMargin);
        marginAnimator.addUpdateListener(valueAnimator -> {
            try {
                int var = ((Integer) marginAnimator.getAnimatedValue()).intValue();
                // 设置小球位置
                if (var > diptopx(61)) {
                    LinearLayout layBall = ((LinearLayout) findViewById(R.id.layBall));
                    RelativeLayout.LayoutParams layParam = (RelativeLayout.LayoutParams) layBall.getLayoutParams();
                    layParam.leftMargin = var - diptopx(61);
                    layBall.setLayoutParams(layParam);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        marginAnimator.setInterpolator(new LinearInterpolator());
        marginAnimator.setDuration(m);
        marginAnimator.start();
    }

    /**
     * Checks only the result code, so a RESULT_OK from any started activity closes this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK)
            finish();
    }

    /**
     * Handles the ids registered in onLoad.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnTip:
                // 提示信息为什么不能提现
                showToast("助力累计到100元就能提现");
                break;
            case R.id.rule:
                showTipsDialog("规则说明", "1.助力金额跟“我的金币”账户无关，累计到100元即可存入余额，可提现；<br/>2.用户在活动中可通过看视频和邀请好友两种方式获得助力金额；<br/>3.需要在页面规定时间内完成助力，否则所积累的现金会失效并重新开始；<br/>4.禁止使用作弊或其它不正当手段刷取助力金额，一经发现收回已发现金，并追究相关责任。",
                        "好的", true, null);
                break;
            case R.id.titleLeft:
                finish();
                break;
            // Fetches the status again before acting: 2 or 3 shows the result dialog, and anything
            // else sends the help request with this button, which has its listener removed until
            // that request ends.
            case R.id.btnDone:
                new HttpRequest(mContext, new HttpCallback() {

                    @Override
                    public void onSuccess(ArrayMap<String, Object> _dt) {
                        int status = parseint(_dt.get("status"));

                        totalCoins = Float.parseFloat(tostring(_dt.get("jinbi")));
                        diffCoins = Float.parseFloat(tostring(_dt.get("diff_jinbi")));

                        int btnTxt = parseint(_dt.get("btn_txt"));
                        Glide.with(mContext).asGif().apply(new RequestOptions()
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                                .load(btnTxt == 1 ? R.drawable.btn_xianjinhongbao_txt1 : (btnTxt == 2 ? R.drawable.btn_xianjinhongbao_txt2 : R.drawable.btn_xianjinhongbao_txt0))
                                .into(((ImageView) findViewById(R.id.btnDone)));
                        findViewById(R.id.btnDone).setVisibility(parseint(_dt.get("btn_st")) == 0 ? View.VISIBLE : View.GONE);
                        findViewById(R.id.btnDoing).setVisibility(parseint(_dt.get("btn_st")) == 0 ? View.GONE : View.VISIBLE);

                        if (status == 2) { // 重新助力
                            startProgressTimer(0);
                            showResultDialog(false, tostring(_dt.get("tip")));
                        } else if (status == 3) { // 去提现
                            startProgressTimer(0);
                            showResultDialog(true, tostring(_dt.get("tip")));
                        } else {
                            requestHelpClick(v);
                        }
                    }

                }, "GET").request("https://api.example/api/v2/reward/help/index", null);
                break;
            case R.id.btnDoing:
                showToast("明天再继续");
                break;
            // Switches to the log tab: the winners list and its underline are hidden, and the log
            // label gets the highlight colour and bold text.
            case R.id.run:
                findViewById(R.id.winnerList).setVisibility(View.GONE);
                findViewById(R.id.winnerLine).setVisibility(View.INVISIBLE);
                ((TextView) findViewById(R.id.luckwinner)).setTextColor(Color.parseColor("#fcb8b2"));
                ((TextView) findViewById(R.id.luckwinner)).getPaint().setFakeBoldText(false);
                findViewById(R.id.listview).setVisibility(View.VISIBLE);
                findViewById(R.id.logLine).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.loglist)).setTextColor(Color.parseColor("#fede69"));
                ((TextView) findViewById(R.id.loglist)).getPaint().setFakeBoldText(true);
                break;
            // The mirror of the run case: the log list is hidden, and the winners tab is shown and
            // highlighted.
            case R.id.luck:
                findViewById(R.id.listview).setVisibility(View.GONE);
                findViewById(R.id.logLine).setVisibility(View.INVISIBLE);
                ((TextView) findViewById(R.id.loglist)).setTextColor(Color.parseColor("#fcb8b2"));
                ((TextView) findViewById(R.id.loglist)).getPaint().setFakeBoldText(false);
                findViewById(R.id.winnerList).setVisibility(View.VISIBLE);
                findViewById(R.id.winnerLine).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.luckwinner)).setTextColor(Color.parseColor("#fede69"));
                ((TextView) findViewById(R.id.luckwinner)).getPaint().setFakeBoldText(true);
                break;
            // Same status check as btnDone, but any other status opens ShareDialog with the extra
            // zhuli set to "1".
            case R.id.btnDone1:
                new HttpRequest(mContext, new HttpCallback() {

                    @Override
                    public void onSuccess(ArrayMap<String, Object> _dt) {
                        int status = parseint(_dt.get("status"));

                        totalCoins = Float.parseFloat(tostring(_dt.get("jinbi")));
                        diffCoins = Float.parseFloat(tostring(_dt.get("diff_jinbi")));

                        int btnTxt = parseint(_dt.get("btn_txt"));
                        Glide.with(mContext).asGif().apply(new RequestOptions()
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                                .load(btnTxt == 1 ? R.drawable.btn_xianjinhongbao_txt1 : (btnTxt == 2 ? R.drawable.btn_xianjinhongbao_txt2 : R.drawable.btn_xianjinhongbao_txt0))
                                .into(((ImageView) findViewById(R.id.btnDone)));
                        findViewById(R.id.btnDone).setVisibility(parseint(_dt.get("btn_st")) == 0 ? View.VISIBLE : View.GONE);
                        findViewById(R.id.btnDoing).setVisibility(parseint(_dt.get("btn_st")) == 0 ? View.GONE : View.VISIBLE);

                        if (status == 2) { // 重新助力
                            startProgressTimer(0);
                            showResultDialog(false, tostring(_dt.get("tip")));
                        } else if (status == 3) { // 去提现
                            startProgressTimer(0);
                            showResultDialog(true, tostring(_dt.get("tip")));
                        } else {
                            Intent intent = new Intent(mContext, ShareDialog.class);
                            intent.putExtra("zhuli", "1");
                            startActivity(intent);
                        }
                    }

                }, "GET").request("https://api.example/api/v2/reward/help/index", null);
                break;
        }
    }

    /**
     * Cancels every stored timer and animator so no tick or frame touches the views after
     * destruction; Timer.cancel stops future scroll ticks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
            }

            if (winnerTimer != null) {
                winnerTimer.cancel();
                winnerTimer = null;
            }

            if (dialogTimer != null) {
                dialogTimer.cancel();
                dialogTimer = null;
            }

            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer = null;
            }

            if (widthAnimator != null) {
                widthAnimator.cancel();
                widthAnimator = null;
            }

            if (marginAnimator != null) {
                marginAnimator.cancel();
                marginAnimator = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a request whose response is not read, then sizes the layout from the screen width. A
     * 1080-pixel width gives a left margin of 378 and a top margin of 128. The loading dialog,
     * status and winners requests start only after every view is wired.
     */
    @Override
    protected void onLoad(Bundle state) {
        new HttpRequest(mContext, null, "GET").request("https://api.example/api/v2/reward/help/click_onload", null);

        int w = getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout resultContainer = (LinearLayout) findViewById(R.id.lay_right);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) resultContainer.getLayoutParams();
        param.leftMargin = (int) (w * 0.35);
        param.topMargin = (int) (w / 2.1 * 0.25);
        resultContainer.setLayoutParams(param);

        ((TextView) findViewById(R.id.loglist)).getPaint().setFakeBoldText(true);

        int[] ids = {R.id.titleLeft, R.id.rule, R.id.btnDone1, R.id.btnDone, R.id.btnDoing, R.id.run, R.id.luck,
                R.id.btnTip};
        setOnClickListener(ids);

        scrollView = ((CustomScrollView) findViewById(R.id.scrollExtension));
        // 让根布局获取焦点
        findViewById(R.id.root).setFocusable(true);
        findViewById(R.id.root).setFocusableInTouchMode(true);
        findViewById(R.id.root).requestFocus();

        // 助力记录
        logList = (ListView) findViewById(R.id.listview);
        logList.setVerticalFadingEdgeEnabled(false);
        logList.setVerticalScrollBarEnabled(false);
        logList.setSelector(new ColorDrawable(0));
        // The footer is inflated once and hidden until the first log response. addFooterView is
        // called before setAdapter, which Android versions before 4.4 require.
        footerView = View.inflate(mContext, R.layout.listview_none, null);
        ((TextView) footerView.findViewById(R.id.noinfo)).setTextColor(Color.parseColor("#fcb8b2"));
        footerView.setVisibility(View.GONE);
        logList.addFooterView(footerView);
        logList.setAdapter(logAdapter);
        logList.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Holds the height and top of each row as it becomes the first visible one, keyed by
            // position.
            private SparseArray<ScrollItem> itemRecords = new SparseArray<>(0);
            private int firstVisibleItem = 0;

            // Sums the heights of the recorded rows above the first visible row and subtracts its
            // top. With rows of 100 and 120 pixels above and a top of -30, the offset is 250. Rows
            // never recorded count as 0.
            private int computeScrollOffset() {
                int result = 0;
                for (int i = 0; i < firstVisibleItem; i++) {
                    ScrollItem lst = itemRecords.get(i);
                    result += (lst != null ? lst.height : 0);
                }
                ScrollItem lst = itemRecords.get(firstVisibleItem);
                result -= (lst != null ? lst : new ScrollItem()).top;
                return result;
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItemEx, int visibleItemCount, int totalItemCount) {
                firstVisibleItem = firstVisibleItemEx;
                View child = absListView.getChildAt(0);
                // getChildAt(0) is null while the list has no rows, so nothing is recorded.
                if (child == null)
                    return;

                ScrollItem lst = itemRecords.get(firstVisibleItemEx);
                lst = (lst != null ? lst : new ScrollItem());
                lst.height = child.getHeight();
                lst.top = child.getTop();
                // SparseArray.append falls back to put when the key is not larger than the last
                // one, so a row that is revisited is updated in place.
                itemRecords.append(firstVisibleItemEx, lst);
                scrollOffset = computeScrollOffset();

                if (scrollOffset > 0)
                    scrolled = true;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 判断滚动到底部
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (!loading && hasMore && logList.getLastVisiblePosition() == logList.getCount() - 1) {
                        loading = true;
                        if (!loadFailed)
                            page += 1;
                        loadLogs();
                    }
                }
            }

            class ScrollItem {
                int height = 0;
                int top = 0;
            }
        });
        // Coordinates the log list with the outer scroll view. Once the list is back at its top
        // after scrolling, the outer view may intercept again. While the list sits at its top and
        // the outer view is at its bottom, an upward drag keeps the gesture in the list. While the
        // list is away from its top, the outer view may not intercept. Returning false lets the
        // list handle the event as usual.
        logList.setOnTouchListener((v, m) -> {
            switch (m.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownY = m.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchMoveY = m.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }
            if (scrollOffset == 0) {
                if (scrolled) {
                    scrolled = false;
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    // The outer view is at its bottom when its scroll position plus its height
                    // equals its child's measured height.
                    if (scrollView.getScrollY() + scrollView.getHeight() == scrollView.getChildAt(0).getMeasuredHeight()) {
                        scrollView.requestDisallowInterceptTouchEvent(touchMoveY - touchDownY <= 0);
                    }
                }
            }

            else {
                scrolled = true;
                scrollView.requestDisallowInterceptTouchEvent(true);
            }
            return false;
        });

        // 提现记录
        winnerList = (ListView) findViewById(R.id.winnerList);
        winnerList.setVerticalFadingEdgeEnabled(false);
        winnerList.setVerticalScrollBarEnabled(false);
        winnerList.setSelector(new ColorDrawable(0));
        winnerList.setAdapter(winnerAdapter);
        // Consumes every touch, so the user cannot scroll this list and only winnerTimer moves it.
        winnerList.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_OUTSIDE:
                    break;
            }
            return true;
        });

        // Same one-pixel, 5 ms auto-scroll as the dialog list, held in its own field so onDestroy
        // can cancel it.
        winnerTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    winnerList.scrollListBy(1);
                });
            }
        };
        winnerTimer.schedule(timerTask, 0, 5);

        // Dismissed by the callbacks of loadHelpStatus once the status request ends.
        AppHelper.showLoadingDialog(mContext);
        // force is true here, so an in-progress status is shown without animation on first load.
        loadHelpStatus(true);
        loadWinners();
    }

    @Override
    protected void onLoadContentView() {
        setContentView(R.layout.xianjinhongbao);
        setStatusBar(R.color.white, false, true);
    }

    /**
     * Refreshes the status on each return to this screen, but not while busy marks an open dialog
     * or a status request in flight.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!busy)
            refreshHelp();
    }

}
