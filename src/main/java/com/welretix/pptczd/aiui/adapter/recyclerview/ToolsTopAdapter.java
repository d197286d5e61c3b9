/*
 * Shows tool categories as rows with a name, a background that marks the selected category, and
 * optional left and right icons loaded from picture fields. setSelectedPosition keeps at most one
 * item flagged and rebinds only the rows whose flag changed, and bind turns each item's flag and
 * fields into the row's look. A row whose name equals the literal name checked in bind gets the
 * theme text color instead of the title color.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welretix.baseutils.image.ImageLoader;
import com.welretix.app.R;
import com.welretix.pptczd.network.bean.ToolsTypeBean;
import com.welretix.pptczd.utils.StringUtil;

import java.util.List;

public class ToolsTopAdapter extends ListBaseAdapter<ToolsTypeBean> {
    /**
     * Row layout; -1 until a constructor sets it, and both constructors do so before any holder is
     * made.
     */
    private int layoutId = -1;

    public ToolsTopAdapter(@NonNull Context context) {
        super(context);
        this.layoutId = R.layout.item_tools_top;
    }

    public ToolsTopAdapter(@NonNull Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    @Override
    public void setData(@Nullable List<ToolsTypeBean> data) {
        super.setData(data);
    }

    @Override
    @NonNull
    public BaseClickAdapter<?>.BaseItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ToolsTopViewHolder();
    }

    /**
     * Example: flags [false, true, false] with position 2 change items 1 and 2 and notify only
     * those two rows; a position outside the range, such as -1, clears every flag.
     */
    public void setSelectedPosition(int position) {
        for (int i = 0; i < getItemCount(); i++) {
            ToolsTypeBean bean = getData().get(i);
            if (bean.selected != (position == i)) {
                bean.selected = (position == i);
                notifyItemChanged(i);
            }
        }
    }


    private final class ToolsTopViewHolder
            extends ToolsTopAdapter.BaseItemViewHolder {
        private final TextView titleView;
        private final ImageView hotIcon;
        private final ImageView rightIcon;
        private final LinearLayout itemLayout;

        @Override
        public void bind(int position) {
            ToolsTypeBean bean = getItem(position);

            titleView.setText(bean.getName());
            // The background is set in both branches because a recycled row still carries the
            // previous item's background.
            if (bean.selected) {
                itemLayout.setBackgroundResource(R.drawable.stoke_theme_r18);
            } else {
                itemLayout.setBackgroundResource(R.drawable.rect_white_r18);
            }

            // The text color is likewise set in both branches, so a recycled row never keeps a
            // color meant for another item.
            if ("更多".equals(bean.getName())) {
                titleView.setTextColor(getColor(R.color.theme_color));
            } else {
                titleView.setTextColor(getColor(R.color.title_color));
            }

            // An empty left picture hides the icon, so a recycled row does not show the previous
            // item's image; otherwise the icon is made visible and the picture is loaded into it.
            if (StringUtil.isEmpty(bean.getPic_left())) {
                hotIcon.setVisibility(View.GONE);
            } else {
                hotIcon.setVisibility(View.VISIBLE);
                ImageLoader.with(getContext()).request()
                        .load(bean.getPic_left())
                        .into(hotIcon);
            }

            // Same rule for the right picture and its icon.
            if (StringUtil.isEmpty(bean.getPic_right())) {
                rightIcon.setVisibility(View.GONE);
            } else {
                rightIcon.setVisibility(View.VISIBLE);
                ImageLoader.with(getContext()).request()
                        .load(bean.getPic_right())
                        .into(rightIcon);
            }

        }

        /**
         * The views are looked up once per holder and reused on every bind.
         */
        private ToolsTopViewHolder() {
            super(layoutId);
            titleView = findViewById(R.id.title_tv);
            hotIcon =  findViewById(R.id.hot_iv);
            rightIcon =  findViewById(R.id.right_iv);
            itemLayout =  findViewById(R.id.item_ll);
        }
    }
}
