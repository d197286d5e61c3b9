/*
 * Shows a tools screen with two three-column grids of tool entries, one for authoring tools and
 * one for format conversions, each filled from an AppConfig list. A tap reads the tapped TextBean
 * back from the matching adapter and routes on its id. Authoring ids either start a dedicated
 * activity or go through openCreater, which turns a prompt id into a SortInfo before launching
 * CreaterActivity. Every conversion item opens FormatConversionActivity with its id as the "key"
 * extra.
 */
package com.welretix.pptczd.aiui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.RxBus;
import com.welretix.pptczd.R;
import com.welretix.pptczd.account.AppConfig;
import com.welretix.pptczd.account.TemplateRepository;
import com.welretix.pptczd.aiui.activity.CreaterActivity;
import com.welretix.pptczd.aiui.activity.YearEndSpecialTopicActivity;
import com.welretix.pptczd.aiui.activity.main.OriginalActivity;
import com.welretix.pptczd.aiui.activity.tools.AiOutlinePPTActivity;
import com.welretix.pptczd.aiui.activity.tools.DocumentSummaryPPTActivity;
import com.welretix.pptczd.aiui.activity.tools.FormatConversionActivity;
import com.welretix.pptczd.aiui.adapter.recyclerview.ToolsAdapter;
import com.welretix.pptczd.network.bean.ExampleBean;
import com.welretix.pptczd.network.bean.SortInfo;
import com.welretix.pptczd.network.bean.TextBean;
import com.welretix.pptczd.utils.UmengUtil;

import java.io.Serializable;
import java.util.List;

public class ToolsFragment extends BaseFragment2 {
    @BindView(R.id.authoring_tool_rv)
    RecyclerView mAuthoringToolRv;
    @BindView(R.id.format_conversion_rv)
    RecyclerView mFormatConversionRv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;

    /**
     * These are kept as fields because the click handlers read items back from the same adapter
     * that displays them, so a clicked position maps into the list given to setData.
     */
    private ToolsAdapter authoringToolAdapter;
    private ToolsAdapter formatConversionAdapter;

    private void setupViews() {
        initTitleBar(mTitleTv, true, false);
        authoringToolAdapter = new ToolsAdapter(requireContext());
        authoringToolAdapter.setData(AppConfig.getInstance().getAuthoringTools());
        authoringToolAdapter.setOnItemClickListener(this::onAuthoringToolClick);
        mAuthoringToolRv.setAdapter(authoringToolAdapter);
        // The grid has three columns, so, for example, seven tools fill rows of 3, 3 and 1.
        mAuthoringToolRv.setLayoutManager(new GridLayoutManager(requireContext(), 3));

        formatConversionAdapter = new ToolsAdapter(requireContext());
        formatConversionAdapter.setData(AppConfig.getInstance().getFormatTools());
        formatConversionAdapter.setOnItemClickListener(this::onFormatConversionClick);
        mFormatConversionRv.setAdapter(formatConversionAdapter);
        mFormatConversionRv.setLayoutManager(new GridLayoutManager(requireContext(), 3));
    }

    /**
     * Routing goes by the bean's id, not its position, so reordering the configured list does not
     * change which screen a tool opens. An id outside 0 to 7 matches no case and the tap does
     * nothing. Each branch records an analytics event before starting its screen.
     */
    private void onAuthoringToolClick(RecyclerView parent, View view, int position) {
        TextBean bean = authoringToolAdapter.getItem(position);
        switch (bean.id) {
            case 0:
                UmengUtil.useEvent("", "进入AI大纲");
                startActivity(new Intent(requireContext(), AiOutlinePPTActivity.class));
                break;
            case 1:
                UmengUtil.useEvent("", "进入AI写作");
                // Ids 1, 2, 4 and 6 all lead to CreaterActivity and differ only in the prompt id
                // passed to openCreater.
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
     * No id is checked here: every conversion item opens the same activity, passing the bean's id
     * under the "key" extra.
     */
    private void onFormatConversionClick(RecyclerView parent, View view, int position) {
        TextBean bean = formatConversionAdapter.getItem(position);
        Intent intent = new Intent();
        intent.setClass(getActivity(), FormatConversionActivity.class);
        intent.putExtra("key", bean.id);
        startActivity(intent);
    }

    /**
     * Looks the prompt id up in TemplateRepository. If no SortInfo is found, a toast ending in
     * that id is shown and nothing is launched; for example, openCreater("208") with no matching
     * entry shows the message ending in 208.
     */
    private void openCreater(String promptId) {
        SortInfo sortInfo = TemplateRepository.getInstance().findSortInfo(promptId);
        if (sortInfo == null) {
            showToast("该功能暂未开放: " + promptId);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), CreaterActivity.class);
        intent.putExtra("title", sortInfo.title);
        intent.putExtra("promptId", sortInfo.promptId);
        // The cast needs sortInfo.creaters to be Serializable at run time, otherwise a
        // ClassCastException is thrown before the activity starts.
        intent.putExtra("creaters", (Serializable) sortInfo.creaters);
        List<ExampleBean> exampleBeans = sortInfo.example;
        // The examples extra is added only when the list is non-null, so the receiving screen may
        // find it absent.
        if (exampleBeans != null) {
            intent.putExtra("examples", (Serializable) exampleBeans);
        }
        startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tools, null);
        // Binding must happen before setupViews, which uses the bound RecyclerViews and title
        // view.
        ButterKnife.bind(this, view);
        RxBus.get().register(this);
        setupViews();
        return view;
    }
}
