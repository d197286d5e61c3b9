/*
 * Builds the creation screen from two three-column grids, one of AI writing tools and one of
 * format conversions, both backed by ToolsSortAdapter with items from DataManager. A tap on a
 * writing tool is mapped by item id either directly to an activity or, for prompt-based tools,
 * through openCreater, which checks SortCache before launching CreaterActivity. A tap on a
 * conversion item opens FormatConversionActivity with the item's id as the key.
 */
package com.welretix.ppt.aiui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welretix.pptczd.aiui.activity.CreaterActivity;
import com.welretix.pptczd.aiui.activity.YearEndSpecialTopicActivity;
import com.welretix.pptczd.aiui.activity.main.OriginalActivity;
import com.welretix.pptczd.aiui.activity.tools.AiOutlinePPTActivity;
import com.welretix.pptczd.aiui.activity.tools.DocumentSummaryPPTActivity;
import com.welretix.pptczd.aiui.activity.tools.FormatConversionActivity;
import com.welretix.pptczd.aiui.adapter.recyclerview.ToolsSortAdapter;
import com.welretix.pptczd.binding.ToolsFragmentBinding;
import com.welretix.pptczd.chargecache.DataManager;
import com.welretix.pptczd.chargecache.SortCache;
import com.welretix.pptczd.network.bean.SortInfo;
import com.welretix.pptczd.network.bean.TextBean;
import com.welretix.pptczd.utils.UmengUtil;

import java.io.Serializable;

/**
 * 创作
 */
public class ToolsFragment extends BaseVBFragment<ToolsFragmentBinding> {


    /**
     * Both adapters are created in initView, and the click handlers read items from them by
     * position.
     */
    private ToolsSortAdapter toolAdapter;
    private ToolsSortAdapter formatAdapter;

    /**
     * A prompt id missing from SortCache gives a long toast naming the id instead of opening
     * CreaterActivity. examples is only sent when the sort has one.
     */
    private void openCreater(String promptId) {
        SortInfo sort = SortCache.getInstance().findSortByPromptId(promptId);
        if (sort == null) {
            showLongToast("该功能暂未开放: " + promptId);
            return;
        }

        Intent intent = new Intent();
        intent.setClass(getActivity(), CreaterActivity.class);
        intent.putExtra("title", sort.title);
        intent.putExtra("promptId", sort.promptId);
        intent.putExtra("creaters", (Serializable) sort.creaters);
        if (sort.example != null) {
            intent.putExtra("examples", (Serializable) sort.example);
        }
        startActivity(intent);
    }

    /**
     * Ids 1, 2, 4 and 6 go through openCreater with prompt ids 11001, 11062, 11032 and 208, and
     * the rest open their activities directly. Each case logs a Umeng event first. An id outside 0
     * to 7 matches no case, so the tap does nothing.
     */
    private void onToolItemClick(RecyclerView adapter, View view, int position) {
        TextBean item = toolAdapter.getItem(position);
        switch (item.id) {
            case 0:
                UmengUtil.useEvent("", "进入AI大纲");
                startActivity(new Intent(requireContext(), AiOutlinePPTActivity.class));
                break;
            case 1:
                UmengUtil.useEvent("", "进入AI写作");
                openCreater("11001");
                break;
            case 2:
                UmengUtil.useEvent("", "进入AI润色");
                openCreater("11062");
                break;
            case 3:
                UmengUtil.useEvent("", "进入AI改写");
                startActivity(new Intent(requireContext(), OriginalActivity.class));
                break;
            case 4:
                UmengUtil.useEvent("", "进入文章续写");
                openCreater("11032");
                break;
            case 5:
                UmengUtil.useEvent("", "进入文档总结");
                startActivity(new Intent(requireContext(), DocumentSummaryPPTActivity.class));
                break;
            case 6:
                UmengUtil.useEvent("", "进入文章总结");
                openCreater("208");
                break;
            case 7:
                UmengUtil.useEvent("", "进入年终总结");
                startActivity(new Intent(getActivity(), YearEndSpecialTopicActivity.class));
                break;

        }
    }

    /**
     * Unlike the home grid, which maps ids to keys, the item id is passed unchanged as the key
     * extra.
     */
    private void onFormatItemClick(RecyclerView adapter, View view, int position) {
        TextBean item = formatAdapter.getItem(position);
        Intent intent = new Intent();
        intent.setClass(getActivity(), FormatConversionActivity.class);
        intent.putExtra("key", item.id);
        startActivity(intent);
    }


    @Override
    public void initView() {
        // The title view is handed to the immersive bar setup, where the home screen passes null.
        setupImmersiveBarWithTitle(getBinding().title, true, false);


        // Each adapter gets its data and click listener before it is attached to its list.
        toolAdapter = new ToolsSortAdapter(requireContext());
        toolAdapter.setData(DataManager.getInstance().getAiFeatures());
        toolAdapter.setOnItemClickListener((adapter, view, position) -> onToolItemClick(adapter, view, position));
        getBinding().authoringToolList.setAdapter(toolAdapter);
        getBinding().authoringToolList.setLayoutManager(new GridLayoutManager(requireContext(), 3));

        formatAdapter = new ToolsSortAdapter(requireContext());
        formatAdapter.setData(DataManager.getInstance().getConvertItems());
        formatAdapter.setOnItemClickListener((adapter, view, position) -> onFormatItemClick(adapter, view, position));
        getBinding().formatConversionList.setAdapter(formatAdapter);
        getBinding().formatConversionList.setLayoutManager(new GridLayoutManager(requireContext(), 3));
    }
}
