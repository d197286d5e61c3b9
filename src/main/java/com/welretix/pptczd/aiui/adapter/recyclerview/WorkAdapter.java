/*
 * Binds each work item to a row with its name, time and rounded cover, and sets the status
 * overlays. Status 0 shows an in-progress label, status 2 swaps the cover for the error image and
 * shows the fail tag, and any other status hides both. Taps on more_iv are reported as child
 * clicks.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welretix.baseutils.image.ImageLoader;
import com.welretix.app.R;
import com.welretix.pptczd.network.bean.WorkItemBean;

/**
 * PPT作品列表适配器
 */
public class WorkAdapter extends BaseQuickAdapter<WorkItemBean, WorkAdapter.WorkHolder> {

	public WorkAdapter() {
		super(R.layout.item_my_work);
		// Routes more_iv taps to the adapter's child click listener.
		addChildClickViewIds(R.id.more_iv);
	}

	@Override
	protected void convert(@NonNull WorkHolder holder, WorkItemBean data) {
		holder.titleView.setText(data.getPptName());
		holder.timeView.setText(data.getTime());

		// 加载封面，圆角半径7
		ImageLoader.with(getContext()).options(R.mipmap.ic_def_ppt, R.mipmap.ic_load_error, "round", 7).load(data.getCoverLinkAll()).into(holder.coverView);

		// 0-制作中，2-制作失败
		if(data.getStatus() == 0){
			// Every branch sets both the label and the fail tag, because rows are recycled and may
			// still show another item's state.
			holder.stateView.setText("制作中...");
			holder.stateView.setVisibility(View.VISIBLE);
			holder.failTag.setVisibility(View.GONE);
		}else if(data.getStatus() == 2){
			// The cover loaded just above is replaced by a second load of the error image, using
			// the same placeholder and rounding.
			ImageLoader.with(getContext()).options(R.mipmap.ic_def_ppt, R.mipmap.ic_load_error, "round", 7).load(R.mipmap.ic_load_error).into(holder.coverView);
			holder.stateView.setVisibility(View.GONE);
			holder.failTag.setVisibility(View.VISIBLE);
		}else{
			holder.stateView.setVisibility(View.GONE);
			holder.failTag.setVisibility(View.GONE);
		}
	}

	/**
	 * Looks up its five views once in the constructor; the cover lives at head_iv and the state
	 * label at head_state_tv.
	 */
	static class WorkHolder extends BaseViewHolder{
		private final ImageView failTag;
		private final TextView titleView;
		private final TextView timeView;
		private final ImageView coverView;
		private final TextView stateView;

		public WorkHolder(@NonNull View view) {
			super(view);
			failTag = findView(R.id.work_fail_tag);
			titleView = findView(R.id.title_tv);
			timeView = findView(R.id.time_tv);
			coverView = findView(R.id.head_iv);
			stateView = findView(R.id.head_state_tv);
		}
	}
}
