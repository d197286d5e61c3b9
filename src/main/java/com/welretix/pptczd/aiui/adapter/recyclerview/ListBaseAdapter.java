/*
 * Generic RecyclerView adapter that keeps a List of items and maps list edits to the matching
 * fine-grained notify calls. The list starts null: reads treat null as empty, while insert,
 * replace and add2 create an ArrayList on first use. The item count is the list size, so every
 * edit method changes the list first and then notifies. Subclasses supply view holders that read
 * rows through getItem.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.content.Context;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public abstract class ListBaseAdapter<T> extends BaseClickAdapter<BaseClickAdapter<?>.BaseItemViewHolder> {

    /**
     * Only stored here; nothing in this class reads it.
     */
    private boolean enabled;
    private List<T> data;
    /**
     * Stored for callers such as grid layouts; this class never uses it.
     */
    private int spanCount = 1;
    private Object tag;

    public boolean isEnabled() {
        return enabled;
    }

    public void setTag(@NonNull Object tag) {
        this.tag = tag;
    }

    @Nullable
    public Object getTag() {
        return tag;
    }

    public ListBaseAdapter(@NonNull Context context) {
        super(context);
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(@IntRange(from = 0) int spanCount) {
        this.spanCount = spanCount;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Nullable
    public List<T> getData() {
        return data;
    }

    public void setData(@Nullable List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public final class ListItemHolder extends BaseItemViewHolder {

        public ListItemHolder(@LayoutRes int itemId) {
            super(itemId);
        }

        public ListItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position) {

        }
    }

    /**
     * Looks the item up by position and then checks membership, so the position must already be
     * valid for getItem.
     */
    public boolean containsItemAt(@IntRange(from = 0) int position) {
        return contains2(getItem(position));
    }

    public int getDataSize() {
        return data == null ? 0 : data.size();
    }

    /**
     * Returns false for a null list or a null item instead of calling contains.
     */
    public boolean contains2(T item) {
        return data != null && item != null && data.contains(item);
    }

    public void clearData() {
        // An already empty or null list is left alone and triggers no refresh.
        if (data != null && data.size() != 0) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    public void insert(@IntRange(from = 0) int position, @NonNull T item) {
        if (data == null) {
            data = new ArrayList<>();
        }
        // Positions past the end append, and the reported index is corrected: with 2 items,
        // insert(5, x) adds at index 2 and notifies 2.
        if (position < data.size()) {
            data.add(position, item);
        } else {
            data.add(item);
            position = data.size() - 1;
        }
        notifyItemInserted(position);
    }

    public void replace(@IntRange(from = 0) int position, @NonNull T item) {
        if (data == null) {
            data = new ArrayList<>();
        }
        // set requires an existing index, so replace cannot append even on a freshly created list.
        data.set(position, item);
        notifyItemChanged(position);
    }

    /**
     * Appends an item at the end of the list.
     */
    public void add2(@NonNull T item) {
        if (data == null) {
            data = new ArrayList<>();
        }
        // Creating the list first lets data.size() serve as the append position.
        insert(data.size(), item);
    }

    /**
     * Appends the items; sets them as the whole data when the list is empty.
     */
    public void addAll2(List<T> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        // When nothing is shown, the given list becomes the data itself through setData, so later
        // edits change the caller's list.
        if (data == null || data.size() == 0) {
            setData(items);
            return;
        }
        data.addAll(items);
        // The range starts at the old size: 3 existing plus 2 new gives a start of 3 and a count
        // of 2.
        notifyItemRangeInserted(data.size() - items.size(), items.size());
    }

    public T getItem(@IntRange(from = 0) int position) {
        // A null list yields null for any position; otherwise the index must be in range.
        return data == null ? null : data.get(position);
    }

    public void removeAt(@IntRange(from = 0) int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    public void remove(@NonNull T item) {
        // Removes the first equal element only, and does nothing when the item is absent.
        int position = data.indexOf(item);
        if (position != -1) {
            removeAt(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView draws no rows before setData.
        return getDataSize();
    }


}
