package com.meltara.speech.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter of one item layout: subclasses bind each item in {@link #convert}.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> {

    public final int layoutId;
    public List<Object> data = new ArrayList<>();
    public final List<Integer> childClickViewIds = new ArrayList<>();
    public OnItemChildClickListener onItemChildClickListener;

    public BaseRecyclerAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    public abstract void convert(ViewHolder holder, Object item);

    /** Taps on these views of an item go to the item-child click listener. */
    public void addChildClickViewId(int id) {
        childClickViewIds.add(id);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void setData(List<?> items) {
        data = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        for (int id : childClickViewIds) {
            holder.getView(id).setOnClickListener(v -> {
                if (onItemChildClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemChildClickListener.onItemChildClick(this, v, holder.getAdapterPosition());
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T getView(int id) {
            return (T) itemView.findViewById(id);
        }

        public void setText(int id, CharSequence text) {
            ((TextView) getView(id)).setText(text);
        }

        public void setVisible(int id, boolean visible) {
            getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
