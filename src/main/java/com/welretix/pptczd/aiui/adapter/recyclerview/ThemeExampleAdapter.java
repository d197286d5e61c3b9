/*
 * Shows each TextBean's title in the content_tv of an item_theme_examples row.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welretix.app.R;
import com.welretix.pptczd.network.bean.TextBean;

/**
 * 主题例子描述
 */
public class ThemeExampleAdapter extends BaseQuickAdapter<TextBean,BaseViewHolder> {

	public ThemeExampleAdapter() {
		super(R.layout.item_theme_examples);
	}

	@Override
	protected void convert(@NonNull BaseViewHolder baseViewHolder, TextBean data) {
		TextView tv = baseViewHolder.getView(R.id.content_tv);
		// Only title is bound here, not content or text as in the other adapters.
		tv.setText(data.title);
	}
}
