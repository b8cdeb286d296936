/*
 * Holds the ordered binder list, one for each adapter row. The constructor copies its input, so
 * later changes to the caller's list do not show here. getAll, however, returns the backing list
 * itself. get and removeAt follow ArrayList rules and throw for an index outside the list.
 */
package com.bytedance.sdk.dp.proguard.item;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ItemList {

    @NonNull
    private final List<ItemBinder> binders;

    public ItemList(List<? extends ItemBinder> binders) {
        if (binders == null) {
            this.binders = new ArrayList<>();
        } else {
            this.binders = new ArrayList<>(binders);
        }
    }

    public int size() {
        return binders.size();
    }

    public ItemBinder get(int index) {
        return binders.get(index);
    }

    public void insertAll(int index, List<? extends ItemBinder> newBinders) {
        binders.addAll(index, newBinders);
    }

    public void addAll(List<? extends ItemBinder> newBinders) {
        binders.addAll(newBinders);
    }

    public void insert(int index, ItemBinder binder) {
        binders.add(index, binder);
    }

    public List<? extends ItemBinder> getAll() {
        return binders;
    }

    public void removeAt(int index) {
        binders.remove(index);
    }

    public void clear() {
        binders.clear();
    }
}
