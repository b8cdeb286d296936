/*
 * Shows a list of arbitrary objects in a RecyclerView by keeping two parallel lists: the raw items
 * and the ItemBinder that the ItemBinderResolver returns for each one. Items with no binder are
 * dropped before they enter either list. The binder's getType() is used both as the view type and
 * as the layout resource that createHolder inflates. Each insert, remove or clear first tells the
 * optional OnChangeListener, then changes both lists at the same index, then sends the matching
 * RecyclerView notification. setItems instead diffs old and new binders with DiffUtil. Clicks on a
 * row go, in order, to an external OnItemEventListener, a subclass hook and the row's binder.
 */
package com.bytedance.sdk.dp.proguard.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.core.widget.ViewClickListener;
import com.bytedance.sdk.dp.proguard.item.ItemBinder;
import com.bytedance.sdk.dp.proguard.item.ItemBinderResolver;
import com.bytedance.sdk.dp.proguard.item.ItemList;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter {
    @NonNull
    private final List<Object> items = new ArrayList<>();
    private final ItemBinderResolver binderResolver;
    private final ItemList binderList;
    private OnChangeListener changeListener;
    private OnItemEventListener itemListener;

    public ItemAdapter(@NonNull ItemBinderResolver binderResolver) {
        this(binderResolver, null);
    }

    public ItemAdapter(@NonNull ItemBinderResolver binderResolver, @Nullable List<Object> source) {
        this.binderResolver = binderResolver;
        // partition drops items that the resolver cannot map, so the two starting lists match in
        // length. A null source gives two empty lists.
        ItemListPair pair = partition(source);
        this.items.addAll(pair.items);
        this.binderList = new ItemList(pair.binders);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((ItemViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
            int position, @NonNull List payloads) {
        bindHolderWithPayloads((ItemViewHolder) holder, position, payloads);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
            int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        recycleHolder((ItemViewHolder) holder);
    }

    public int appendItems(@Nullable List<Object> items) {
        return insertItems(this.items.size(), items);
    }

    /**
     * Returns -1 if the position is out of range, 0 for a null or empty list, and otherwise the
     * number of items kept after filtering. For example, inserting [a, b, c] where only b has no
     * binder returns 2.
     */
    public int insertItems(int position, @Nullable List<Object> items) {
        if (position < 0 || position > this.items.size()) {
            return -1;
        }

        if (items == null || items.isEmpty()) {
            return 0;
        }

        ItemListPair pair = partition(items);

        // The listener is called before either list changes, so during the callback it still sees
        // the old contents.
        if (changeListener != null) {
            changeListener.onInserted(position, pair.binders.size());
        }

        this.items.addAll(position, pair.items);
        binderList.insertAll(position, pair.binders);

        // pair.binders and pair.items have the same size, so this range covers exactly the rows
        // that were added.
        notifyItemRangeInserted(position, pair.binders.size());

        return pair.items.size();
    }

    public void addItem(Object item) {
        insertItem(items.size(), item);
    }

    public void insertItem(int position, Object item) {
        if (position < 0 || position > items.size()) {
            return;
        }

        if (item == null) {
            return;
        }

        // An item the resolver cannot map is ignored without any notification.
        ItemBinder binder = binderResolver.getBinder(item);
        if (binder == null) {
            return;
        }

        if (changeListener != null) {
            changeListener.onInserted(position, 1);
        }
        items.add(position, item);
        binderList.insert(position, binder);

        notifyItemInserted(position);
    }

    /**
     * A null list goes through partition as empty. When there are no old rows, appendItems
     * resolves each kept item again and inserts them. When the new list is empty, every row is
     * cleared. Otherwise DiffUtil compares the binders.
     */
    public void setItems(List<Object> items) {
        ItemListPair pair = partition(items);

        // insert all items if old items are empty
        if (this.items.isEmpty()) {
            appendItems(pair.items);
            return;
        }

        // remove all items if new items are empty
        if (pair.items.isEmpty()) {
            clearItems();
            return;
        }

        // compute the difference between the old and the new binders
        DiffUtil.DiffResult diffResult = DiffUtil
                .calculateDiff(new DiffUtil.Callback() {
                    @Override
                    public int getOldListSize() {
                        return binderList.size();
                    }

                    @Override
                    public int getNewListSize() {
                        return pair.binders.size();
                    }

                    @Override
                    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                        // Row identity is decided by the binders. The default ItemBinder rule
                        // treats any two binders of the same class and type as the same row.
                        ItemBinder oldBinder = binderList.get(oldItemPosition);
                        ItemBinder newBinder = pair.binders.get(newItemPosition);
                        return oldBinder != null && newBinder != null
                                && oldBinder.areItemsTheSame(newBinder);
                    }

                    @Override
                    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                        ItemBinder oldBinder = binderList.get(oldItemPosition);
                        ItemBinder newBinder = pair.binders.get(newItemPosition);
                        return oldBinder != null && newBinder != null
                                && oldBinder.areContentsTheSame(newBinder);
                    }
                });

        // update values
        this.items.clear();
        this.items.addAll(pair.items);
        binderList.clear();
        binderList.addAll(pair.binders);

        diffResult.dispatchUpdatesTo(this);
    }

    public void clearItems() {
        // The size is captured before clearing so that the removal notice covers the old row
        // count. With no rows, the listener and RecyclerView are told about a range of 0.
        int itemCount = this.items.size();
        if (changeListener != null) {
            changeListener.onRemoved(0, itemCount);
        }
        this.items.clear();
        binderList.clear();
        notifyItemRangeRemoved(0, itemCount);
    }

    public void removeItem(Object item) {
        // indexOf matches with equals, so only the first equal item is removed.
        int index = indexOf(item);
        if (index < 0 || index >= items.size()) {
            return;
        }

        if (changeListener != null) {
            changeListener.onRemoved(index, 1);
        }
        items.remove(index);
        binderList.removeAt(index);

        notifyItemRemoved(index);
    }

    public int indexOf(Object item) {
        return items.indexOf(item);
    }

    public Object getItem(int pos) {
        if (pos < 0 || pos >= items.size()) {
            return null;
        }

        return items.get(pos);
    }

    @NonNull
    public List<Object> getItems() {
        // Returns the internal list, not a copy.
        return items;
    }

    public List<? extends ItemBinder> getBinders() {
        // Returns a copy, so callers cannot change the adapter's binder list through it.
        return new ArrayList<>(binderList.getAll());
    }

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setItemListener(OnItemEventListener itemListener) {
        this.itemListener = itemListener;
    }

    @NonNull
    public ItemViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is passed straight to inflate as a layout resource, so getType must return
        // a layout id.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(viewType, parent, false);
        // Only the first binder with a matching type gets onViewCreated. If none matches, the view
        // is still returned without that call.
        for (ItemBinder binder : binderList.getAll()) {
            if (binder.getType() == viewType) {
                binder.onViewCreated(view);
                break;
            }
        }
        return new ItemViewHolder(view);
    }

    public void recycleHolder(@NonNull ItemViewHolder holder) {
        // The framework's own recycle step runs first, and then the holder forwards recycling to
        // the binder it last bound.
        super.onViewRecycled(holder);
        holder.recycle();
    }

    public void bindHolder(@NonNull ItemViewHolder holder, int position) {
        bindHolderWithPayloads(holder, position, Collections.emptyList());
    }

    public void bindHolderWithPayloads(@NonNull ItemViewHolder holder, int position,
            @NonNull List<Object> payloads) {
        // binderList.get throws for an out-of-range position rather than returning null.
        ItemBinder binder = binderList.get(position);
        if (binder == null) {
            return;
        }

        // attach listeners
        bindClickListeners(holder, binder, position);

        // bind data
        holder.bindData(binder, position, payloads);
    }

    protected void bindClickListeners(ItemViewHolder holder,
            final ItemBinder binder, final int position) {
        if (holder == null) {
            return;
        }

        // normal click
        holder.itemView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The position is read at click time rather than taken from the bind-time
                // parameter, so rows shifted by later inserts report their current index. The
                // range check rejects -1 and any stale index.
                int pos = holder.getAdapterPosition();

                if (pos >= items.size() || pos < 0) {
                    return;
                }

                Object item = items.get(pos);
                if (itemListener != null) {
                    itemListener.onItemClick(v, item, holder, pos);
                }
                onItemClicked(v, item, holder, pos);
                binder.onItemClick(holder, pos);
            }
        });


        // long click
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getAdapterPosition();

                if (pos >= items.size() || pos < 0) {
                    return false;
                }

                Object item = items.get(pos);
                // A long click stops at the first handler that returns true. A true from the
                // external listener skips onItemLongClicked through the short-circuiting or, and
                // the binder is asked only when neither handled it.
                boolean handled = false;
                if (itemListener != null) {
                    handled = itemListener.onItemLongClick(v, item, holder, pos);
                }
                handled = handled || onItemLongClicked(v, item, holder, pos);

                if (handled) {
                    return true;
                }

                return binder.onItemLongClick(holder, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the binder at this position, so rows with different binders can
        // share a type.
        return binderList.get(position).getType();
    }

    /**
     * Hook for subclasses. It runs after the external listener and before the binder's own
     * onItemClick.
     */
    protected void onItemClicked(View view, Object item, ItemViewHolder holder, int position) {
    }

    /**
     * Hook for subclasses. Returning true stops the binder's onItemLongClick from running.
     */
    protected boolean onItemLongClicked(View view, Object item, ItemViewHolder holder,
            int position) {
        return false;
    }

    /**
     * Resolves each item once and keeps an item only together with its binder. For example, [a, b,
     * c] where b resolves to null becomes items [a, c] and binders [Ba, Bc].
     */
    private final ItemListPair partition(List<Object> source) {
        if (source == null) {
            return new ItemListPair(new ArrayList<>(), new ArrayList<>());
        }

        List<Object> items = new ArrayList<>();
        List<ItemBinder> binders = new ArrayList<>();
        ItemBinder binder;
        for (Object item : source) {
            binder = binderResolver.getBinder(item);
            if (binder == null) {
                continue;
            }
            items.add(item);
            binders.add(binder);
        }
        return new ItemListPair(items, binders);
    }

    public interface OnChangeListener {
        void onInserted(int start, int count);

        void onRemoved(int start, int count);
    }

    public interface OnItemEventListener {
        void onItemClick(View view, Object item, ItemViewHolder holder, int position);

        boolean onItemLongClick(View view, Object item, ItemViewHolder holder, int position);
    }

    /**
     * Carries the two lists that partition produces, which have equal lengths and matching
     * indices.
     */
    private static class ItemListPair {
        @NonNull
        List<Object> items;
        @NonNull
        List<? extends ItemBinder> binders;

        public ItemListPair(@NonNull List<Object> items,
                @NonNull List<? extends ItemBinder> binders) {
            this.items = items;
            this.binders = binders;
        }
    }
}
