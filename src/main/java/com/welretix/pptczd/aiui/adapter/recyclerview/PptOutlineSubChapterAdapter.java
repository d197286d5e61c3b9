/*
 * Lists outline sub-chapters, each row showing a point icon, the chapter title and a detail line
 * taken from the title of its first child. Tapping the title or the detail line opens a
 * CommonDialog editor. On submit the entry is changed in place, the row is rebound through
 * setData(index, item), and the OnChangeListener is told onChanged(true). The index handed to the
 * dialogs is the one found by getItemPosition when the row was last bound. The listener may be
 * null, in which case edits still apply but nothing is notified.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welretix.ppt.callback.ToastUtils;
import com.welretix.baseutils.widget.ClearEditText;
import com.welretix.app.R;
import com.welretix.pptczd.aiui.activity.PPTOutlineStreamActivity;
import com.welretix.app.aiui.dialog.CommonDialog;
import com.welretix.pptczd.network.bean.PptOutlineItemBean;
import com.welretix.pptczd.utils.StringUtil;

import java.util.ArrayList;

public class PptOutlineSubChapterAdapter extends BaseQuickAdapter<PptOutlineItemBean, PptOutlineSubChapterAdapter.ChapterViewHolder> {

    /**
     * Set to true by both submit paths once an edit has been applied; nothing in this class resets
     * it.
     */
    private boolean hasEdits = false;

    /**
     * Receives onChanged(true) after each applied edit; it can be replaced through
     * setChangeListener or left null.
     */
    private OutlineAdapter.OnChangeListener changeListener2;

    public PptOutlineSubChapterAdapter(OutlineAdapter.OnChangeListener changeListener2) {
        super(R.layout.item_ppt_outline_sub_chapter);
        // Registers the edit icon as a child click view; what a tap on it does depends on whoever
        // sets the adapter's child click listener.
        addChildClickViewIds(R.id.iv_edit_3);
        this.changeListener2 = changeListener2;
    }

    /**
     * 标题编辑的弹窗
     */
    private void showEditTitleDialog2(int index) {
        // Built from dialog_retitle. Cancel only dismisses, and submit is handed to
        // onEditTitleSubmit with the same builder so it can read the input field.
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder<>(getContext());
        builder.setContentView(R.layout.dialog_retitle)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.cancel_tv, (dialog, v) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.submit_tv, (dialog, v) -> onEditTitleSubmit(builder, index, dialog, v));
        ClearEditText et = (ClearEditText) builder.findViewById(R.id.input_cet);
        // Pre-fills the input with the current title so the user edits it rather than retyping it;
        // index must be a valid position in getData().
        et.setText(getData().get(index).getTitle());
        builder.show();
    }

    /**
     * Empty input shows a toast and leaves both the dialog and the item untouched. On success the
     * title is set, setData is called with the same index and item, and the listener gets
     * onChanged(true). The dialog is dismissed only after all of that.
     */
    private void onEditTitleSubmit(CommonDialog.DialogBuilder builder, int index, CommonDialog dialog, View v) {
        ClearEditText et = (ClearEditText) builder.findViewById(R.id.input_cet);
        String content = et.getText().toString();
        if (StringUtil.isEmpty(content)) {
            ToastUtils.showToast(getContext(), "请输入内容");
            return;
        }
        getItem(index).setTitle(content);

        // Passing the same object back makes BaseQuickAdapter replace the entry at index with
        // itself and notify that position, which re-runs convert for the row.
        setData(index, getItem(index));
        hasEdits = true;
        if (changeListener2 != null) {
            changeListener2.onChanged(true);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 详情（第一个子项）编辑的弹窗
     */
    private void showEditSubTitleDialog(int index) {
        // Built from dialog_retitle2, which adds a clear button. The text edited here is the title
        // of the entry's first child, which convert shows as the detail line.
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder<>(getContext());
        builder.setContentView(R.layout.dialog_retitle2)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.cancel_tv, (dialog, v) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.m_clear_iv, (dialog, v) -> {
                    // Clears the input only when it already has text; an empty field is left as it
                    // is.
                    EditText et = (EditText) builder.findViewById(R.id.input_cet);
                    if (StringUtil.isEmpty(et.getText().toString())) {
                    } else et.setText("");
                })
                .setOnClickListener(R.id.submit_tv, (dialog, v) -> onEditSubTitleSubmit(builder, index, dialog, v));
        EditText et = (EditText) builder.findViewById(R.id.input_cet);
        // A null or empty children list has no detail to show, so the editor opens blank and a
        // submit will create the first child.
        if (getData().get(index).getChildren() != null && !getData().get(index).getChildren().isEmpty()) {
            et.setText(getData().get(index).getChildren().get(0).getTitle());
        } else {
            et.setText("");
        }
        builder.show();
    }

    private void onEditSubTitleSubmit(CommonDialog.DialogBuilder builder, int index, CommonDialog dialog, View v) {
        EditText et = (EditText) builder.findViewById(R.id.input_cet);
        String content = et.getText().toString();
        // After the toast the dialog stays open, so the user can enter text and submit again.
        if (StringUtil.isEmpty(content)) {
            ToastUtils.showToast(getContext(), "请输入内容");
            return;
        }
        // An existing first child only has its title overwritten; any further children are left
        // unchanged.
        if (getItem(index).getChildren() != null && !getItem(index).getChildren().isEmpty()) {
            getItem(index).getChildren().get(0).setTitle(content);
        } else {
            // With no children yet, a new list is made holding one PptOutlineItemBean at level 5
            // whose title is the input, so the next bind shows it as the detail line.
            getItem(index).setChildren(new ArrayList<>());
            getItem(index).getChildren().add(0, new PptOutlineItemBean());
            getItem(index).getChildren().get(0).setLevel(5);
            getItem(index).getChildren().get(0).setTitle(content);
        }
        // Rebinds the row first, then flags the edit and notifies the listener, and only then
        // closes the dialog.
        setData(index, getItem(index));
        hasEdits = true;
        if (changeListener2 != null) {
            changeListener2.onChanged(true);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setChangeListener(OutlineAdapter.OnChangeListener changeListener2) {
        this.changeListener2 = changeListener2;
    }

    public OutlineAdapter.OnChangeListener getChangeListener() {
        return changeListener2;
    }

    @Override
    protected void convert(@NonNull ChapterViewHolder holder, PptOutlineItemBean item) {
        // The position is looked up once per bind and captured by both click listeners below, and
        // the dialogs use it as an index into getData().
        int position = getItemPosition(item);
        holder.titleView.setText(item.getTitle());
        holder.iconView.setImageResource(R.mipmap.icon_point_outline_3);
        // The detail line shows the first child's title; for example, children titled Goals and
        // Steps show Goals.
        if (item.getChildren() != null && item.getChildren().size() > 0) {
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setText(item.getChildren().get(0).getTitle());
        } else {
            // When PPTOutlineStreamActivity.isTirade is true, a row without children still shows
            // an empty detail line with a hint, so it can be tapped to add one; otherwise the line
            // is hidden.
            if (PPTOutlineStreamActivity.isTirade) {
                holder.subtitleView.setVisibility(View.VISIBLE);
                holder.subtitleView.setText("");
                holder.subtitleView.setHint("点击输入内容");
            } else {
                holder.subtitleView.setVisibility(View.GONE);
            }
        }
        // Listeners are set again on every bind, so a recycled holder always edits the row it
        // currently shows.
        holder.subtitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditSubTitleDialog(position);
            }
        });
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditTitleDialog2(position);
            }
        });
    }

    /**
     * Resolves its three views in the constructor so that convert can use them directly.
     */
    static class ChapterViewHolder extends BaseViewHolder {

        public final TextView titleView;
        public final ImageView iconView;
        public final TextView subtitleView;

        public ChapterViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_content);
            iconView = itemView.findViewById(R.id.iv_point);
            subtitleView = itemView.findViewById(R.id.m_desc_tv);
        }
    }
}
