/*
 * Renders text items where each row ends with a tappable icon. convert colours the text by the
 * bean's edit flag, appends a space, turns that last character into an image span and a clickable
 * span, and forwards taps on it to the DialogItemClickListener with the row position. The listener
 * is held in one field, so setOnItemsClickListener replaces any earlier one, and taps do nothing
 * while it is null.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welretix.app.R;
import com.welretix.ppt.callback.ContextDelegate;
import com.welretix.ppt.callback.ToastDelegate;
import com.welretix.pptczd.aiapi.ApiCallbacks.DialogItemClickListener;
import com.welretix.pptczd.network.bean.MovieContentBean;

public class MovieContentAdapter extends BaseQuickAdapter<MovieContentBean, MovieContentAdapter.ContentViewHolder>
        implements ToastDelegate, ContextDelegate {
    private int selectedColor;
    // 条目点击事件回调
    private DialogItemClickListener itemClickListener = null;

    public MovieContentAdapter() {
        super(R.layout.item_movie_info);
        // Highlight colour for rows whose bean is in edit mode; other rows use title_color.
        selectedColor = Color.parseColor("#3B95FF");
    }

    static class ContentViewHolder extends BaseViewHolder {

        private final TextView contentView;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = findView(R.id.content_tv);
        }

    }

    @Override
    protected void convert(@NonNull ContentViewHolder holder, MovieContentBean contentBean) {
        if (contentBean.isEdit()) {
            holder.contentView.setTextColor(selectedColor);
        } else {
            holder.contentView.setTextColor(getColor(R.color.title_color));
        }
        // The position is captured at bind time, so a click reports the index the row had when it
        // was last bound.
        final int position = getItemPosition(contentBean);
        String content = contentBean.getContent();
        // The trailing space is the placeholder the icon replaces; for content "abc" the string is
        // "abc " with length 4, and both spans cover [3, 4).
        SpannableString spannableString = new SpannableString(content + " ");

        final int index = spannableString.length();
        // 末尾的可点击图标
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_intelligent_rewriting);
        // An ImageSpan needs explicit bounds to draw; here the drawable keeps its intrinsic size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        spannableString.setSpan(span, index - 1, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemsClick(position);
                }
            }
        };
        spannableString.setSpan(clickSpan, index - 1, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.contentView.setText(spannableString);
        // Without LinkMovementMethod the TextView does not dispatch touches to a ClickableSpan, so
        // the icon would not respond.
        holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the pressed-span background that would otherwise flash
        // over the icon.
        holder.contentView.setHighlightColor(getResources().getColor(android.R.color.transparent));

    }

    /**
     * 自定义的item 点击事件的设置
     */
    public void setOnItemsClickListener(DialogItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * 自定义的item 点击事件的获取
     */
    public DialogItemClickListener getOnItemsClickListener() {
        return itemClickListener;
    }
}
