/*
 * Shows article categories with a single highlighted row whose index is kept in the adapter rather
 * than in the beans. setSelectedPosition refreshes just the old and new rows, and bind compares
 * each position with selectedPosition to choose the highlight, text color and selected or
 * unselected icon. An optional layout id lets the same binding run on another layout.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welretix.baseutils.image.ImageLoader;
import com.welretix.app.R;
import com.welretix.pptczd.network.bean.ArticleTypeBean;

public class ArticleTypeAdapter extends ListBaseAdapter<ArticleTypeBean> {

    /**
     * Both start at 0, so row 0 is highlighted before any call to setSelectedPosition.
     */
    private int selectedPosition = 0;
    /**
     * Remembers the last highlighted row so that it can be redrawn unhighlighted on the next
     * change.
     */
    private int previousPosition = 0;

    /**
     * Read when each holder is created, so a custom layout must set it at construction time and
     * provide content_tv, iv and item_ll.
     */
    private int layoutId = R.layout.item_article_type;

    public ArticleTypeAdapter(Context context) {
        super(context);
    }

    public ArticleTypeAdapter(Context context,int layoutId){
        super(context);
        this.layoutId = layoutId;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedPosition(int position) {

        // For example, moving from 0 to 3 refreshes rows 0 and 3 and then stores 3, so the next
        // change clears row 3. Picking the current row refreshes it twice and changes nothing.
        selectedPosition = position;
        notifyItemChanged(previousPosition);
        notifyItemChanged(selectedPosition);
        previousPosition = selectedPosition;

    }

    @NonNull
    @Override
    public BaseClickAdapter<?>.BaseItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ArticleTypeViewHolder();
    }

    private final class ArticleTypeViewHolder extends BaseItemViewHolder {

        private final TextView contentView;
        private final ImageView iconView;
        private final LinearLayout itemLayout;

        private ArticleTypeViewHolder() {
            super(layoutId);
            contentView = findViewById(R.id.content_tv);
            iconView = findViewById(R.id.iv);
            itemLayout = findViewById(R.id.item_ll);
        }

        @Override
        public void bind(int position) {
            ArticleTypeBean item = getItem(position);

            contentView.setText(item.getContent());
            // Both branches use the same placeholder and error image; only the icon URL and text
            // color differ with the selected state.
            if (position == selectedPosition) {
                itemLayout.setSelected(true);
                contentView.setTextColor(ArticleTypeAdapter.this.getColor(R.color.white));
                ImageLoader.with(ArticleTypeAdapter.this.getContext()).options(R.mipmap.ic_article_type_1,R.mipmap.ic_article_type_1,"").load(item.getSelectIcon()).into(iconView);
            } else {
                itemLayout.setSelected(false);
                contentView.setTextColor(ArticleTypeAdapter.this.getColor(R.color.title_color));
                ImageLoader.with(ArticleTypeAdapter.this.getContext()).options(R.mipmap.ic_article_type_1,R.mipmap.ic_article_type_1,"").load(item.getUnSelectIcon()).into(iconView);
            }
        }
    }

}
