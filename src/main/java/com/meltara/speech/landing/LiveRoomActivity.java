/*
 * Runs a live-stream ad landing page: it plays a stream in a texture view, pulls chat messages and
 * viewer counts from the server, feeds those messages into a comment list, counts watch time
 * toward a reward, and hosts a download button for the advertised app. onCreate reads the ad
 * detail and an optional page result from the intent. When the page result is missing,
 * loadOverPage fetches it; either way startLive begins playback, schedules a LiveTickTask and
 * sends the first live-data request. Live data goes through onLiveData into pendingComments, which
 * onTick drains one item at a time while it also updates the reward countdown. onDestroy removes
 * the posted runnables, cancels the pending live-data call and releases the player and tick
 * handler.
 */
package com.meltara.speech.landing;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltara.speech.animation.LoveRemoveListener;
import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.base.BaseRecyclerAdapter;
import com.meltara.speech.dialog.CommonWordsPopup;
import com.meltara.speech.dialog.LoadingDialog;
import com.meltara.speech.dialog.PermissionDialog;
import com.meltara.speech.download.DownloadButtonHelper;
import com.meltara.speech.util.AdCloseHandler;
import com.meltara.speech.util.AdShowReporter;
import com.meltara.speech.util.AppDownloader;
import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.util.DelayedHandler;
import com.meltara.speech.util.ImageLoaderHolder;
import com.meltara.speech.util.ImeResultReceiver;
import com.meltara.speech.util.KeyboardLayoutListener;
import com.meltara.speech.util.KeyboardUtils;
import com.meltara.speech.util.ScreenUtils;
import com.meltara.speech.util.ToastUtils;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.HttpResponse;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoDataInfo;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.component.media.video.VideoPlayerFactory;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManager;
import com.meltara.speech.voicereadsdk.ui.widget.AspectRatioFrameLayout;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceLoveLayout;

import app.net.OverPageRequest;
import app.net.client.BaseCallback;
import app.net.client.ApiException;
import app.net.client.ParamSigner;
import app.net.client.ReportCallback;
import app.net.ApiManager;
import app.net.EventTracker;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Abstract because subclasses must supply the layout through getLayoutResId. That layout must
 * contain every view id that initViews looks up. The class also listens to AppDownloader for
 * download progress and completion.
 */
public abstract class LiveRoomActivity extends BaseActivity2 implements AppDownloader.InstallListener {
    public static final int DEFAULT_INDEX = 0;

    public ViewGroup adInfoLayout;
    public TextView sendMsgHintView;
    public ViewGroup tagLayout;
    public XlxVoiceLoveLayout loveLayout;
    public TextView loveNumberView;
    public View bufferingLayout;
    /**
     * Created in onCreate with 200L. startLive schedules the LiveTickTask on it, and onDestroy
     * cancels it.
     */
    public DelayedHandler tickHandler;
    public OverPageResult overPageResult;
    /**
     * Despite its name, this holds the watch-time threshold in seconds, copied from the page
     * result. updateCountDown compares playback seconds against it.
     */
    public long requestTime;
    /**
     * Only the latest live-data request is kept here, so onDestroy can cancel it.
     */
    public retrofit2.Call<HttpResponse<LiveVideoDataInfo>> liveDataCall;
    /**
     * Kept so onDestroy can remove a poll that was posted but has not run yet.
     */
    public Runnable pollRunnable;
    public AppDownloader downloader;
    /**
     * Grows by one on each reconnect and nothing here resets it, so the reconnect delay grows in a
     * line: 100 ms, then 200 ms, then 300 ms.
     */
    public int retryCount;
    /**
     * Elapsed-realtime stamp of the last tick that passed the comment gate in onTick.
     */
    public long lastCommentTime;
    /**
     * Holds the running slide-in so that slideInView does not start a second one on top of it.
     */
    public AnimatorSet slideInAnimator;
    /**
     * At most one hide is pending. hideViewDelayed removes the old runnable before posting a new
     * one.
     */
    public Runnable hideRunnable;
    public Runnable delayedRunnable;
    /**
     * Created once and reused, so repeated play errors reconfigure the same dialog.
     */
    public PermissionDialog playErrorDialog;
    /**
     * Pending reconnect attempt. reconnect replaces it, and onDestroy removes it.
     */
    public Runnable reconnectRunnable;
    public SingleAdDetailResult adDetail;
    public AspectRatioFrameLayout ratioFrameLayout;
    public TextureView textureView;
    public IVideoPlayer videoPlayer;
    public RecyclerView commentRecyclerView;
    public CommentAdapter commentAdapter;
    public ImageView adIconView;
    public TextView adDescView;
    public TextView adNameView;
    public ImageView liveIconView;
    public TextView watchCountView;
    public TextView liveNameView;
    public View rootLayout;
    public View commentLayout;
    public View sendMsgLayout;
    public EditText sendMsgEdit;
    public TextView sendView;
    public TextView commonWordsView;
    public TextView countDownView;
    public View dividerLine;
    public View closeView;
    public TextView downloadView;
    /**
     * FIFO buffer between network batches and the list. onLiveData appends to it, and onTick takes
     * one item per pass.
     */
    public Queue<LiveVideoDataInfo.ImListDTO> pendingComments = new LinkedList<>();
    /**
     * Set from the keyboard height callback. It decides whether a tap on the root view closes the
     * keyboard or spawns a heart.
     */
    public boolean keyboardShown = false;
    /**
     * Once true, onTick stops updating the countdown. It survives recreation under the key
     * STATE_SUFFICE.
     */
    public boolean rewarded = false;
    /**
     * Starts at "0" and is sent with every live-data request. onLiveData replaces it with the id
     * of the first item in each non-empty batch.
     */
    public String maxMsgId = "0";
    public int loveCount = 0;
    /**
     * Main-looper handler that runs every delayed runnable in this class: polls, hides, reconnects
     * and the close button.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean autoScroll = true;
    /**
     * Poll delay in milliseconds. It is replaced by the page's poll value only when loadOverPage
     * succeeds, so a page passed in through the intent keeps 1000.
     */
    public int pollInterval = 1000;

    /**
     * Only the IME send action is handled and consumed. Any other action returns false, so the
     * default editor handling still applies.
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendInputMessage();
            return true;
        }

        return false;
    }

    /**
     * Empty input returns early, so nothing is tracked or sent. The field is cleared only after
     * sendMessage has posted the text.
     */
    public final void sendInputMessage() {
        String s = this.sendMsgEdit.getText().toString();
        if (TextUtils.isEmpty(s)) {
            return;
        }

        EventTracker.track("live_published_click", Collections.singletonMap("content", s));
        sendMessage(this.sendMsgEdit.getText().toString());
        this.sendMsgEdit.setText("");
    }


    /**
     * Static helper that fills in the title, message and button labels of the reused dialog. It
     * checks each view for null before use, then wires exit to LiveQuitDialogListener and retry to
     * LiveRetryListener.
     */
    public static void showPlayErrorDialog(LiveRoomActivity activity) {
        PermissionDialog dialog = activity.playErrorDialog;
        if (null == dialog) {
            dialog = new PermissionDialog(activity);
        }
        activity.playErrorDialog = dialog;

        TextView titleView = dialog.titleView;
        if (null != titleView) {
            titleView.setText("播放失败");
        }
        TextView contentView = activity.playErrorDialog.contentText;
        if (null != contentView) {
            contentView.setText("直播加载失败，请检查网络连接状态");
        }
        TextView cancelView = activity.playErrorDialog.cancelButton;
        if (null != cancelView) {
            cancelView.setText("退出");
        }
        TextView confirmView = activity.playErrorDialog.confirmButton;
        if (null != confirmView) {
            confirmView.setText("重试");
        }

        PermissionDialog errorDialog = activity.playErrorDialog;
        errorDialog.cancelListener = new LiveQuitDialogListener(activity);
        errorDialog.confirmListener = new LiveRetryListener(activity);

        errorDialog.show();
    }

    /**
     * A tap on the root does one of two things. While the keyboard is up, it only hides the
     * keyboard; otherwise it launches a floating heart and counts a like.
     */
    private void onRootClick(View view) {
        if (keyboardShown) {
            View editView = sendMsgEdit;
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (null != manager) {
                manager.hideSoftInputFromWindow(editView.getWindowToken(), 0);
            }
        } else {
            XlxVoiceLoveLayout layout = loveLayout;
            if (layout != null) {
                ImageView imageView = new ImageView(layout.getContext());
                try {
                    // Picks a random index from 0 to length minus 1. If that throws, the first
                    // drawable is used instead.
                    int[] drawables = layout.loveDrawables;
                    imageView.setImageResource(drawables[layout.random.nextInt(drawables.length)]);
                } catch (Throwable e) {
                    imageView.setImageResource(layout.loveDrawables[0]);
                }

                // Each heart starts anchored at the bottom centre of the heart layout, before the
                // float animator moves it.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                imageView.setLayoutParams(layoutParams);
                layout.addView(imageView);
                // Pop-in first: 350 ms of alpha and scale from 0.3 to 1. The layout's float
                // animator then runs after it. LoveRemoveListener watches the whole sequence, not
                // just one part.
                AnimatorSet animatorSet = new AnimatorSet();
                AnimatorSet animatorSet2 = new AnimatorSet();
                animatorSet2.playTogether(
                        ObjectAnimator.ofFloat(imageView, View.ALPHA, 0.3f, 1.0f),
                        ObjectAnimator.ofFloat(imageView, View.SCALE_X, 0.3f, 1.0f),
                        ObjectAnimator.ofFloat(imageView, View.SCALE_Y, 0.3f, 1.0f)
                );
                animatorSet2.setDuration(350);
                animatorSet.playSequentially(
                        animatorSet2,
                        layout.createFloatAnimator(imageView)
                );
                animatorSet.addListener(new LoveRemoveListener(layout, imageView));
                animatorSet.start();
                // The counter increases even without a like-number view. Subclasses are notified
                // only when that view exists.
                int count = ++loveCount;

                if (loveNumberView != null) {
                    onLoveCountChanged(count);
                }
            }
        }
    }

    /**
     * Returns the value it stores, so a caller can set the flag and test it in one expression.
     */
    public static boolean setAutoScroll(LiveRoomActivity activity, boolean value) {
        activity.autoScroll = value;
        return value;
    }

    /**
     * Builds the adId and maxMsgId parameters, signs them, and enqueues a CallbackCall. The call
     * is stored first so that onDestroy can cancel it. startLive sends the same request inline.
     */
    public final void requestLiveData() {
        ApiManager apiManager = ApiManager.Holder.INSTANCE;
        String adId = adDetail.adId;
        String msgId = maxMsgId;
        HashMap<String, Object> map = new HashMap<>();
        map.put("adId", adId);
        map.put("maxMsgId", msgId);
        (liveDataCall = apiManager.service.getLiveData(ParamSigner.createCommonParams(map))).enqueue(new CallbackCall(this));
    }


    /**
     * Inner adapter that renders each ImListDTO as one styled line: the sender label followed by
     * the message text.
     */
    public class CommentAdapter extends BaseRecyclerAdapter {
        public final LiveRoomActivity activity = LiveRoomActivity.this;

        public CommentAdapter() {
            super(R.layout.xlx_voice_layout_live_video_comment);
        }

        @Override
        public void convert(BaseRecyclerAdapter.ViewHolder holder, Object item) {
            LiveVideoDataInfo.ImListDTO imList = (LiveVideoDataInfo.ImListDTO) item;
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Message type 1 gets the nickname plus a full-width colon in a teal colour. Every
            // other type gets a gradient tag followed by two spaces.
            if (imList.getMsgType() == 1) {
                String nickname = imList.getNickname() + "：";
                SpannableString sp2 = new SpannableString(nickname);
                sp2.setSpan(new ForegroundColorSpan(Color.parseColor("#74CDCF")), 0, nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(sp2);
            } else {
                // The nickname is padded with one space on each side. The tag spans stop one
                // character early so the trailing pad stays unstyled: "Ann" becomes " Ann "
                // (length 5), and the spans cover indices 0 to 4, which is " Ann".
                String nickname = String.format(" %s ", imList.getNickname());
                GradientTagSpan gradientText = new GradientTagSpan(this, nickname);
                SpannableString sp2 = new SpannableString(nickname);
                sp2.setSpan(gradientText, 0, nickname.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp2.setSpan(new AbsoluteSizeSpan(LiveRoomActivity.this.getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_10)), 0, nickname.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(sp2);
                builder.append("  ");
            }
            builder.append(imList.getMsg());
            holder.setText(R.id.xlx_voice_tv_comment, builder);
        }
    }


    public abstract int getLayoutResId();

    /**
     * Must run after setContentView. It binds every view by id and starts the buffering spinner: a
     * 600 ms linear rotation about its centre, repeated forever.
     */
    public void initViews() {
        this.textureView = (TextureView) findViewById(R.id.xlx_voice_player_view);
        this.ratioFrameLayout = (AspectRatioFrameLayout) findViewById(R.id.xlx_voice_ratio_frame);
        this.commentRecyclerView = (RecyclerView) findViewById(R.id.xlx_voice_rv_comment);
        this.adIconView = (ImageView) findViewById(R.id.xlx_voice_iv_ad_icon);
        this.adDescView = (TextView) findViewById(R.id.xlx_voice_tv_ad_desc);
        this.adNameView = (TextView) findViewById(R.id.xlx_voice_tv_ad_name);
        this.liveIconView = (ImageView) findViewById(R.id.xlx_voice_iv_live_icon);
        this.liveNameView = (TextView) findViewById(R.id.xlx_voice_tv_live_name);
        this.watchCountView = (TextView) findViewById(R.id.xlx_voice_tv_watch_count);
        this.rootLayout = findViewById(R.id.root_layout);
        this.commentLayout = findViewById(R.id.xlx_voice_layout_comment);
        this.commonWordsView = (TextView) findViewById(R.id.xlx_voice_tv_common_words);
        this.sendMsgLayout = findViewById(R.id.xlx_voice_layout_send_msg);
        this.sendMsgEdit = (EditText) findViewById(R.id.xlx_voice_edt_send_msg);
        this.sendView = (TextView) findViewById(R.id.xlx_voice_tv_send);
        this.downloadView = (TextView) findViewById(R.id.xlx_voice_tv_download);
        this.adInfoLayout = (ViewGroup) findViewById(R.id.xlx_voice_layout_ad_info);
        this.sendMsgHintView = (TextView) findViewById(R.id.xlx_voice_tv_send_msg_hint);
        this.loveLayout = (XlxVoiceLoveLayout) findViewById(R.id.xlx_voice_love_view);
        this.loveNumberView = (TextView) findViewById(R.id.xlx_voice_tv_love_number);
        this.countDownView = (TextView) findViewById(R.id.xlx_voice_tv_count_down);
        this.dividerLine = findViewById(R.id.xlx_voice_divider_line);
        this.closeView = findViewById(R.id.xlx_voice_iv_close);
        this.tagLayout = (ViewGroup) findViewById(R.id.xlx_voice_layout_tag);
        this.bufferingLayout = findViewById(R.id.xlx_voice_layout_buffing);
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 359.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(600L);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        findViewById(R.id.xlx_voice_iv_buffering).startAnimation(rotateAnimation);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ScreenUtils.setImmersive(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onCreate(savedInstanceState);
        adDetail = (SingleAdDetailResult) getIntent().getParcelableExtra("data");
        setContentView(getLayoutResId());
        initViews();

        this.videoPlayer = VideoPlayerFactory.newVideoPlayer(this);
        this.videoPlayer.setVideoTextureView(textureView);
        this.videoPlayer.attachRatioFrameLayout(ratioFrameLayout);
        this.videoPlayer.setAudioListener(new LiveAudioListener(this));
        this.downloader = AppDownloader.getInstance(this, adDetail.adId, adDetail.logId, adDetail.packageName);
        this.downloader.addListener(this);
        this.tickHandler = new DelayedHandler(200L);
        initListeners();

        this.commentAdapter = new CommentAdapter();
        this.commentRecyclerView.setAdapter(this.commentAdapter);

        // The page result is optional. Its presence at the end of onCreate decides between
        // starting the live room at once and fetching the page first.
        this.overPageResult = (OverPageResult) getIntent().getParcelableExtra("EXTRA_OVER_PAGE");
        // After recreation with a reward already earned, the close button and reward text are
        // restored straight away. Because rewarded is true, onTick never overwrites that text with
        // a countdown.
        if (savedInstanceState != null) {
            this.rewarded = savedInstanceState.getBoolean("STATE_SUFFICE", false);
            if (this.rewarded) {
                showCloseButton();
                this.countDownView.setText("已获得奖励");
            }
        }

        if (adDetail != null) {
            AdShowReporter.reportAdShowSuccess(adDetail.advertType + "", adDetail.taskType + "", "ad_page");
        }
        // Page-view event with type 11 and landing type 0, sent on every creation, including
        // recreation.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "11");
        map.put("landing_type", 0);
        EventTracker.track("landing_page_view", map);
        if (overPageResult != null) {
            startLive(overPageResult);
        } else {
            loadOverPage();
        }
    }

    /**
     * Called from onCreate once the views are bound. It wires the click handlers, the send-button
     * state, the phrase popup, keyboard tracking, the close button and the IME send action.
     */
    public void initListeners() {
        this.downloadView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onDownloadClick();
            }
        });
        // Tapping the hint makes the edit field focusable, focuses it, and asks for the soft
        // keyboard both through showSoftInput and a forced toggle. The ImeResultReceiver is handed
        // the result.
        this.sendMsgHintView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                View editText = sendMsgEdit;
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (null != imm) {
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                    imm.showSoftInput(editText, 0, new ImeResultReceiver(new Handler(), LiveRoomActivity.this));
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }

                EventTracker.track("live_comment_click");
            }
        });

        this.rootLayout.setOnClickListener(v -> onRootClick(v));
        // The send button background reflects whether the field holds text. It switches to the
        // normal background as soon as the field is empty.
        this.sendMsgEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TextView send = sendView;
                int background;
                if (TextUtils.isEmpty(s)) {
                    background = R.drawable.xlx_voice_live_video_send_normal_bg;
                } else {
                    background = R.drawable.xlx_voice_live_video_send_bg;
                }
                send.setBackgroundResource(background);
            }
        });
        this.sendView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                sendInputMessage();
            }
        });
        // The phrase popup needs the loaded page for its word list. If the page is not loaded yet,
        // the tap starts loadOverPage instead. A chosen phrase goes straight to sendMessage,
        // without the edit field or the publish event.
        this.commonWordsView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                EventTracker.track("live_phrases_click");
                if (null != overPageResult) {
                    CommonWordsPopup commonWordsPopup = new CommonWordsPopup(LiveRoomActivity.this);
                    commonWordsPopup.listener = word -> LiveRoomActivity.this.sendMessage(word);
                    List<String> commonWords = overPageResult.getCommonWords();
                    CommonWordsPopup.PhraseAdapter wordsAdapter = commonWordsPopup.adapter;
                    // A null word list clears the current words; a non-null list replaces them.
                    if (commonWords == null) {
                        wordsAdapter.data.clear();
                    } else {
                        wordsAdapter.setData(commonWords);
                    }
                    wordsAdapter.notifyDataSetChanged();
                    commonWordsPopup.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
                } else {
                    loadOverPage();
                }
            }
        });

        // Keyboard height changes are turned into onKeyboardHeightChanged calls through a
        // global-layout listener on the content view.
        KeyboardUtils.KeyboardHeightListener keyboardListener = height -> onKeyboardHeightChanged(height);

        Window window = getWindow();
        // FLAG_LAYOUT_NO_LIMITS is cleared first, when set, before the content view is measured
        // for keyboard changes.
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        FrameLayout layout = (FrameLayout) window.findViewById(android.R.id.content);

        // The starting keyboard height is wrapped in a one-element array, a mutable holder passed
        // by reference to KeyboardLayoutListener. The listener is also stored on the content view
        // under tag -8.
        int[] keyboardHeight = {KeyboardUtils.getKeyboardHeight(this, window)};
        KeyboardLayoutListener listener = new KeyboardLayoutListener(this, window, keyboardHeight, keyboardListener);
        layout.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        layout.setTag(-8, listener);
        this.closeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                EventTracker.track("live_quit_click");
                // The holder's instance is static, so it is reached through a null reference
                AdCloseHandler.SingletonHolder.INSTANCE.closeAd();
            }
        });
        this.sendMsgEdit.setOnEditorActionListener((view, actionId, event) -> onEditorAction(view, actionId, event));
    }

    /**
     * Sets the reward threshold, starts the stream, fills in the ad info, schedules the tick task
     * and sends the first live-data request with the current maxMsgId.
     */
    public void startLive(OverPageResult page) {
        this.requestTime = page.getRequestTime();
        videoPlayer.setMediaUrl(page.getLiveStream());
        videoPlayer.play();
        fillAdInfo(page);
        this.tickHandler.schedule(new LiveTickTask(this));
        ApiManager apiManager = ApiManager.Holder.INSTANCE;
        String adId = adDetail.adId;
        String msgId = maxMsgId;
        HashMap<String, Object> map = new HashMap<>();
        map.put("adId", adId);
        map.put("maxMsgId", msgId);
        (liveDataCall = apiManager.service.getLiveData(ParamSigner.createCommonParams(map))).enqueue(new CallbackCall(this));
        // Unless showClose is 1, the close button appears after closeShowTime seconds: a value of
        // 5 posts showCloseButton 5000 ms later. With 1, nothing is posted here.
        if (page.getShowClose() != 1) {
            this.handler.postDelayed(this::showCloseButton, page.getCloseShowTime() * 1000L);
        }
    }

    /**
     * Fills the header and ad card from the page and loads three images through the shared image
     * loader. Tag views are appended to whatever tagLayout already holds.
     */
    public void fillAdInfo(OverPageResult detail) {
        ImageLoaderHolder.getImageLoader().loadImage(this, detail.getSponsorLogo(), this.liveIconView);
        this.liveNameView.setText(detail.getAdName());
        ImageLoaderHolder.getImageLoader().loadImage(this, detail.getAppIcon(), this.adIconView);
        this.adNameView.setText(detail.getAppName());
        this.adDescView.setText(detail.getAdIntroduce());
        this.downloadView.setText(detail.getAppButton());
        this.sendMsgHintView.setText(detail.getChetTip());
        for (OverPageResult.AdTagDTO adTag : detail.getAdTags()) {
            View tagView = getLayoutInflater().inflate(R.layout.xlx_voice_layout_live_video_tag, this.tagLayout, false);
            String icon = adTag.getIcon();
            ImageLoaderHolder.getImageLoader().loadImage(this, icon, (ImageView) tagView.findViewById(R.id.xlx_voice_iv_tag_icon));
            ((TextView) tagView.findViewById(R.id.xlx_voice_tv_tag)).setText(adTag.getText());
            this.tagLayout.addView(tagView);
        }
    }

    /**
     * Any positive height counts as shown. INVISIBLE rather than GONE keeps the send bar's space
     * in the layout while it is hidden.
     */
    private void onKeyboardHeightChanged(int height) {
        this.keyboardShown = height > 0;
        this.sendMsgLayout.setVisibility(this.keyboardShown ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Watch time must be strictly greater than the threshold. With a threshold of 30, 12 s shows
     * the remaining 18 s and 30 s shows 0 s. At 31 s the success check is sent, rewarded is set so
     * onTick stops calling here, and the close button appears.
     */
    public void updateCountDown(long currentWatchSec) {
        long rewardTime = this.requestTime;
        if (currentWatchSec > rewardTime) {
            ApiManager apiManager = ApiManager.Holder.INSTANCE;
            String logId = adDetail.logId;
            apiManager.service.checkLiveInVoiceSuccess(ParamSigner.createCommonParams(Collections.singletonMap("logId", logId))).enqueue(new LiveCheckCallback(this));

            this.rewarded = true;
            showCloseButton();
            this.countDownView.setText("已获得奖励");
        } else {
            this.countDownView.setText(String.format("%ss后领奖", rewardTime - currentWatchSec));
        }
    }

    /**
     * Shows the divider and the close icon together. Nothing here hides them again.
     */
    public final void showCloseButton() {
        this.dividerLine.setVisibility(View.VISIBLE);
        this.closeView.setVisibility(View.VISIBLE);
    }

    /**
     * Posts the next requestLiveData after pollInterval, unless the activity is finishing or
     * destroyed. The runnable is stored so onDestroy can remove it.
     */
    public final void schedulePoll() {
        if (!isFinishing() && !isDestroyed()) {
            Runnable runnable = this.pollRunnable = this::requestLiveData;
            this.handler.postDelayed(runnable, this.pollInterval);
        }
    }

    /**
     * Stores rewarded so onCreate can restore the earned-reward state.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("STATE_SUFFICE", this.rewarded);
    }

    /**
     * Updates the viewer count, then queues the batch. The id of index 0 becomes maxMsgId before
     * the list is reversed in place. For a batch [m3, m2, m1], maxMsgId is m3's id and the queue
     * receives m1, m2, m3.
     */
    public void onLiveData(LiveVideoDataInfo liveVideoDataInfo) {
        this.watchCountView.setText(String.format("%d人观看", liveVideoDataInfo.getNumMap().getUserNum()));

        List<LiveVideoDataInfo.ImListDTO> newInfos = liveVideoDataInfo.getImList();
        if (newInfos != null && !newInfos.isEmpty()) {
            this.maxMsgId = newInfos.get(0).getMsgId();
            Collections.reverse(newInfos);
            this.pendingComments.addAll(newInfos);
        }
    }

    /**
     * isStarted also covers an animator that is still waiting out its start delay, not only one
     * that is running.
     */
    public boolean isAnimating(Animator animator) {
        return animator != null && (animator.isRunning() || animator.isStarted());
    }

    /**
     * Makes the view opaque, slides it in from one view-width to the left over 800 ms, then fades
     * it out over 200 ms after a 3000 ms delay. The started set is returned so the caller can
     * track it.
     */
    public AnimatorSet slideInAndFade(View view) {
        view.setAlpha(1.0f);

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, view.getWidth() * -1.0f, 0.0f);
        anim2.setDuration(800);

        ObjectAnimator anim3 = ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0.0f);
        anim3.setDuration(200);
        anim3.setStartDelay(3000);
        set.playSequentially(anim2, anim3);
        set.start();
        return set;
    }


    /**
     * Starts a new slide only when none is running and the view is not fully opaque. Otherwise it
     * just restarts the delayed hide. fromLeft starts the view at minus its width, otherwise at
     * plus its width.
     */
    public void slideInView(View view, boolean fromLeft) {
        if (!isAnimating(this.slideInAnimator) && view.getAlpha() != 1.0f) {
            view.setAlpha(1.0f);

            slideInAnimator = new AnimatorSet();
            int direction = fromLeft ? -1 : 1;
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, view.getWidth() * direction, 0.0f);
            animator1.setDuration(800);
            slideInAnimator.playSequentially(animator1);
            slideInAnimator.addListener(new ViewAnimatorListener(this, view, fromLeft));
            slideInAnimator.start();
        } else {
            hideViewDelayed(view, fromLeft);
        }
    }

    /**
     * Replaces any pending hide with a new one that runs 3000 ms later. The runnable clears
     * hideRunnable when it runs, so onDestroy never tries to remove a hide that has already run.
     */
    public void hideViewDelayed(View view, boolean fromLeft) {
        Runnable runnable = hideRunnable;
        if (runnable != null) {
            this.handler.removeCallbacks(runnable);
        }

        hideRunnable = new Runnable() {
            @Override
            public void run() {
                hideRunnable = null;

                // A view that came from the left only fades out over 200 ms. The other side fades
                // and slides one width to the right, both over 400 ms.
                if (fromLeft) {
                    view.animate()
                            .alpha(0.0f)
                            .setDuration(200)
                            .start();
                } else {
                    AnimatorSet set = new AnimatorSet();
                    ObjectAnimator anim = ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0.0f);
                    ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0.0f, view.getWidth());
                    set.setDuration(400);
                    set.playTogether(anim, anim2);
                    set.start();
                }

            }
        };
        handler.postDelayed(hideRunnable, 3000);
    }

    /**
     * The loading dialog is created lazily and reused. Both outcomes dismiss it. An error shows a
     * toast and, while the activity is alive, a reload dialog driven by LoadErrorRetryListener.
     */
    public final void loadOverPage() {
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(this);
        }

        this.loadingDialog.show();

        new OverPageRequest()
                .request(adDetail.logId, new BaseCallback() {
                    @Override
                    public void onError(ApiException error) {
                        LiveRoomActivity.this.dismissLoading();
                        ToastUtils.show(error.message, false);
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }

                        LiveRoomActivity activity = LiveRoomActivity.this;
                        PermissionDialog dialog = new PermissionDialog(activity);
                        if (null != dialog.titleView) {
                            dialog.titleView.setText("加载失败");
                        }
                        if (null != dialog.contentText) {
                            dialog.contentText.setText("直播间数据加载失败，请检查网络连接状态");
                        }
                        if (null != dialog.cancelButton) {
                            dialog.cancelButton.setText("退出");
                        }

                        dialog.cancelListener = new LiveQuitDialogListener(activity);
                        if (null != dialog.confirmButton) {
                            dialog.confirmButton.setText("重新加载");
                        }

                        dialog.confirmListener = new LoadErrorRetryListener(activity, dialog);

                        dialog.show();
                    }

                    @Override
                    public void onSuccess(Object msg) {
                        // The page and its poll interval are stored even when the activity is
                        // finishing. Only startLive is skipped in that case.
                        OverPageResult data = (OverPageResult) msg;
                        LiveRoomActivity.this.dismissLoading();

                        LiveRoomActivity.this.overPageResult = data;
                        LiveRoomActivity.this.pollInterval = data.getImPollMilliseconds();
                        if (!isFinishing() && !isDestroyed()) {
                            startLive(data);
                        }
                    }
                });
    }


    /**
     * Posts the message with the ad id and the nickname from the ad slot, which is empty when
     * there is no slot. The post uses ReportCallback, and the keyboard is hidden immediately
     * without waiting for the reply.
     */
    public final void sendMessage(String message) {
        ApiManager apiManager = ApiManager.Holder.INSTANCE;
        String adId = adDetail.adId;
        AdSlot ad = SpeechVoiceManager.getVoiceManager().getAdSlot();
        String nickname = ad != null ? ad.getNickname() : "";
        HashMap<String, Object> params = new HashMap<>();
        params.put("adId", adId);
        params.put("msg", message);
        params.put("nickname", nickname);
        apiManager.service.sendImMessage(ParamSigner.createCommonParams(params))
                .enqueue(new ReportCallback<>());

        View editView = sendMsgEdit;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.hideSoftInputFromWindow(editView.getWindowToken(), 0);
        }
    }

    @Override
    public void onInstalled(String packageName) {

    }

    /**
     * The helper draws the progress first, and then the label shows the number: 42 becomes "42%".
     */
    @Override
    public void onProgress(int percent) {
        DownloadButtonHelper.showProgress(downloadView, percent);
        downloadView.setText(percent + "%");
    }

    /**
     * The last-download report is sent only when the app is not installed and no download task
     * exists. The click is always passed on to handleLandingClick afterwards.
     */
    public void onDownloadClick() {
        if (!this.downloader.isAppInstalled() && !this.downloader.hasDownloadTask()) {
            ApiManager apiManager = ApiManager.Holder.INSTANCE;
            String logId = adDetail.logId;
            AdSlot ad = SpeechVoiceManager.getVoiceManager().getAdSlot();
            String nickName = ad != null ? ad.getNickname() : "";
            HashMap<String, Object> paramMap = new HashMap<>();
            paramMap.put("logId", logId);
            paramMap.put("nickname", nickName);
            apiManager.service.reportUserLastDownload(ParamSigner.createCommonParams(paramMap))
                    .enqueue(new ReportCallback<>());
        }

        this.downloader.handleLandingClick(this.adDetail, true);
    }

    /**
     * A comment is released when more than 3 are waiting or 700 ms have passed since the last
     * release. With 5 queued, each tick releases one; with 2 queued, releases are 700 ms apart.
     * The timestamp updates even when the queue turns out to be empty.
     */
    public void onTick() {
        if (pendingComments.size() > 3 || SystemClock.elapsedRealtime() - lastCommentTime > 700L) {
            LiveVideoDataInfo.ImListDTO comment = pendingComments.poll();
            if (comment != null) {
                CommentAdapter adapter = commentAdapter;
                // While a backlog remains, the whole list is refreshed instead of a single insert
                boolean notifyInsert = pendingComments.size() < 3;
                adapter.data.add(comment);
                if (notifyInsert) {
                    adapter.notifyItemInserted(adapter.data.size() - 1);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // Scrolls to the newest row every time a comment is added.
                commentRecyclerView.scrollToPosition(commentAdapter.data.size() - 1);
            }
            lastCommentTime = SystemClock.elapsedRealtime();
        }
        // Playback position is in milliseconds and is cut down to whole seconds: 12500 becomes 12.
        if (!rewarded) {
            updateCountDown(videoPlayer.getCurrentPosition() / 1000L);
        }
    }

    /**
     * Each retry drops any reconnect still pending and waits retryCount times 100 ms. It then
     * resets the stream URL, and plays when in the foreground or only prepares otherwise.
     */
    public void reconnect() {
        retryCount++;
        Runnable runnable = this.reconnectRunnable;
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        this.reconnectRunnable = new Runnable() {
            @Override
            public void run() {
                videoPlayer.setMediaUrl(overPageResult.getLiveStream());
                if (LiveRoomActivity.this.isForeground) {
                    videoPlayer.play();
                } else {
                    videoPlayer.prepare();
                }
            }
        };
        handler.postDelayed(this.reconnectRunnable, retryCount * 100L);
    }

    /**
     * Restores the button after a download finishes. The label comes from the page when it is
     * loaded, otherwise from the ad detail's download text.
     */
    @Override
    public void onCompleted() {
        DownloadButtonHelper.reset(this.downloadView);
        TextView textView = this.downloadView;
        OverPageResult overPageResult = this.overPageResult;
        textView.setText(overPageResult != null ? overPageResult.getAppButton() : this.adDetail.downloadTipsText);
    }

    @Override
    public void onPaused() {

    }

    /**
     * Pausing the activity pauses the player, and onResume restarts it.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.videoPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.videoPlayer.restart();
    }

    /**
     * Stops the polling first so no new request is posted, then cancels any request in flight.
     * After that it drops the pending reconnect, releases the player, stops the ticks, detaches
     * from the downloader and removes a pending hide.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        Runnable poll = this.pollRunnable;
        if (poll != null) {
            handler.removeCallbacks(poll);
            this.pollRunnable = null;
        }

        retrofit2.Call<HttpResponse<LiveVideoDataInfo>> call = this.liveDataCall;
        if (call != null) {
            call.cancel();
            this.liveDataCall = null;
        }

        Runnable reconnect = this.reconnectRunnable;
        if (reconnect != null) {
            handler.removeCallbacks(reconnect);
        }
        this.videoPlayer.release();
        this.tickHandler.cancel();
        this.downloader.removeListener(this);
        Runnable hide = this.hideRunnable;
        if (hide != null) {
            this.handler.removeCallbacks(hide);
        }
    }

    // Back navigation is disabled on the live page
    @Override
    public void onBackPressed() {
    }


    // Hook for subclasses that show the like counter
    public void onLoveCountChanged(int count) {

    }
}
