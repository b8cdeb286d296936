package com.bytedance.sdk.dp.proguard.profile;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.host.core.buhomepage.viewmodel.DPHomePageViewModel;

import java.util.ArrayList;
import java.util.List;

import www.lxs.dkrd.R;

/**
 * A list of the user home (favourite videos or followed users): its rows, an empty view once a
 * load brought nothing, and, as a tab of the home page, a footer that says whether more follow.
 */
public abstract class DrawBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_EMPTY = 1;
    public static final int TYPE_FOOTER = 2;
    protected final List<T> items = new ArrayList<>();
    protected final DPHomePageViewModel viewModel;
    private final DPWidgetUserProfileParam.PageType pageType;
    private View.OnClickListener jumpListener;
    private boolean loaded;
    private boolean embedded;

    public DrawBaseAdapter(DPHomePageViewModel viewModel, DPWidgetUserProfileParam.PageType pageType) {
        this.viewModel = viewModel;
        this.pageType = pageType;
    }

    @NonNull
    protected abstract RecyclerView.ViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType);

    protected abstract void bindItemHolder(@NonNull RecyclerView.ViewHolder holder, int position);

    /** Adds a loaded page. */
    public void addData(List<T> data) {
        loaded = true;
        updateData(data);
        notifyDataSetChanged();
    }

    public void updateData(List<T> data) {
        if (data != null) {
            items.addAll(data);
        }
    }

    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public List<T> getItems() {
        return items;
    }

    public boolean isDataEmpty() {
        return items.isEmpty();
    }

    public void addFirst(T item) {
        items.add(0, item);
        notifyDataSetChanged();
    }

    public void removeAt(int position) {
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyDataSetChanged();
        }
    }

    public void setOnJumpClickListener(View.OnClickListener listener) {
        jumpListener = listener;
    }

    public void enableEmbeddedMode() {
        embedded = true;
    }

    @Override
    public int getItemCount() {
        if (items.isEmpty()) {
            return loaded ? 1 : 0;
        }
        return items.size() + (embedded ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            return TYPE_EMPTY;
        }
        return position < items.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new EmptyViewHolder(parent);
        }
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(parent);
        }
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            bindEmptyView((EmptyViewHolder) holder);
        } else if (holder instanceof FooterViewHolder) {
            bindFooterView((FooterViewHolder) holder);
        } else {
            bindItemHolder(holder, position);
        }
    }

    /** Says there is nothing yet, with the way to find some. */
    public void bindEmptyView(EmptyViewHolder holder) {
        boolean focus = pageType == DPWidgetUserProfileParam.PageType.USER_FOCUS_PAGE;
        holder.hintText.setText(focus ? R.string.ttdp_empty_focus_hint1 : R.string.ttdp_empty_favorite_video_hint1);
        holder.actionView.setText(focus ? R.string.ttdp_empty_focus_hint2 : R.string.ttdp_empty_favorite_video_hint2);
        holder.actionView.setOnClickListener(jumpListener);
    }

    public void bindFooterView(FooterViewHolder holder) {
        holder.hintText.setText(R.string.ttdp_no_more_video_hint1);
    }

    private static LinearLayout column(ViewGroup parent) {
        LinearLayout column = new LinearLayout(parent.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        column.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return column;
    }

    private static TextView text(LinearLayout column) {
        TextView text = new TextView(column.getContext());
        text.setTextColor(0xe6ffffff);
        text.setPadding(0, 24, 0, 24);
        column.addView(text);
        return text;
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public final TextView hintText;
        public final TextView actionView;

        EmptyViewHolder(ViewGroup parent) {
            super(column(parent));
            hintText = text((LinearLayout) itemView);
            actionView = text((LinearLayout) itemView);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public final TextView hintText;
        public final TextView extraView;

        FooterViewHolder(ViewGroup parent) {
            super(column(parent));
            hintText = text((LinearLayout) itemView);
            extraView = text((LinearLayout) itemView);
            extraView.setVisibility(View.GONE);
        }
    }
}
