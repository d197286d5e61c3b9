/*
 * Shows a list of groups, where each group row holds a title and a nested three-column grid of
 * child entries. A tap on a child toggles that child's selection in the group's own adapter and
 * passes the toggled child to the registered OnCursesSelectListener. addCurses appends the groups
 * of each bean to the adapter's data. scrollToType finds groups by their first child's type id and
 * scrolls the outer RecyclerView to them. selectById finds a child by id, marks it selected,
 * rebinds its group and reports it to the same listener.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welretix.app.R;
import com.welretix.pptczd.network.bean.AiCursesBean;

import java.util.ArrayList;
import java.util.List;

public class CursesAdapter extends ListBaseAdapter<AiCursesBean.ListDTOX> {

    /**
     * Stays -1 only until a constructor runs; each CursesViewHolder inflates this layout, so it
     * must be set before any holder is created.
     */
    private int layoutId = -1;

    public CursesAdapter(@NonNull Context context) {
        super(context);
        layoutId = R.layout.item_ai_curses_right;
    }

    public CursesAdapter(@NonNull Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    @Override
    public void setData(@Nullable List<AiCursesBean.ListDTOX> data) {
        super.setData(data);
    }

    /**
     * Each bean contributes every group in its list, and beans whose list is null are skipped. If
     * no data list exists yet, an empty one is installed first. curses itself must not be null.
     */
    public void addCurses(List<AiCursesBean> curses) {
        if (null == getData()) {
            setData(new ArrayList<>());
        }
        for (AiCursesBean item : curses) {
            if (null != item.getList()) {
                getData().addAll(item.getList());
            }
        }
    }

    public interface OnCursesSelectListener {
        void onSelect(AiCursesBean.ListDTOX.ListDTO data);
    }

    private OnCursesSelectListener listener;

    public void setOnCursesSelectListener(OnCursesSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public BaseClickAdapter<?>.BaseItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CursesViewHolder();
    }

    private final class CursesViewHolder extends BaseClickAdapter<BaseClickAdapter<?>.BaseItemViewHolder>.BaseItemViewHolder {

        /**
         * Field initializers run after the super constructor has inflated the layout, so these
         * lookups find views in the inflated row.
         */
        private final TextView titleView = findViewById(R.id.title_tv);
        private final RecyclerView childRecycler = findViewById(R.id.child_rv);

        private CursesViewHolder() {
            super(CursesAdapter.this.layoutId);
        }

        @Override
        public void bind(int position) {
            AiCursesBean.ListDTOX item = CursesAdapter.this.getItem(position);
            titleView.setText(item.getSencondName());
            // Every bind builds a new child adapter, so a recycled row never keeps the previous
            // group's children or click handler.
            AiCursesRightAdapter adapter = new AiCursesRightAdapter(CursesAdapter.this.getContext());
            adapter.setOnItemClickListener(
                    (rv, v, pos) -> onChildItemClick(adapter, rv, v, pos)
            );
            adapter.setData(item.getList());
            // The item animator is removed so that toggling a cell redraws it without
            // RecyclerView's default change animation.
            childRecycler.setLayoutManager(new GridLayoutManager(CursesAdapter.this.getContext(), 3));
            childRecycler.setAdapter(adapter);
            childRecycler.setItemAnimator(null);
        }

        private void onChildItemClick(AiCursesRightAdapter adapter, RecyclerView recyclerView, View view, int position) {
            // The item returned by toggleSelected is passed on unchanged, whether the toggle
            // selected or deselected it.
            AiCursesBean.ListDTOX.ListDTO result = adapter.toggleSelected(position);
            if (null != listener) {
                listener.onSelect(result);
            }
        }

    }

    /**
     * Compares the type id of each group's first child with item, so every group must have at
     * least one child. The loop does not stop at a match, so each matching group sends its own
     * scroll request.
     */
    public void scrollToType(int item) {
        if (getData() == null || getRecyclerView() == null) {
            Log.e("curses", "curses is null");
            return;
        }
        for (int i = 0; i < getItemCount(); i++) {
            AiCursesBean.ListDTOX.ListDTO listDTO = getData().get(i).getList().get(0);
            if (listDTO.getTypeId() == item) {
                getRecyclerView().smoothScrollToPosition(i);
            }
        }
    }

    /**
     * Null groups are skipped, and a group is searched only when its last child's id is not less
     * than id. The first child with that id is marked selected, its row is rebound, the listener
     * is told and the search stops; other selections are left unchanged.
     */
    public void selectById(int id) {
        for (int i = 0; i < getItemCount(); i++) {
            AiCursesBean.ListDTOX cursesDTOX = getData().get(i);
            if (null == cursesDTOX) {
                continue;
            }
            List<AiCursesBean.ListDTOX.ListDTO> list = cursesDTOX.getList();
            // For example, a group whose children run from id 5 to 9 is skipped for id 12, because
            // 9 < 12.
            if (list.get(list.size() - 1).id < id) {
                continue;
            }
            for (AiCursesBean.ListDTOX.ListDTO item : list) {
                if (item.id == id) {
                    item.selected = true;
                    notifyItemChanged(i);
                    if (null != listener) {
                        listener.onSelect(item);
                    }
                    return;
                }
            }
        }
    }

}
