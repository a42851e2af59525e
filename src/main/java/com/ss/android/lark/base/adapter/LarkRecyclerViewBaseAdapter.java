package com.ss.android.lark.base.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter that keeps its items: one item a row, in order. Adapters that keep their items
 * elsewhere (a differ) override the getters.
 *
 * @param <VH> the row holder
 * @param <T> the item
 */
public abstract class LarkRecyclerViewBaseAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {
    private final List<T> items = new ArrayList<>();

    public List<? extends T> getItems() {
        return items;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /** Shows {@code list} in place of the items before. */
    public void resetAll(Collection<? extends T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Adds {@code list} after the items. */
    public void addAll(Collection<? extends T> list) {
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
