/*
 * Lists SortInfo entries and filters them by title. setData also keeps a copy of the full entry
 * list in allSorts. filterByTitle rebuilds the shown list from that copy on each call, so an
 * earlier filter never narrows a later one. Each bound row reads the saved collection from SPUtils
 * to pick the collect icon, and rows cycle through six background images by position.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welretix.app.R;
import com.welretix.pptczd.network.bean.SortInfo;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SortSearchAdapter extends ListBaseAdapter<SortInfo> {
    /**
     * Holds references to every entry from the last setData; filtering reads only this list, never
     * the shown one.
     */
    List<SortInfo> allSorts = new ArrayList<>();

    public SortSearchAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setData(@Nullable List<SortInfo> data) {
        super.setData(data);
        // Cleared before refilling so it always mirrors the latest setData; a null list leaves it
        // empty.
        allSorts.clear();
        if (data != null) allSorts.addAll(data);
    }

    public void filterByTitle(String title) {
        if (!StringUtil.isEmpty(title)) {
            // Backslashes are stripped before matching; for example, the input a\b is searched as
            // ab.
            title = title.replaceAll("\\\\", "");
        }
        getData().clear();
        // 输入按普通文本匹配，不区分大小写
        Pattern pattern = Pattern.compile("(?i)" + Pattern.quote(String.valueOf(title)));
        for (int i = 0; i < allSorts.size(); i++) {
            Matcher matcher = pattern.matcher(allSorts.get(i).title);
            boolean result = matcher.find();
            if (result) {
                getData().add(allSorts.get(i));
            }
        }
        // A full refresh is needed because the shown list may have shrunk or grown compared with
        // the previous filter.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseClickAdapter<?>.BaseItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SortViewHolder(R.layout.adapter_sort2);
    }

    private class SortViewHolder extends BaseClickAdapter<BaseClickAdapter<?>.BaseItemViewHolder>.BaseItemViewHolder {
        ImageView collectIcon;
        TextView titleView;
        TextView tipView;
        ConstraintLayout itemLayout;

        public SortViewHolder(int resId) {
            super(resId);
            collectIcon = findViewById(R.id.collect_iv);
            titleView = findViewById(R.id.m_sort_tv);
            tipView = findViewById(R.id.m_tip_tv);
            itemLayout = findViewById(R.id.item_cl);

        }

        @Override
        public void bind(int position) {
            SortInfo sort = SortSearchAdapter.this.getItem(position);
            // The collection is read and parsed from preferences on every bind, defaulting to an
            // empty JSON array, so the icon reflects saved changes once the row rebinds. The
            // contains check relies on SortInfo equality.
            List<SortInfo> collect_datas = GsonUtils.jsonToList((String) SPUtils.get("COLLECT_DATA", "[]"), SortInfo.class);
            if (collect_datas.contains(sort)) {
                collectIcon.setImageResource(R.mipmap.ic_collect_checked);
            } else {
                collectIcon.setImageResource(R.mipmap.ic_collect_unchecked);
            }
            titleView.setText(sort.title);
            tipView.setText(sort.content);
            // Backgrounds repeat every six rows by position in the shown list. For example,
            // position 7 gives 7 % 6 = 1 and bg_creater_item_2, so after filtering an entry can
            // get a different background.
            switch (position % 6) {
                case 0:
                    itemLayout.setBackgroundResource(R.mipmap.bg_creater_item_1);
                    break;
                case 1:
                    itemLayout.setBackgroundResource(R.mipmap.bg_creater_item_2);
                    break;
                case 2:
                    itemLayout.setBackgroundResource(R.mipmap.bg_creater_item_3);
                    break;
                case 3:
                    itemLayout.setBackgroundResource(R.mipmap.bg_creater_item_4);
                    break;
                case 4:
                    itemLayout.setBackgroundResource(R.mipmap.bg_creater_item_5);
                    break;
                case 5:
                    itemLayout.setBackgroundResource(R.mipmap.bg_creater_item_6);
                    break;
            }
        }
    }
}
