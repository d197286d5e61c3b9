/*
 * Edits a two-level presentation outline. Each top-level row shows its title, an index badge and a
 * cover/chapter label; a row with a non-null child list gets its own nested OutlineAdapter.
 * Tapping a title opens a rename dialog. Tapping inside a nested list opens a bottom menu to add a
 * sibling, add a child (at most four, inserted first) or delete (blocked while titled children
 * exist). Every edit sets hasChanges, which callers read with getHasChanges and reset with
 * setHasChanges; nested adapters report into the same flag through childListener.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welretix.ppt.callback.ToastUtils;
import com.welretix.baseutils.widget.ClearEditText;
import com.welretix.app.R;
import com.welretix.app.aiui.dialog.CommonDialog;
import com.welretix.pptczd.network.bean.PptOutlineItemBean;
import com.welretix.pptczd.utils.StringUtil;

import java.util.ArrayList;

import logging.core.util.LogUtil;

public class PptOutlineAdapter extends BaseQuickAdapter<PptOutlineItemBean, PptOutlineAdapter.PptOutlineViewHolder> {
    /**
     * Set to true by every successful edit here, and overwritten with whatever value a nested
     * adapter reports.
     */
    private boolean hasChanges = false;

    /**
     * The bottom menu is built once and reused; its button listeners are replaced on each opening
     * so they capture the latest position and nested adapter.
     */
    private CommonDialog.DialogBuilder<CommonDialog.DialogBuilder<?>> dialog;


    public PptOutlineAdapter() {
        super(R.layout.item_ppt_outline);
        addChildClickViewIds(R.id.iv_edit);
    }

    /**
     * Both plain clicks and child clicks of a nested list land here; position is the index inside
     * that nested list, not in this adapter.
     */
    private void onChildClick(OutlineAdapter parent, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        showOutlineMenu(position, parent);

    }


    /**
     * A new dialog is built on every call and prefilled with the row's current title.
     */
    private void showEditTitleDialog(int itemPosition) {
        CommonDialog.DialogBuilder<CommonDialog.DialogBuilder<?>> dialog = new CommonDialog.DialogBuilder<>(getContext());
        dialog.setContentView(R.layout.dialog_retitle)
                .setGravity(Gravity.CENTER).setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(true).setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.cancel_tv, (dialog1, view) -> {
                    if(dialog1 != null) {
                        dialog1.dismiss();
                    }
                }).setOnClickListener(R.id.submit_tv, (dialog1, view) -> submitTitle(dialog, itemPosition, dialog1, view));
        ClearEditText textView = dialog.findViewById(R.id.input_cet);
        PptOutlineItemBean titleBean = getData().get(itemPosition);

        textView.setText(titleBean.getTitle());
        dialog.show();
    }

    /**
     * Empty input shows a toast and leaves the dialog open. Otherwise the title is stored, setData
     * rebinds that row, and the dialog closes.
     */
    private void submitTitle(CommonDialog.DialogBuilder<CommonDialog.DialogBuilder<?>> dialog, int itemPosition, CommonDialog dialog1, View view) {
        ClearEditText editText = dialog.findViewById(R.id.input_cet);
        String inputStr = editText.getText().toString();
        if (StringUtil.isEmpty(inputStr)) {
            ToastUtils.show(getContext(), "请输入内容");
            return;
        }
        getItem(itemPosition).setTitle(inputStr);
        PptOutlineItemBean pptB = getItem(itemPosition);
        setData(itemPosition, pptB);
        hasChanges = true;
        if(dialog1 != null) {
            dialog1.dismiss();
        }
    }

    private void showOutlineMenu(int itemPosition, OutlineAdapter parent) {
        if (dialog == null) {
            dialog = new CommonDialog.DialogBuilder<>(getContext());
            dialog.setContentView(R.layout.dialog_outline_edit)
                    .setGravity(Gravity.BOTTOM).setAnimStyle(R.style.BottomAnimStyle)
                    .setCancelable(false).setCanceledOnTouchOutside(false);
        } else {
            dialog.show();
        }
        // Listeners are set on every call, so a reused dialog acts on the row that was just
        // tapped.
        dialog.setOnClickListener(R.id.tv_add, (dialog1, view) -> addSiblingItem(itemPosition, parent, dialog1, view))
                .setOnClickListener(R.id.tv_add_item, (dialog1, view) -> addChildItem(itemPosition, parent, dialog1, view))
                .setOnClickListener(R.id.tv_delete, (dialog1, view) -> deleteItem(itemPosition, parent, dialog1, view)).setOnClickListener(R.id.iv_close, (dialog1, view) -> {
                    if(dialog1 != null) {
                        dialog1.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * Inserts an empty level-3 item with no child list directly after the tapped one; tapping
     * index 1 puts the new item at index 2.
     */
    private void addSiblingItem(int itemPosition, OutlineAdapter parent, CommonDialog dialog1, View view) {
        LogUtil.log("position1===  " + itemPosition);
        PptOutlineItemBean item = new PptOutlineItemBean();
        item.setChildren(null);
        item.setLevel(3);
        parent.addData(itemPosition + 1, item);
        for (int i = 0; i < parent.getData().size(); i++) {
            LogUtil.log("tv_add" + parent.getData().get(i));
        }
        hasChanges = true;
        if(dialog1 != null) {
            dialog1.dismiss();
        }
    }

    /**
     * A node with children can be deleted only when none of them has a title; deleting it also
     * removes its untitled children.
     */
    private void deleteItem(int itemPosition, OutlineAdapter parent, CommonDialog dialog1, View view) {
        LogUtil.log("position3===  " + itemPosition);
        // A node with a null child list is removed straight away.
        if (parent.getItem(itemPosition).getChildren() == null) {
            parent.removeAt(itemPosition);
            hasChanges = true;
            if(dialog1 != null) {
                dialog1.dismiss();
            }
            return;
        }
        // Counts titled children: [titled, empty] gives 1 and blocks deletion, while [empty,
        // empty] gives 0 and allows it.
        int commontNum = 0;
        for (PptOutlineItemBean item : parent.getItem(itemPosition).getChildren()) {
            if (StringUtil.isNotEmpty(item.getTitle())) {
                commontNum++;
            }
        }
        if (commontNum > 0) {
                ToastUtils.show(getContext(), "当前内容存在下属节点，无法删除");

        } else {
            parent.removeAt(itemPosition);
            hasChanges = true;
            if(dialog1 != null) {
                dialog1.dismiss();
            }
        }
    }

    /**
     * Creates the child list if it is missing. Then, if it holds fewer than four entries, adds an
     * empty level-4 item at index 0 and rebinds the row with setData; a fifth child is refused
     * with a toast.
     */
    private void addChildItem(int itemPosition, OutlineAdapter parent, CommonDialog dialog1, View view) {
        LogUtil.log("position2===  " + itemPosition);
        PptOutlineItemBean item = parent.getItem(itemPosition);
        if (item.getChildren() == null) {
            item.setChildren(new ArrayList<>());
        }
        if (item.getChildren().size() < 4) {
            PptOutlineItemBean newItem = new PptOutlineItemBean();
            newItem.setChildren(null);
            newItem.setLevel(4);
            item.getChildren().add(0, newItem);
            parent.setData(itemPosition, item);
            hasChanges = true;
            if (dialog1 != null) {
                dialog1.dismiss();
            }
        } else {
            ToastUtils.show(getContext(), "最多添加 4 个页面小标题");
        }
    }


    /**
     * Lets the caller reset the flag, for example after the outline has been saved.
     */
    public void setHasChanges(boolean hasChanges) {
        this.hasChanges = hasChanges;
    }

    public boolean getHasChanges() {
        return hasChanges;
    }


    /**
     * The position comes from looking the item up in the data list. The title-click listener
     * captures this value at bind time.
     */
    @Override
    protected void convert(@NonNull PptOutlineViewHolder holder, PptOutlineItemBean item) {
        int itemPosition = getItemPosition(item);
        // This first visibility choice is overridden below, because the child-list branch sets
        // VISIBLE or GONE for every row.
        if (itemPosition == 0) {
            holder.childRecyclerView.setVisibility(View.GONE);
        } else {
            holder.childRecyclerView.setVisibility(View.VISIBLE);
        }
        if (!StringUtil.isEmpty(item.getTitle())) {
            holder.titleView.setText(item.getTitle());
        } else {
            holder.titleView.setText("");
        }
        LogUtil.log("getTvTitle" + item.getTitle() + "；itemPosition = " + itemPosition);
        if (item.getChildren() != null) {
            // A new nested adapter is built on each bind and shares the item's own children list,
            // so the menu's edits change the bean directly.
            OutlineAdapter pptOutlineAdapter = new OutlineAdapter(childListener);
            pptOutlineAdapter.setNewInstance(item.getChildren());
            holder.childRecyclerView.setAdapter(pptOutlineAdapter);
            holder.childRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            pptOutlineAdapter.setOnChangeListener(childListener);
            holder.childRecyclerView.setVisibility(View.VISIBLE);
            pptOutlineAdapter.setOnItemClickListener((adapter12, view, id) -> onChildClick(pptOutlineAdapter, adapter12, view, id));
            pptOutlineAdapter.setOnItemChildClickListener((adapter12, view, id) -> onChildClick(pptOutlineAdapter, adapter12, view, id));
        } else {
            holder.childRecyclerView.setVisibility(View.GONE);
        }
        if (itemPosition == 0) {
            holder.headView.setBackgroundResource(R.mipmap.bg_level_1);
        } else {
            // Badge text is the one-based index, zero-padded below 10: position 1 shows "02" and
            // position 9 shows "10".
            int showIndex = itemPosition + 1;
            holder.headView.setBackgroundResource(R.mipmap.bg_level_other);
            if(showIndex > 9) {
                holder.headView.setText("" + showIndex);
            }else{
                holder.headView.setText("0" + showIndex);

            }
        }
        // Level 1 is labelled as the cover and hides the edit icon; every other level is labelled
        // as a chapter.
        if (item.getLevel() == 1) {
            holder.levelView.setText("封面");
            holder.editIcon.setVisibility(View.GONE);
        } else {
            holder.levelView.setText("章节");
            holder.editIcon.setVisibility(View.VISIBLE);
        }
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEditTitleDialog(itemPosition);
            }
        });
    }
    /**
     * Copies the nested adapter's reported value into this adapter's flag, so a false report also
     * clears it.
     */
    OutlineAdapter.OnChangeListener childListener = new OutlineAdapter.OnChangeListener() {
        @Override
        public void onChanged(boolean hasChanges) {
            PptOutlineAdapter.this.hasChanges = hasChanges;
        }
    };

    /**
     * All views are looked up once in the constructor and reused across binds.
     */
    static class PptOutlineViewHolder extends BaseViewHolder {
        public final TextView titleView;
        public final TextView levelView;
        public final TextView headView;

        public final EditText tipView;
        public final ImageView editIcon;
        public final RecyclerView childRecyclerView;

        public PptOutlineViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            levelView = itemView.findViewById(R.id.tv_level);
            headView = itemView.findViewById(R.id.tv_head);
            tipView = itemView.findViewById(R.id.tv_tip);
            editIcon = itemView.findViewById(R.id.iv_edit);
            childRecyclerView = itemView.findViewById(R.id.recycler_view);
        }
    }
}
