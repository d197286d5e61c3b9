/*
 * Lists SortInfo entries with title, content and a collect icon, filters them by title, and keeps
 * the user's collected entries as JSON under COLLECT_DATA in SPUtils. allSorts holds the full set,
 * displaySorts is what getView shows, and filter rebuilds displaySorts from allSorts. Tapping a
 * collect icon toggles that entry in the stored list and redraws the rows. It also posts a
 * PageState naming COLLECT_DATA on the RxBus refresh tag.
 */
package com.welretix.presentation.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hwangjr.rxbus.RxBus;
import com.welretix.app.R;
import com.welretix.pptczd.events.PageState;
import com.welretix.pptczd.network.bean.SortInfo;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.UmengUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SortListAdapter extends BaseAdapter {
    Context context;
    List<SortInfo> allSorts = new ArrayList<>();
    List<SortInfo> displaySorts;

    public SortListAdapter(Context context) {
        this.context = context;
    }

    public void setSorts(List<SortInfo> sorts) {
        // displaySorts is the caller's own list, not a copy, so a later filter clears and refills
        // that same list. allSorts takes its own copy so the full set survives filtering.
        this.displaySorts = sorts;
        allSorts.clear();
        allSorts.addAll(sorts);
    }

    /**
     * This has to follow setSorts, because it clears displaySorts in place.
     */
    public void filter(String text) {
        if(!StringUtil.isEmpty(text)){
            // Backslashes are stripped before matching, so typing a\b searches for ab.
            text = text.replaceAll("\\\\","");
        }
        displaySorts.clear();
        // case-insensitive literal search in the titles
        Pattern pattern = Pattern.compile("(?i)"+Pattern.quote(String.valueOf(text)));

        // Empty text quotes to an empty pattern that finds a match in every title, so all entries
        // come back. With text abc, titles such as ABCD or my abc are kept. Because of the
        // quoting, regex characters such as a dot match only themselves.
        for(int i = 0; i < allSorts.size(); i++){
            Matcher matcher = pattern.matcher(allSorts.get(i).title);
            if(matcher.find())
                displaySorts.add(allSorts.get(i));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return displaySorts == null ? 0 : displaySorts.size();
    }

    @Override
    public Object getItem(int position) {
        return displaySorts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SortHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_sort2, null);
            holder = new SortHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SortHolder) convertView.getTag();
        }

        SortInfo info = displaySorts.get(position);
        // info is captured at each bind, so a recycled row toggles the entry it currently shows.
        holder.collectIcon.setOnClickListener(view -> {
            toggleCollect(info, view);
        });
        // The stored collection is parsed again on every bind, so the icon follows the latest
        // saved list. contains relies on SortInfo's equals to match a stored copy against the
        // shown entry.
        List<SortInfo> collectSorts = GsonUtils.jsonToList((String) SPUtils.get("COLLECT_DATA", "[]"), SortInfo.class);
        if (collectSorts.contains(info)) {
            holder.collectIcon.setImageResource(R.mipmap.ic_collect_checked);
        } else {
            holder.collectIcon.setImageResource(R.mipmap.ic_collect_unchecked);
        }

        holder.sortText.setText(info.title);
        holder.tipText.setText(info.content);

        // Backgrounds cycle through six images by position. For example, position 7 gives 7 % 6 =
        // 1 and uses bg_creater_item_2. The six cases cover every possible remainder.
        switch (position % 6) {
            case 0:
                holder.itemLayout.setBackgroundResource(R.mipmap.bg_creater_item_1);
                break;
            case 1:
                holder.itemLayout.setBackgroundResource(R.mipmap.bg_creater_item_2);
                break;
            case 2:
                holder.itemLayout.setBackgroundResource(R.mipmap.bg_creater_item_3);
                break;
            case 3:
                holder.itemLayout.setBackgroundResource(R.mipmap.bg_creater_item_4);
                break;
            case 4:
                holder.itemLayout.setBackgroundResource(R.mipmap.bg_creater_item_5);
                break;
            case 5:
                holder.itemLayout.setBackgroundResource(R.mipmap.bg_creater_item_6);
                break;
        }
        return convertView;
    }

    /**
     * Reads the saved list and removes the entry if present. Otherwise it adds the entry and
     * records an event with its title through UmengUtil. Either way, it then writes the JSON back
     * and announces the change.
     */
    private void toggleCollect(SortInfo info, View v) {
        List<SortInfo> collectSorts = GsonUtils.jsonToList((String) SPUtils.get("COLLECT_DATA", "[]"), SortInfo.class);
        if (collectSorts.contains(info)) {
            collectSorts.remove(info);
        } else {
            collectSorts.add(info);
            UmengUtil.exportEvent("收藏", info.title);
        }
        notifyDataSetChanged();
        SPUtils.put("COLLECT_DATA", GsonUtils.beanToJson(collectSorts));
        // Listeners on the refresh tag receive this PageState only after the new list has been
        // saved under COLLECT_DATA.
        RxBus.get().post("refresh", new PageState("COLLECT_DATA"));

    }

    static class SortHolder {
        final ImageView collectIcon;
        final TextView sortText;
        final TextView tipText;
        final ConstraintLayout itemLayout;

        SortHolder(View convertView) {
            collectIcon = convertView.findViewById(R.id.collect_iv);
            sortText = convertView.findViewById(R.id.m_sort_tv);
            tipText = convertView.findViewById(R.id.m_tip_tv);
            itemLayout = convertView.findViewById(R.id.item_cl);
        }
    }
}
