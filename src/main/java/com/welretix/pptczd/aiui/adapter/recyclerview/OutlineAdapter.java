/*
 * Edits a two-level PPT outline. Each chapter row shows its title, a level-dependent bullet icon
 * and, when it has children, a nested RecyclerView driven by PptOutlineSubChapterAdapter. Tapping
 * a chapter title opens a centred rename dialog; tapping a sub-item or its child view opens a
 * bottom sheet to add a sibling after it or delete it. Every successful edit sets the dirty flag
 * and calls onChanged(true), and the same listener is handed to each sub-adapter. The bottom sheet
 * is built once and reused for all chapters, so its button listeners are rebound each time it
 * opens.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.view.Gravity;
import android.view.View;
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
import logging.core.util.LogUtil;

/**
 * des：PPT 大纲章节列表
 */
public class OutlineAdapter extends BaseQuickAdapter<PptOutlineItemBean, OutlineAdapter.OutlineViewHolder> {
    OnChangeListener changeListener;
    /**
     * Built on the first sub-item tap and then kept; it is shared by every chapter's sub-list.
     */
    private CommonDialog.DialogBuilder<CommonDialog.DialogBuilder<?>> editDialog;
    /**
     * Set to true by each add, delete or rename.
     */
    private boolean dirty = false;

    public OutlineAdapter(OnChangeListener changeListener) {
        super(R.layout.item_ppt_outline_chapter);
        addChildClickViewIds(R.id.iv_edit_2);
        this.changeListener = changeListener;
    }

    @Override
    protected void convert(@NonNull OutlineViewHolder holder, PptOutlineItemBean pptOutlineItemBean) {
        final int position = getItemPosition(pptOutlineItemBean);
        holder.titleView.setText(pptOutlineItemBean.getTitle() );
        // Level 3 gets one bullet image and every other level gets the other.
        if (pptOutlineItemBean.getLevel() == 3){
            holder.iconView.setImageResource(R.mipmap.icon_point_outline_2);
        }else {
            holder.iconView.setImageResource(R.mipmap.icon_point_outline_3);
        }

        //填充子条目
        if (pptOutlineItemBean.getChildren() != null && pptOutlineItemBean.getChildren().size() > 0) {
            holder.childList.setVisibility(View.VISIBLE);
            // A fresh sub-adapter is created on every bind, so a recycled row never keeps another
            // chapter's children or listeners.
            PptOutlineSubChapterAdapter adapter = new PptOutlineSubChapterAdapter(changeListener);
            adapter.setNewInstance(pptOutlineItemBean.getChildren());
            holder.childList.setAdapter(adapter);
            holder.childList.setLayoutManager(new LinearLayoutManager(getContext()));
            // Row clicks and child-view clicks take the same path, so either one opens the
            // sub-item sheet for that position.
            adapter.setOnItemClickListener((adapter1, view, position1) -> onChildItemClick(adapter, adapter1, view, position1));
            adapter.setOnItemChildClickListener((adapter1, view, position1) -> onChildItemClick(adapter, adapter1, view, position1));

        }else {
            holder.childList.setVisibility(View.GONE);
        }

        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time and is used to look up the chapter when the
                // rename is saved.
                showEditTitleDialog(position);
            }
        });
    }

    /**
     * 小标题 点击事件
     */
    private void onChildItemClick( PptOutlineSubChapterAdapter subAdapter, BaseQuickAdapter adapter, View view, int position){
        showChildEditDialog(position, subAdapter);
    }

    /**
     * 展示子标题编辑
     */
    private void showChildEditDialog(int position, PptOutlineSubChapterAdapter subAdapter) {
        // An existing dialog is reused; otherwise a non-cancelable bottom sheet is built with the
        // outline edit layout.
        if (editDialog != null){
            editDialog.show();
        }else {
            (editDialog = new CommonDialog.DialogBuilder<>(getContext()))
                    .setContentView(R.layout.dialog_outline_edit)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimStyle(R.style.BottomAnimStyle)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false);
        }
        // The extra add button in this layout is hidden for this use.
        TextView addItemTv = editDialog.findViewById(R.id.tv_add_item);
        addItemTv.setVisibility(View.GONE);
        // Listeners are set again on every opening so that they capture the current position and
        // sub-adapter rather than those of the first tap.
        editDialog.setOnClickListener(R.id.tv_add, (fragmentDialog, view) -> addSubItem(position, subAdapter, fragmentDialog, view));
        editDialog.setOnClickListener(R.id.tv_delete, (fragmentDialog, view) -> deleteSubItem(position, subAdapter, fragmentDialog, view));
        editDialog.setOnClickListener(R.id.iv_close, (commonDialog, view) -> {if (commonDialog!=null)commonDialog.dismiss();});
        editDialog.show();
    }


    /**
     * Removes the tapped sub-item from its own sub-adapter, marks the outline changed and closes
     * the sheet.
     */
    private void deleteSubItem(int position, PptOutlineSubChapterAdapter subAdapter , CommonDialog fragmentDialog, View view) {
        LogUtil.d("position3===  "+position);
        subAdapter.removeAt(position);
        dirty = true;
        if (changeListener!=null)changeListener.onChanged(true);
        if (fragmentDialog!=null)fragmentDialog.dismiss();
    }

    /**
     * 修改了标题
     */
    private void saveTitle(CommonDialog.DialogBuilder builder, int position, CommonDialog dialog, View view){
        ClearEditText editText = (ClearEditText) builder.findViewById(R.id.input_cet);
        String content = editText.getText().toString();
        // Empty input shows a toast and leaves both the dialog and the title unchanged.
        if (StringUtil.isEmpty(content)){
            ToastUtils.show(getContext(),"请输入内容");
            return;
        }
        getItem(position).setTitle(content);
        // setData with the same item refreshes only that row, so the new title is drawn.
        setData(position,getItem(position) );
        dirty = true;
        if (changeListener!=null)changeListener.onChanged(true);
        if (dialog!=null)dialog.dismiss();
    }

    /**
     * 展示标题编辑
     */
    private void showEditTitleDialog(int position) {
        // Unlike the sub-item sheet, a new builder is made each time this opens, and the submit
        // handler reads the input back through this builder.
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder<>(getContext());
        builder.setContentView(R.layout.dialog_retitle)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.cancel_tv, (dialog, view) -> {if (dialog!=null)dialog.dismiss();})
                .setOnClickListener(R.id.submit_tv, (dialog, view) -> saveTitle(builder, position, dialog, view));
        ClearEditText editText = (ClearEditText) builder.findViewById(R.id.input_cet);
        // The field is prefilled with the chapter's current title.
        editText.setText(getData().get(position).getTitle());
        builder.show();
    }

    /**
     * 添加小标题
     */
    private void addSubItem(int position, PptOutlineSubChapterAdapter subAdapter, CommonDialog fragmentDialog, View view) {
        LogUtil.d("position1===  "+position);
        // A chapter holds at most four sub-items; with four already present the add is refused
        // with a toast.
        if (subAdapter.getData().size() >= 4) {//一级添加二级标
            ToastUtils.show(getContext(), "最多添加 4 个正文小标题");
            return;
        }
        // The new level-4 item goes right after the tapped one, and when that one is last it is
        // appended instead. With three items, tapping index 1 inserts at 2, while tapping index 2
        // gives nextPosition 3, which is not below the size, so the item is appended at 3.
        int nextPosition = position+1;
        if (nextPosition < subAdapter.getData().size()) {
            PptOutlineItemBean bean = new PptOutlineItemBean();
            bean.setLevel(4);
            subAdapter.addData(nextPosition, bean);//插入一条数据 次级新增内容
        }else {
            PptOutlineItemBean bean = new PptOutlineItemBean();
            bean.setLevel(4);
            subAdapter.addData(bean);//插入一条数据 次级新增内容
        }

        for(int i=0;i<subAdapter.getData().size();i++){
            LogUtil.d("tv_add"+subAdapter.getData().get(i));
        }
        dirty = true;
        if (changeListener!=null)changeListener.onChanged(true);

        if (fragmentDialog!=null)fragmentDialog.dismiss();
    }

    /**
     * Looks up the chapter views once per holder so convert avoids repeated lookups.
     */
    static class OutlineViewHolder extends BaseViewHolder {
        public final TextView titleView;
        public final ImageView iconView;
        public final RecyclerView childList;

        public OutlineViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_content);
            iconView = itemView.findViewById(R.id.iv_point);
            childList = itemView.findViewById(R.id.recycler_view);
        }

    }

    /**
     * 自定义的item 监听事件
     */
    public interface OnChangeListener {
        /**
         * 修改事件
         */
        void onChanged(boolean dirty);
    }

    /**
     * 修改监听的设置
     */
    public void setOnChangeListener(OnChangeListener listener) {
        changeListener = listener;
    }

    /**
     * 修改监听的获取
     */
    public OnChangeListener getOnChangeListener() {
        return changeListener;
    }

}
