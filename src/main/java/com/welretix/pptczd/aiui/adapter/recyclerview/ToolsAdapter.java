/*
 * Lists ToolsBean entries by name and subtitle and filters them by name. setData forwards the list
 * and also adds its entries to allTools, which filterByName scans to rebuild the shown list. The
 * row layout is fixed for each adapter: item_tools by default, or the one given to the second
 * constructor.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welretix.app.R;
import com.welretix.pptczd.network.bean.ToolsBean;
import com.welretix.pptczd.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ToolsAdapter extends ListBaseAdapter<ToolsBean> {
    private int layoutRes = -1;

    public ToolsAdapter(@NonNull Context context) {
        super(context);
        this.layoutRes = R.layout.item_tools;
    }

    public ToolsAdapter(@NonNull Context context, int layoutRes) {
        super(context);
        this.layoutRes = layoutRes;
    }

    @Override
    public void setData(@Nullable List<ToolsBean> data) {
        super.setData(data);
        if (data != null) allTools.addAll(data);
    }

    @NonNull
    @Override
    public BaseClickAdapter<?>.BaseItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ToolViewHolder();
    }

    /**
     * Source for filterByName. It is a separate list, so clearing the shown data does not empty
     * it.
     */
    List<ToolsBean> allTools = new ArrayList<>();

    public void filterByName(String name) {
        if (!StringUtil.isEmpty(name)) {
            name = name.replaceAll("\\\\", "");
        }
        getData().clear();
        // 输入按普通文本匹配，不区分大小写
        Pattern pattern = Pattern.compile("(?i)" + Pattern.quote(String.valueOf(name)));
        for (int i = 0; i < allTools.size(); i++) {
            // Entries with an empty name are skipped even when the filter is empty, and a filter
            // never shows entries whose type is -1.
            if (StringUtil.isEmpty(allTools.get(i).getName())) continue;
            ToolsBean tool = allTools.get(i);
            Matcher matcher = pattern.matcher(tool.getName());
            if (matcher.find()) {
                if (tool.type != -1) getData().add(tool);
            }
        }
        notifyDataSetChanged();
    }

    private final class ToolViewHolder extends BaseClickAdapter<BaseClickAdapter<?>.BaseItemViewHolder>.BaseItemViewHolder {
        private final TextView titleView = findViewById(R.id.title_tv);
        private final TextView subtitleView = findViewById(R.id.text_tv);

        private ToolViewHolder() {
            // As an inner class, the holder inflates the layoutRes of the adapter that created it.
            super(layoutRes);
        }

        @Override
        public void bind(int position) {
            ToolsBean text = ToolsAdapter.this.getItem(position);
            titleView.setText(text.getName());
            subtitleView.setText(text.getSubName());
        }
    }
}
