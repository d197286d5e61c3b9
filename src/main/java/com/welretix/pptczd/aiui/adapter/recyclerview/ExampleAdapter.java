/*
 * Lists TextBean examples as title and text rows but shows only a leading slice of the data:
 * getDataSize returns visibleCount instead of the list size. toggleExpand switches between at most
 * three rows and all of them, then refreshes. The second constructor swaps the row layout.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welretix.app.R;
import com.welretix.pptczd.network.bean.TextBean;

/**
 * 描述：示例列表适配器
 */
public class ExampleAdapter extends ListBaseAdapter<TextBean> {
	private int layoutRes = R.layout.item_create_example;
	/**
	 * Starts at 0, so no rows are reported until setVisibleCount or toggleExpand sets it.
	 */
	int visibleCount = 0;

	public ExampleAdapter(Context context) {
		super(context);
	}

	@Override
	public int getDataSize() {
		return visibleCount;
	}

	public void setVisibleCount(int count){
		this.visibleCount = count;
	}

	@SuppressLint("NotifyDataSetChanged")
	public void toggleExpand(){
		if(visibleCount == getData().size()){
			// With 5 items, a full count of 5 collapses to 3 and any other count expands to 5;
			// with 2 items, min keeps it at 2 either way.
			visibleCount = Math.min(3, getData().size());
		}else{
			visibleCount = getData().size();
		}
		notifyDataSetChanged();
	}

	@NonNull
	@Override
	public BaseClickAdapter<?>.BaseItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new ExampleHolder();
	}

	public ExampleAdapter(Context context, int layoutRes) {
		super(context);
		this.layoutRes = layoutRes;
	}

	private final class ExampleHolder extends BaseClickAdapter<BaseClickAdapter<?>.BaseItemViewHolder>.BaseItemViewHolder {
		private final TextView titleView;
		private final TextView contentView;

		@Override
		public void bind(int position) {
			TextBean item = ExampleAdapter.this.getItem(position);
			titleView.setText(item.title);
			contentView.setText(item.text);
		}

		private ExampleHolder() {
			// The chosen layout must contain title_tv and content_tv.
			super(ExampleAdapter.this.layoutRes);
			titleView = findViewById(R.id.title_tv);
			contentView = findViewById(R.id.content_tv);
		}
	}
}
