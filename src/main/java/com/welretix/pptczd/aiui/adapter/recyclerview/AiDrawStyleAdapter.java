/*
 * Shows a list of drawing styles, each row a TextBean that may carry a nested mTextBean, with one
 * selection shared across outer and nested beans. selectItem clears old flags and refreshes only
 * the rows it touches instead of the whole list. getSelectedItem reads the flags back. The view
 * holder loads a remote image when a URL is present and otherwise uses a bundled resource.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welretix.baseutils.image.ImageLoader;
import com.welretix.app.R;
import com.welretix.pptczd.network.bean.TextBean;
import com.welretix.pptczd.utils.StringUtil;

public class AiDrawStyleAdapter extends ListBaseAdapter<TextBean> {

    public AiDrawStyleAdapter(Context context){
        super(context);
    }

    @NonNull
    @Override
    public BaseClickAdapter<?>.BaseItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AiDrawStyleViewHolder();
    }

    /**
     * Returns the first marked bean in list order, the outer bean before the nested one in each
     * row, or null when none is marked.
     */
    public TextBean getSelectedItem() {
        int size = getData().size();
        for (int i = 0; i < size; i++) {
            TextBean textBean = getData().get(i);
            if (textBean.selected) {
                return textBean;
            }else if(textBean.mTextBean!=null && textBean.mTextBean.selected){
                return textBean.mTextBean;
            }
        }
        return null;
    }

    /**
     * Clears every selection, then selects the item at pos (its nested bean when mType is 2).
     */
    public synchronized void selectItem(int pos,int mType) {
        // Only rows whose flags actually change are refreshed, which keeps item animations limited
        // to the old and new selection. A row can be notified twice if both its beans were marked.
        int size = getData().size();
        for (int i = 0; i < size; i++) {
            TextBean textBean = getData().get(i);
            if (textBean.selected) {
                textBean.selected = false;
                notifyItemChanged(i);
            }
            if(textBean.mTextBean!=null && textBean.mTextBean.selected){
                textBean.mTextBean.selected = false;
                notifyItemChanged(i);
            }
        }

        // An out-of-range pos, such as -1, only clears the current selection and selects nothing.
        if(pos >=0 && pos < size) {
            if(mType == 2){
                getData().get(pos).mTextBean.selected = true;
            }else {
                getData().get(pos).selected = true;
            }
            notifyItemChanged(pos);
        }
    }

    private final class AiDrawStyleViewHolder extends BaseItemViewHolder {

        private final TextView contentView;
        private final ImageView iconView;
        private final ConstraintLayout itemLayout;

        private AiDrawStyleViewHolder() {
            super(R.layout.item_ai_draw_style);
            contentView = findViewById(R.id.content_tv);
            iconView = findViewById(R.id.iv);
            itemLayout = findViewById(R.id.cl);
        }

        @Override
        public void bind(int position) {
            TextBean item = getItem(position);
            contentView.setText(item.title);

            // An empty imgUrl falls back to the local drawable in imgId; otherwise the remote
            // image loads with a placeholder shown until it arrives.
            if(StringUtil.isEmpty(item.imgUrl)) {
                iconView.setImageResource(item.imgId);
            }else{
                ImageLoader.with(AiDrawStyleAdapter.this.getContext()).placeholder(R.mipmap.ic_ai_draw_example).load(item.imgUrl).into(iconView);
            }

            // Only the outer bean's flag drives the row highlight.
            itemLayout.setSelected(item.selected);
        }
    }
}
