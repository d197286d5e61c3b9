/*
 * Adapter for OfficeDTO entries in which each item shows only a rounded cover image. It keeps two
 * lists: checkOffices holds every entry given to setOffices, and showOffices holds the subset
 * currently shown. filter rebuilds showOffices from checkOffices by a case-insensitive literal
 * match on the file title and refreshes the view. Covers load from coverurl, or from a URL built
 * from the folder name when coverurl is empty.
 */
package com.welretix.presentation.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welretix.baseutils.image.ImageLoader;
import com.welretix.app.BaseApplication;
import com.welretix.app.R;
import com.welretix.pptczd.network.bean.OfficeDTO;
import com.welretix.pptczd.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OfficeAdapter extends BaseAdapter {

    Context context;
    /**
     * The default row layout; the two-argument constructor can replace it, and any replacement
     * must contain m_pic_iv.
     */
    private int itemLayout = R.layout.adapter_image; //当前item布局文件
    /**
     * Both lists are final and never reassigned, so getShowOffices always returns the live
     * displayed list.
     */
    private final List<OfficeDTO> showOffices = new ArrayList<>();
    private final List<OfficeDTO> checkOffices = new ArrayList<>();

    public OfficeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the entries into both lists, so later changes to the caller's list have no effect
     * here. Unlike filter, this does not call notifyDataSetChanged.
     */
    public void setOffices(List<OfficeDTO> offices) {
        showOffices.clear();
        showOffices.addAll(offices);

        checkOffices.clear();
        checkOffices.addAll(offices);
    }

    public void filter(String s) {
        if (!StringUtil.isEmpty(s)) {
            // The regex "\\\\" matches a single backslash, so every backslash is stripped from a
            // non-empty query.
            s = s.replaceAll("\\\\", "");
        }
        showOffices.clear();

        // Pattern.quote makes the query literal and (?i) ignores ASCII case, so "ppt" matches
        // "Report.PPT". An empty query matches every title and restores the full list; a null
        // query becomes the text "null".
        Pattern pattern = Pattern.compile("(?i)" + Pattern.quote(String.valueOf(s))); //不区分大小写
        for (int i = 0; i < checkOffices.size(); i++) {
            Matcher matcher = pattern.matcher(checkOffices.get(i).getFiletitle());
            if (matcher.find()) {
                showOffices.add(checkOffices.get(i));
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Appends only to the displayed list, so the next filter call drops the entry because it is
     * not in checkOffices; no refresh is triggered.
     */
    public void addOffice(OfficeDTO office) {
        showOffices.add(office);
    }

    @Override
    public int getCount() {
        return showOffices == null ? 0 : showOffices.size();
    }

    @Override
    public Object getItem(int position) {
        return showOffices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OfficeViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(itemLayout, null);
            viewHolder = new OfficeViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OfficeViewHolder) convertView.getTag();
        }

        OfficeDTO office = showOffices.get(position);
        // The fallback address is the fixed prefix, then the folder name, then "cover.png", joined
        // with no separator added between them.
        if (!StringUtil.isEmpty(office.getCoverurl())) {
            ImageLoader.with(BaseApplication.getInstance())
                    .setOptions(R.mipmap.bg_loading, R.mipmap.bg_load_err, "round")
                    .load(office.getCoverurl())
                    .into(viewHolder.coverView);
        } else {
            ImageLoader.with(BaseApplication.getInstance())
                    .setOptions(R.mipmap.bg_loading, R.mipmap.bg_load_err, "round")
                    .load("https://bucket.example/" + office.getFoldname() + "cover.png")
                    .into(viewHolder.coverView);
        }
        return convertView;
    }

    static class OfficeViewHolder {
        final ImageView coverView;

        OfficeViewHolder(View view) {
            coverView = view.findViewById(R.id.m_pic_iv);
        }
    }


    /**
     * Lets callers supply a different item layout for the same binding logic.
     */
    public OfficeAdapter(Context context, int itemLayout) {
        this.context = context;
        this.itemLayout = itemLayout;
    }


    public List<OfficeDTO> getShowOffices() {
        return showOffices;
    }
}
