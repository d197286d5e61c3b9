/*
 * Binds each TextBean's content into item_chat_exp rows and reports taps on the text view as child
 * clicks.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welretix.app.R;
import com.welretix.pptczd.network.bean.TextBean;

public class ChatExpAdapter extends BaseQuickAdapter<TextBean, ChatExpAdapter.ChatExpHolder> {

	public ChatExpAdapter() {
		super(R.layout.item_chat_exp);
		// Routes taps on R.id.tv to the adapter's child click listener.
		addChildClickViewIds(R.id.tv);
	}

	@Override
	protected void convert(@NonNull ChatExpHolder holder, TextBean data) {
		holder.textView.setText(data.content);
	}

	/**
	 * Finds the text view once when the holder is built, so convert only sets text.
	 */
	static class ChatExpHolder extends BaseViewHolder{
		private final TextView textView;

		public ChatExpHolder(@NonNull View view) {
			super(view);
			textView = findView(R.id.tv);
		}
	}
}
