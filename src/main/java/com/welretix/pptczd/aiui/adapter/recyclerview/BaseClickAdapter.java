/*
 * Base RecyclerView adapter that sends clicks and long clicks, on a whole row or on child views
 * with given ids, to listeners registered on the adapter. Listeners must be set before the adapter
 * is attached, because each holder wires its views once in its constructor and only for the
 * listeners present then. onBindViewHolder records the gap between the bound position and the
 * holder's adapter position, and the click handlers add that gap to the layout position before
 * reporting it. On attach the adapter also supplies a layout manager when the RecyclerView has
 * none.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welretix.ppt.callback.ContextDelegate;

public abstract class BaseClickAdapter<VH extends BaseClickAdapter<?>.BaseItemViewHolder>
        extends RecyclerView.Adapter<VH>
        implements ContextDelegate {

    @Nullable
    private OnItemClickListener onItemClickListener;

    @Nullable
    private OnItemLongClickListener onItemLongClickListener;

    /**
     * Maps a child view id to its listener; created on the first registration, so null means no
     * child listeners are registered.
     */
    @Nullable
    private SparseArray<BaseClickAdapter.OnItemChildClickListener> childClickListeners;

    @Nullable
    private SparseArray<OnItemChildLongClickListener> childLongClickListeners;

    /**
     * Set while attached and null otherwise; it is the parent used when inflating rows, it is
     * passed to every listener, and while it is set no listener can be registered.
     */
    private RecyclerView recyclerView;

    private final Context context;

    // Difference between the bound position and the holder's adapter position
    private int positionOffset = 0;

    /**
     * A null context throws IllegalArgumentException; the context is later used to inflate rows
     * and to build the default layout manager.
     */
    public BaseClickAdapter(Context context) {
        this.context = context;
        if (context == null) {
            throw new IllegalArgumentException("are you ok?");
        }
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // A layout manager the RecyclerView already has is kept; a missing one is replaced, unless
        // createLayoutManager returns null, which leaves it unset.
        if (recyclerView.getLayoutManager() == null) {
            RecyclerView.LayoutManager layoutManager = createLayoutManager(context);
            if (null != layoutManager) {
                this.recyclerView.setLayoutManager(layoutManager);
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    /**
     * Defaults to a vertical LinearLayoutManager; subclasses override this to supply another one,
     * or return null for none.
     */
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }


    @Nullable
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }


    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        // Example: binding position 5 on a holder whose adapter position is 3 stores an offset of
        // 2, which getAdjustedPosition later adds to the layout position. The offset is one value
        // for the whole adapter, overwritten by each bind.
        this.positionOffset = position - holder.getAdapterPosition();
        holder.bind(position);
    }

    // Listeners must be registered before the adapter is attached to a RecyclerView
    private void assertNotAttached() {
        if (null != this.recyclerView) {
            throw new IllegalStateException("are you ok?");
        }
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener l) {
        this.assertNotAttached();
        this.onItemClickListener = l;
    }

    public void setOnItemLongClickListener(@Nullable OnItemLongClickListener l) {
        this.assertNotAttached();
        this.onItemLongClickListener = l;
    }

    public void addOnItemChildClickListener(@IdRes int id, @Nullable OnItemChildClickListener l) {
        this.assertNotAttached();
        if (null == this.childClickListeners) {
            this.childClickListeners = new SparseArray<>();
        }
        // Registering an id again replaces its listener; a null listener keeps the id, so the view
        // is still wired, but its clicks find no listener and do nothing.
        this.childClickListeners.put(id, l);
    }

    public void addOnItemChildLongClickListener(@IdRes int id, @Nullable OnItemChildLongClickListener l) {
        this.assertNotAttached();
        if (null == this.childLongClickListeners) {
            this.childLongClickListeners = new SparseArray<>();
        }
        this.childLongClickListeners.put(id, l);
    }

    public abstract class BaseItemViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener,
            View.OnLongClickListener {

        /**
         * Inflates against the attached RecyclerView without adding the view to it, so the root's
         * layout params are read from that parent; when not attached the parent is null. It then
         * hands off to the view constructor for listener wiring.
         */
        public BaseItemViewHolder(@LayoutRes int layout) {
            this(LayoutInflater.from(BaseClickAdapter.this.getContext())
                    .inflate(layout, recyclerView, false));
        }

        /**
         * Wiring happens only here, so the listeners present when the holder is created decide
         * which views respond; ids missing from this row's layout are skipped.
         */
        public BaseItemViewHolder(View itemView) {
            super(itemView);
            if (null != onItemClickListener) {
                itemView.setOnClickListener(this);
            }
            if (null != onItemLongClickListener) {
                itemView.setOnLongClickListener(this);
            }
            if (null != childClickListeners) {
                for (int i = 0; i < childClickListeners.size(); ++i) {
                    View child = this.findViewById(childClickListeners.keyAt(i));
                    if (null != child) {
                        child.setOnClickListener(this);
                    }
                }
            }
            if (null != childLongClickListeners) {
                for (int i = 0; i < childLongClickListeners.size(); ++i) {
                    View child = this.findViewById(childLongClickListeners.keyAt(i));
                    if (null != child) {
                        child.setOnLongClickListener(this);
                    }
                }
            }

        }

        public final View getItemView() {
            return this.itemView;
        }

        public abstract void bind(int position);

        public final <V extends View> V findViewById(@IdRes int id) {
            return this.getItemView().findViewById(id);
        }


        @Override
        public void onClick(View view) {
            // Clicks whose adjusted position falls outside the current item range are dropped.
            int position = this.getAdjustedPosition();
            if (position >= 0 && position < getItemCount()) {
                // The row view itself goes to the item listener; any other view is looked up by
                // its id among the child listeners.
                if (view == this.getItemView()) {
                    if (null != onItemClickListener) {
                        onItemClickListener.onItemClick(recyclerView, view, position);
                    }
                } else if (null != childClickListeners) {
                    OnItemChildClickListener l = childClickListeners.get(view.getId());
                    if (null != l) {
                        l.onItemChildClick(recyclerView, view, position);
                    }
                }

            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Same routing as onClick; the listener's return value decides whether the long click
            // is consumed.
            int position = this.getAdjustedPosition();
            if (position >= 0 && position < getItemCount()) {
                if (v == this.getItemView()) {
                    if (null != onItemLongClickListener) {
                        return onItemLongClickListener.onItemLongClick(recyclerView, v, position);
                    }
                } else if (null != childLongClickListeners) {
                    OnItemChildLongClickListener l = childLongClickListeners.get(v.getId());
                    if (null != l) {
                        return l.onItemChildLongClick(recyclerView, v, position);
                    }
                }
            }
            // False leaves the long click unconsumed when the position is out of range or no
            // listener matches.
            return false;
        }

        protected final int getAdjustedPosition() {
            // Layout position plus the offset from the most recent bind; when the bound and
            // adapter positions matched, the offset is 0 and this is just the layout position.
            return this.getLayoutPosition() + positionOffset;
        }
    }

    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(RecyclerView recyclerView, View childView, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(RecyclerView recyclerView, View childView, int position);
    }


    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView recyclerView, View childView, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }
}
