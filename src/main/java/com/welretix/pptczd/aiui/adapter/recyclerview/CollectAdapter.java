/*
 * Binds favourited PPT templates into cards. convert loads each bean's cover link through
 * ImageLoader with a placeholder, an error image and rounded corners, shows the file name without
 * extension, and toggles a two-view selection overlay. findPositionById lets callers map a
 * template id back to an adapter index, for example to update or remove one entry.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welretix.baseutils.image.ImageLoader;
import com.welretix.app.R;
import com.welretix.pptczd.network.bean.ListPptTemplateItemBean;
import com.welretix.pptczd.widget.DensitySettingTransformation;

/**
 * des：我的收藏
 */
public class CollectAdapter extends BaseQuickAdapter<ListPptTemplateItemBean, BaseViewHolder>{


    public CollectAdapter() {
        super(R.layout.item_my_collect );
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ListPptTemplateItemBean dataBean) {
        // getItemPosition returns -1 when the bean is not found in the adapter's data, and the
        // overlay check below depends on that value.
        int position = getItemPosition(dataBean);
        ImageView ivCover = holder.getView(R.id.common_iv);
        ImageView selectIv = holder.getView(R.id.select_iv);
        ImageView selectBgIv = holder.getView(R.id.select_bg_iv);
        TextView titleTv = holder.getView(R.id.title_tv);
        titleTv.setVisibility(View.VISIBLE);
        String coverLink = dataBean.getCoverLinkAll();
        ImageLoader.with(getContext())
                .options(R.mipmap.ic_def_ppt, R.mipmap.ic_load_error, "round",10, new DensitySettingTransformation(getContext()))
                //显示图片
                .load(coverLink)
                .into(ivCover);

        // The selection icon and its background are shown only for -1 and hidden for every found
        // position; both views are set on each bind because holders are recycled.
        if (-1 == position){
            selectIv.setVisibility(View.VISIBLE);
            selectBgIv.setVisibility(View.VISIBLE);
        }else {
            selectIv.setVisibility(View.GONE);
            selectBgIv.setVisibility(View.GONE);
        }
        titleTv.setText(dataBean.getFileNameNotExt());
    }

    /**
     * 通过id获取索引
     */
    public int findPositionById(String id) {
        // Linear scan in list order; returns the first index whose id equals the argument, or -1
        // for an empty list or no match.
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

}
