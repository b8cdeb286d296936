/*
 * Bottom-sheet dialog that shows a horizontal row of action items and passes the chosen action id
 * to a listener. The constructor builds the action list: configured ids are filtered against
 * getAllActions, or getDefaultActions is used when none are configured, and subclasses reshape the
 * dialog by overriding these three methods. The set...Visible calls can then remove entries, and
 * onCreate copies the list into the adapter, so removals must happen before the dialog is first
 * shown. Picking an item reports it and then dismisses, and dismissing drops the listener.
 */
package com.bytedance.sdk.dp.proguard.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.sdk.dp.dpsdk_lite.R$id;
import com.bytedance.sdk.dp.dpsdk_lite.R$layout;
import com.bytedance.sdk.dp.dpsdk_lite.R$style;
import com.bytedance.sdk.dp.config.FeedConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享弹窗，按配置展示可用的操作项
 */
public class ShareDialog2 extends Dialog {

    private View cancelButton;
    private TextView cancelText;
    private RecyclerView recyclerView;
    private ShareItemAdapter adapter;
    private OnShareListener listener;
    /**
     * Action ids to show, in display order; protected so subclass visibility setters can remove
     * entries.
     */
    protected List<String> actionList;

    public ShareDialog2(@NonNull Context context) {
        super(context, R$style.ttdp_draw_share_dialog_style);

        // Runs inside the constructor, so overridden getters run before any subclass constructor
        // body; the overrides shown use no instance fields.
        initActions();
    }

    // 只保留 getAllActions 中支持的操作，并去重
    private void filterAvailable(@NonNull List<String> actions) {
        // The list is copied and then cleared so it is rebuilt in place and callers keep the same
        // reference. Example: configured ["share","me","share","block"] here gives ["share","me"],
        // because "block" is not in getAllActions and the second "share" is a duplicate.
        List<String> allActions = new ArrayList<>(actions);
        actions.clear();

        List<String> totalActions = getAllActions();
        for (int i = 0; i < allActions.size(); i++) {
            String action = allActions.get(i);
            if (totalActions.contains(action) && !actions.contains(action)) {
                actions.add(action);
            }
        }
    }

    public static ShareDialog2 create(Context context) {
        return new ShareDialog2(context);
    }

    /**
     * The configured list is copied so that filtering does not change FeedConfig's list. If ids
     * are configured but none survive filtering, the list stays empty and the defaults are not
     * used.
     */
    private void initActions() {
        actionList = new ArrayList<>(getConfiguredActions());
        if (!actionList.isEmpty()) {
            filterAvailable(actionList);
            return;
        }
        actionList = getDefaultActions();
    }

    private void initViews() {
        cancelButton = findViewById(R$id.ttdp_share_layout_cancel1);
        cancelText = findViewById(R$id.ttdp_share_layout_cancel2);
        cancelButton.setOnClickListener(dismissClickListener);
        cancelText.setOnClickListener(dismissClickListener);

        recyclerView = findViewById(R$id.ttdp_recycler_view);
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(llm);
        // Choosing an item notifies the listener first and then dismisses, since dismiss clears
        // the listener.
        adapter = new ShareItemAdapter(getContext(), new ShareItemAdapter.OnShareItemClickListener() {
            @Override
            public void onItemClick(String channel) {
                if (listener != null) {
                    listener.onItemSelected(channel);
                }
                dismiss();
            }
        });

        // A snapshot taken at creation; later set...Visible calls do not reach the adapter.
        List<Object> list = new ArrayList<>();
        list.addAll(actionList);
        adapter.setItems(list);
        recyclerView.setAdapter(adapter);
    }

    protected List<String> getDefaultActions() {
        List<String> list = new ArrayList<>();
        list.add("me");
        list.add("report");
        list.add("copy_link");
        list.add("dislike");
        list.add("privacy_setting");
        return list;
    }

    protected List<String> getAllActions() {
        List<String> list = new ArrayList<>();
        list.add("me");
        list.add("report");
        list.add("copy_link");
        list.add("dislike");
        list.add("privacy_setting");
        list.add("share");
        return list;
    }

    protected List<String> getConfiguredActions() {
        return FeedConfig.getInstance().getHeaderIds();
    }

    /**
     * Shared by both cancel views.
     */
    private View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };


    /**
     * False removes "share" and true does nothing; the same rule applies to the setters below, and
     * all of them work only before onCreate copies the list.
     */
    public void setShareVisible(boolean visible) {
        if (!visible) {
            if (actionList != null) {
                actionList.remove("share");
            }
        }
    }


    public void setCopyLinkVisible(boolean visible) {
        if (!visible) {
            if (actionList != null) {
                actionList.remove("copy_link");
            }
        }
    }

    public void setReportVisible(boolean visible) {
        if (!visible) {
            if (actionList != null) {
                actionList.remove("report");
            }
        }
    }

    public void setDislikeVisible(boolean visible) {
        if (!visible) {
            if (actionList != null) {
                actionList.remove("dislike");
            }
        }
    }

    public void setMeVisible(boolean visible) {
        if (!visible) {
            if (actionList != null) {
                actionList.remove("me");
            }
        }
    }

    public void setListener(OnShareListener listener) {
        this.listener = listener;
    }

    /**
     * Clearing the listener means a reused dialog needs setListener called again before it reports
     * selections.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        listener = null;
    }

    /**
     * Dialog runs this on first show. A failure to set the animation is ignored. initViews comes
     * last because it looks up views in the content layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R$layout.ttdp_draw_share_layout);
        if (getWindow() != null) {
            try {
                getWindow().setWindowAnimations(R$style.ttdp_animation_share_style);
            } catch (Throwable e) {

            }
        }

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        initViews();
    }

    /**
     * The attributes are set after super.show so that the window exists. They pin the dialog to
     * the bottom at full width with its height taken from the content, and zero the decor padding
     * so it reaches the screen edges; any error leaves the default placement.
     */
    @Override
    public void show() {
        super.show();
        if (getWindow() != null) {
            try {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                getWindow().getDecorView().setPadding(0, 0, 0, 0);
                getWindow().setAttributes(lp);
            } catch (Throwable e) {

            }
        }
    }

    /**
     * Receives the action id, for example "copy_link".
     */
    public interface OnShareListener {

        void onItemSelected(String itemType);
    }
}
