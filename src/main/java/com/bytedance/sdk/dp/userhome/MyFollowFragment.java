/*
 * Shows a list of users (UserItem rows) in a paged RecyclerView, either standalone or embedded as
 * a tab of the user home page. initData observes viewModel.userListData, appends each page to the
 * adapter and takes the hasMore flag from the result's extra. The scroll listener then requests
 * the next page once the last row is visible while hasMore holds. A listener on the shared
 * EventBus, registered in onViewCreated and removed in onDestroy, keeps the rows in step with
 * follow changes made elsewhere and re-posts them as UserActionEvents. A failed first load swaps
 * the list for a tappable retry hint.
 */
package com.bytedance.sdk.dp.userhome;

import android.arch.lifecycle.Observer;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.core.model.UserItem;
import com.bytedance.sdk.dp.a.queue.Event;
import com.bytedance.sdk.dp.a.queue.EventBus;
import com.bytedance.sdk.dp.a.queue.EventListener;
import com.bytedance.sdk.dp.internal.event.FollowChangeEvent;
import com.bytedance.sdk.dp.internal.event.UserActionEvent;
import com.bytedance.sdk.dp.internal.event.UserFollowEvent;
import com.bytedance.sdk.dp.internal.image.ImageLoadController;
import com.bytedance.sdk.dp.core.user.UserRepository;
import com.bytedance.sdk.dp.internal.util.FollowStateUpdater;
import www.lxs.dkrd.R;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.base.BaseFragment2;
import com.bytedance.sdk.dp.host.core.base.BaseViewModel;
import com.bytedance.sdk.dp.host.core.buhomepage.viewmodel.DPHomePageViewModel;
import com.bytedance.sdk.dp.host.core.view.loading.DPDmtLoadingLayout;
import com.bytedance.sdk.dp.proguard.profile.UserListAdapter;
import com.bytedance.sdk.dp.proguard.profile.DrawBaseAdapter.EmptyViewHolder;
import com.bytedance.sdk.dp.proguard.profile.DrawBaseAdapter.FooterViewHolder;
import com.bytedance.sdk.dp.utils.ColorUtils;

import java.util.ArrayList;
import java.util.List;

public class MyFollowFragment extends BaseFragment2<DPHomePageViewModel, DPWidgetUserProfileParam> {
    private RecyclerView recyclerView;
    private DPDmtLoadingLayout loadingLayout;
    private FrameLayout errorHintLayout;
    private UserListAdapter adapter;
    /**
     * True when the fragment is hosted as a tab: card sizing is skipped, the adapter runs in
     * embedded mode and the footer may show the clickable no-more hint.
     */
    private boolean isEmbedded = false;
    /**
     * Compared against "fromDrawFragment" to decide whether empty-state and footer actions go back
     * or launch DPDrawPlayActivity; null when built with the public constructor.
     */
    private String sourcePage = null;
    /**
     * Set from each result's Boolean extra, and read by the scroll listener to allow another page
     * and by the footer to pick its text. Starts false until the first result carries the flag.
     */
    private boolean hasMore;
    /**
     * When true, onViewCreated skips the enter_page event; set through markRefreshPending before
     * the view is created.
     */
    private boolean refreshPending = false;

    /**
     * Reacts to bus events. For a FollowChangeEvent it inserts, updates or removes the matching
     * row and re-posts a FOLLOW or UN_FOLLOW UserActionEvent, which UserHomePageFragment turns
     * into a change of its follow count. For a UserFollowEvent with shouldRemove it deletes the
     * rows with that user id.
     */
    private final EventListener eventListener = new EventListener() {
        @Override
        public void onItemDequeued(Event event) {
            if (event instanceof FollowChangeEvent) {
                FollowChangeEvent e = (FollowChangeEvent) event;
                UserItem userItem = e.getUser();
                String authorId = e.getUserId();
                boolean follow = !e.isUnfollow();
                // Events can arrive before initView has created the adapter; they are ignored
                // then.
                if (adapter == null) return;
                List<UserItem> userItems = adapter.getItems();
                int total = userItems.size();
                int position = -1;
                // Linear search for the first row whose user id equals the event's id; position
                // stays -1 if none matches.
                for (int i = 0; i < total; i++) {
                    UserItem item = userItems.get(i);
                    if (TextUtils.equals(authorId, item.getUserId())) {
                        position = i;
                        break;
                    }
                }
                // A follow for a user not yet listed puts that user at the top and scrolls there.
                // If the event carries no UserItem, the repository's user with that id is used. An
                // unfollow for an unlisted user falls through both branches and changes nothing.
                if (position == -1 && follow) {
                    if (userItem == null) {
                        userItem = UserRepository.getInstance().findUser(authorId);
                    }
                    adapter.addFirst(userItem);
                    recyclerView.smoothScrollToPosition(0);
                    UserActionEvent actionEvent = UserActionEvent.obtain();
                    actionEvent.setType(UserActionEvent.ActionType.FOLLOW);
                    actionEvent.enqueue();
                } else if (position != -1) {
                    UserItem item = userItems.get(position);
                    FollowStateUpdater.applyFollowState(item, e);
                    adapter.update(position);
                    if (follow) {
                        UserActionEvent actionEvent = UserActionEvent.obtain();
                        actionEvent.setType(UserActionEvent.ActionType.FOLLOW);
                        actionEvent.enqueue();
                    } else {
                        UserActionEvent actionEvent = UserActionEvent.obtain();
                        actionEvent.setType(UserActionEvent.ActionType.UN_FOLLOW);
                        actionEvent.enqueue();
                        adapter.removeAt(position);
                    }

                }
            } else if (event instanceof UserFollowEvent) {
                UserFollowEvent userFollowEvent = (UserFollowEvent) event;
                // Acts only when the event asks for removal and names a user id. Every row with
                // that id is removed, not just the first as in the FollowChangeEvent branch.
                if (userFollowEvent.shouldRemove
                        && !TextUtils.isEmpty(userFollowEvent.userId)) {
                    List<UserItem> userItems = adapter.getItems();
                    if (!userItems.isEmpty()) {
                        int total = userItems.size();
                        ArrayList<Integer> positions = new ArrayList<>();
                        for (int i = 0; i < total; i++) {
                            UserItem userItem = userItems.get(i);
                            if (TextUtils.equals(userItem.getUserId(), userFollowEvent.userId)) {
                                positions.add(i);
                            }
                        }
                        if (!positions.isEmpty()) {
                            // Indices are collected in ascending order and removed from the last,
                            // so each removal leaves the earlier indices still valid.
                            for (int k = positions.size() - 1; k >= 0; k--) {
                                adapter.removeAt(positions.get(k));
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Public no-argument constructor, which the Android framework needs to recreate a fragment; it
     * leaves the fragment standalone with no source page.
     */
    public MyFollowFragment() {
    }

    /**
     * Package-private constructor used by UserHomePageFragment to build an embedded instance that
     * knows which page it was opened from.
     */
    MyFollowFragment(boolean isEmbedded, String sourcePage) {
        this.isEmbedded = isEmbedded;
        this.sourcePage = sourcePage;
    }

    /**
     * Sizes the root view to the widget's requested width and height, given in dp and converted to
     * pixels, e.g. 360 x 640 becomes dp2px(360) x dp2px(640). It does nothing when embedded or
     * when either dimension is zero or negative, so the layout keeps its own size.
     */
    private void applyCardSize() {
        int width = widgetParam.mWidth;
        int height = widgetParam.mHeight;
        if (isEmbedded || width <= 0 || height <= 0) return;
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        // The root view may have no layout params yet, so new ones are created; otherwise the
        // existing ones are edited and reapplied.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ColorUtils.dp2px(width), ColorUtils.dp2px(height));
        } else {
            lp.width = ColorUtils.dp2px(width);
            lp.height = ColorUtils.dp2px(height);
        }
        contentView.setLayoutParams(lp);
    }

    /**
     * Turns the error hint's text into a link whose span runs from character offset 5 to the end
     * of the string, so the string resource must be at least five characters long. Tapping it
     * calls loadUserList(true), requesting the first page again.
     */
    private void setupNetworkErrorHint() {
        Resources resources = hostContext.getResources();
        String ss = resources.getString(R.string.ttdp_network_error_hint);
        SpannableString spannableString = new SpannableString(ss);
        int start = 5;
        int end = spannableString.length();
        spannableString.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        viewModel.loadUserList(true);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // The link is drawn white and without underline instead of the default
                        // link styling.
                        ds.setUnderlineText(false);
                        ds.setColor(hostContext.getResources().getColor(R.color.ttdp_white_color));
                    }
                }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The hint layout's first child is expected to be the TextView; the cast fails otherwise.
        TextView textView = (TextView) errorHintLayout.getChildAt(0);
        textView.setText(spannableString);
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds the end-of-list footer text with a link from offset 7 to the end. Tapping it goes
     * back when the page was opened from the draw fragment; otherwise it opens DPDrawPlayActivity
     * with this widget's scene, listener and luck-view setting.
     */
    private void setupNoMoreHint(TextView textView) {
        Resources resources = hostContext.getResources();
        String ss = resources.getString(R.string.ttdp_no_more_follow_hint2);
        SpannableString spannableString = new SpannableString(ss);
        int start = 7;
        int end = spannableString.length();
        spannableString.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (TextUtils.equals(sourcePage, "fromDrawFragment")) {
                            goBack();
                        } else {
                            DPDrawPlayActivity.launch(null, null,
                                    null, widgetParam.mScene, widgetParam.mIDPDrawListener, null,
                                    widgetParam.mDisableLuckView);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(hostContext.getResources().getColor(R.color.ttdp_white_color));
                    }
                }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initView(View rootView) {
        recyclerView = findView(R.id.ttdp_favorite_video_recycler_view);
        loadingLayout = findView(R.id.ttdp_loading_layout);
        errorHintLayout = findView(R.id.ttdp_network_error_hint);
        LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Turning off change animations lets adapter.update(position) rebind a row in place rather
        // than cross-fading it.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Image loading is paused while the list scrolls or flings and resumed once it
                // settles.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ImageLoadController.resume(hostContext);
                    LinearLayoutManager layoutManager = (LinearLayoutManager)
                            recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                        // Requests the next page only when scrolling stops with the adapter's last
                        // position visible and hasMore set; e.g. with 20 adapter positions, a last
                        // visible position of 19 triggers loadUserList(false).
                        if (lastItemPosition == adapter.getItemCount() - 1
                                && MyFollowFragment.this.hasMore) {
                            // 加载下一页
                            viewModel.loadUserList(false);
                        }
                    }
                } else {
                    ImageLoadController.pause(hostContext);
                }
            }
        });
        // The adapter is extended so the empty view's action button shows only when opened from
        // the draw fragment. The footer reflects hasMore: a load-more text while more pages exist,
        // the clickable no-more hint when embedded and opened from the draw fragment, and plain
        // no-more text otherwise.
        adapter = new UserListAdapter(viewModel, widgetParam, extraParams) {
            @Override
            public void bindEmptyView(EmptyViewHolder holder) {
                super.bindEmptyView(holder);
                holder.actionView.setVisibility(TextUtils.equals(sourcePage, "fromDrawFragment") ?
                        View.VISIBLE : View.GONE);
            }

            @Override
            public void bindFooterView(FooterViewHolder holder) {
                if (!MyFollowFragment.this.hasMore) {
                    if (MyFollowFragment.this.isEmbedded &&
                            TextUtils.equals(sourcePage, "fromDrawFragment")) {
                        setupNoMoreHint(holder.hintText);
                        holder.extraView.setVisibility(View.VISIBLE);
                    } else {
                        holder.hintText.setText(R.string.ttdp_no_more_video_hint1);
                        holder.extraView.setVisibility(View.GONE);
                    }
                } else {
                    holder.hintText.setText(R.string.ttdp_author_loadmore_yes);
                    holder.extraView.setVisibility(View.GONE);
                }
            }
        };
        // The empty-state jump button takes the same route as the no-more hint: back to the draw
        // page or into a new play activity.
        adapter.setOnJumpClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(sourcePage, "fromDrawFragment")) {
                    goBack();
                } else {
                    // 不是从 Draw 页进入时，打开视频播放页
                    DPDrawPlayActivity.launch(null, null,
                            null, widgetParam.mScene, widgetParam.mIDPDrawListener, null,
                            widgetParam.mDisableLuckView);
                }
            }
        });
        if (isEmbedded) {
            adapter.enableEmbeddedMode();
        }
        recyclerView.setAdapter(adapter);
        // Needs errorHintLayout, which is looked up above, so it has to run after the findView
        // calls.
        setupNetworkErrorHint();
    }

    @Override
    protected void initData() {
        // Each result is a page of users, and its extra, when Boolean, is the hasMore flag. A null
        // result is ignored.
        viewModel.userListData.observe(getLifecycleOwner(), new Observer<BaseViewModel.Result<List<UserItem>>>() {
            @Override
            public void onChanged(@Nullable BaseViewModel.Result<List<UserItem>> result) {
                if (result == null) return;
                // The error hint replaces the list only when the request failed and nothing has
                // been loaded yet; a failure after rows exist leaves the list visible.
                if (result.getStatus() == BaseViewModel.Status.FAILED && adapter != null && adapter.isDataEmpty()) {
                    // 网络请求失败，展示网络错误提示
                    recyclerView.setVisibility(View.GONE);
                    errorHintLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // Any other result restores the list and hides a previously shown error hint.
                if (recyclerView.getVisibility() != View.VISIBLE) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                if (errorHintLayout.getVisibility() != View.GONE) {
                    errorHintLayout.setVisibility(View.GONE);
                }
                List<UserItem> firstList = result.getData();
                Object extra = result.getExtra();
                // A result without a Boolean extra keeps the previous hasMore value.
                if (extra instanceof Boolean) {
                    hasMore = (boolean) extra;
                }
                adapter.addData(firstList);
            }
        });
        // true requests the first page; later pages come from the scroll listener with false.
        viewModel.loadUserList(true);
        // Runs after the view is set up, since it edits the root view's layout params.
        applyCardSize();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_frag_basic_recycler_view;
    }

    @Override
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // INVISIBLE hides the loading layout while keeping its space in the layout.
        loadingLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置后，页面创建时不再上报进入页面事件
     */
    void markRefreshPending() {
        // UserHomePageFragment calls this on both embedded tabs, so only the home page's own
        // me_tab enter_page event is logged.
        refreshPending = true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The bus listener is registered here and removed in onDestroy, not when the view is
        // destroyed.
        EventBus.getInstance().register(eventListener);
        super.onViewCreated(view, savedInstanceState);
        // Logs enter_page for my_follow only when the fragment was not marked pending; the enter
        // type is click_more_mine when opened from the draw fragment.
        if (!refreshPending) {
            FavoriteEventLogger.logEnterPage(widgetParam,
                    TextUtils.equals(sourcePage, "fromDrawFragment"), "my_follow", extraParams);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(eventListener);
    }
}
