/*
 * Backs a list of image-ratio choices, where each TextBean row may carry a nested mTextBean as a
 * second choice, so one selection is shared by outer and nested beans across all rows.
 * selectByText and selectItem both clear every flag before setting new ones, then redraw the whole
 * list. getSelectedItem reads those same flags back. The view holder draws only the outer bean, so
 * a selected nested bean is not visible in the row itself.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welretix.app.R;
import com.welretix.pptczd.network.bean.TextBean;

public class AiDrawRatioAdapter extends ListBaseAdapter<TextBean> {

    public AiDrawRatioAdapter(Context context){
        super(context);
    }

    /**
     * Selects the item whose text matches the given ratio; ":" is treated as "x".
     */
    public void selectByText(String text){
        // Ratio text may arrive with a colon while the beans store an "x" form, so "16:9" becomes
        // "16x9" before comparing; replaceAll swaps every colon.
        if(text.contains(":")){
            text= text.replaceAll(":","x");
        }

        // One pass clears both flags of each row and marks any match, so the old selection is gone
        // before the new one is set. The loop does not stop at the first match, so every row whose
        // text equals the input is marked.
        int size = getData().size();
        for (int i = 0; i < size; i++) {
            TextBean textBean = getData().get(i);
            textBean.selected = false;
            if(textBean.mTextBean!=null){
                textBean.mTextBean.selected=false;
            }
            // Within one row the outer bean is checked first, so the nested bean is marked only
            // when the outer text does not match.
            if(text.equals(textBean.text)){
                textBean.selected = true;
            }else if(textBean.mTextBean!=null && text.equals(textBean.mTextBean.text)){
                textBean.mTextBean.selected = true;
            }
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseClickAdapter<?>.BaseItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AiDrawRatioViewHolder();
    }

    /**
     * Scans rows in order and, per row, checks the outer bean before the nested one, returning the
     * first marked bean. It returns null when nothing is marked.
     */
    public TextBean getSelectedItem() {
        int size = getData().size();
        for (int i = 0; i < size; i++) {
            TextBean textBean = getData().get(i);
            if (textBean.selected) {
                return textBean;
            }else if(textBean.mTextBean!=null  && textBean.mTextBean.selected){
                return textBean.mTextBean;
            }
        }
        return null;
    }

    /**
     * Unlike selectByText, this always selects the outer bean of the row and never a nested one.
     */
    public void selectItem(int pos) {
        int size = getData().size();
        for (int i = 0; i < size; i++) {
            TextBean textBean = getData().get(i);
            textBean.selected = false;
            if(textBean.mTextBean!=null){
                textBean.mTextBean.selected=false;
            }
        }

        // pos is not range-checked, so it must index an existing row.
        getData().get(pos).selected = true;
        notifyDataSetChanged();
    }

    private final class AiDrawRatioViewHolder extends BaseItemViewHolder {

        private final TextView textView;
        private final ImageView iconView;
        private final ImageView backgroundView;

        private AiDrawRatioViewHolder() {
            super(R.layout.item_ai_draw_img_ratio);
            textView = findViewById(R.id.text_tv);
            iconView = findViewById(R.id.iv);
            backgroundView = findViewById(R.id.bg_iv);
        }

        @Override
        public void bind(int position) {
            // Only the outer bean's text, icon and flag are shown. Icon and background share the
            // flag so their selected-state drawables switch together.
            TextBean item = getItem(position);
            textView.setText(item.text);
            iconView.setImageResource(item.imgId);
            iconView.setSelected(item.selected);
            backgroundView.setSelected(item.selected);
        }
    }
}
