/*
 * Shows a tools hub with three 4-column grids: conversion items, PPT features and text-extraction
 * items. Each grid has its own ToolsSortAdapter, filled from a DataManager list. A tap looks up
 * the TextBean in the adapter behind that grid and routes on its id. Most PPT features go through
 * openCreater, which looks up a SortInfo in SortCache by prompt id and forwards it to
 * CreaterActivity. A VIP banner is shown unless the user is both logged in and a VIP.
 */
package com.welretix.pptczd.aiui.activity.tools;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welretix.app.R;
import com.welretix.pptczd.aiui.activity.BaseVBActivity;
import com.welretix.pptczd.aiui.activity.CreaterActivity;
import com.welretix.pptczd.aiui.activity.main.OriginalActivity;
import com.welretix.pptczd.aiui.activity.mine.VipCenterActivity;
import com.welretix.pptczd.aiui.adapter.recyclerview.ToolsSortAdapter;
import com.welretix.pptczd.aiui.extract.ArticleExtractionActivity;
import com.welretix.pptczd.aiui.extract.ExtractCopyActivity;
import com.welretix.pptczd.binding.AllToolsBinding;
import com.welretix.pptczd.chargecache.ChargeCache;
import com.welretix.pptczd.chargecache.DataManager;
import com.welretix.pptczd.chargecache.SortCache;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.network.bean.ExampleBean;
import com.welretix.pptczd.network.bean.SortInfo;
import com.welretix.pptczd.network.bean.TextBean;
import com.welretix.pptczd.utils.UmengUtil;
import com.welretix.pptczd.utils.Utils;

import java.io.Serializable;
import java.util.List;

public class AllToolsActivity extends BaseVBActivity<AllToolsBinding> {

    /**
     * Each grid has its own adapter, kept as a field, so each click handler reads the position
     * from the adapter that shows it; a position from one grid means nothing in another.
     */
    private ToolsSortAdapter toolAdapter, mainAdapter, extractAdapter;

    @Override
    protected void initView() {
        applyStatusBarImmersion(getBinding().toolbar.titleLayout);
        setTitleText("工具箱");

        // The banner is hidden only when both conditions hold, and this is checked once in
        // initView.
        if (UserManager.getInstance().isLogin() && ChargeCache.getInstance().isVipStatusOn()) {
            getBinding().vipBanner.setVisibility(View.GONE);
        } else {
            getBinding().vipBanner.setVisibility(View.VISIBLE);
        }
        toolAdapter = new ToolsSortAdapter(this);
        toolAdapter.setData(DataManager.getInstance().getPdfConvertItems());
        toolAdapter.setOnItemClickListener((recyclerView, itemView, position) -> onToolItemClick(recyclerView, itemView, position));
        getBinding().toolRecycler.setAdapter(toolAdapter);
        getBinding().toolRecycler.setLayoutManager(new GridLayoutManager(this, 4));

        mainAdapter = new ToolsSortAdapter(this);
        mainAdapter.setData(DataManager.getInstance().getPptFeatures());
        mainAdapter.setOnItemClickListener((recyclerView, itemView, position) -> onMainItemClick(recyclerView, itemView, position));
        getBinding().mainRecycler.setAdapter(mainAdapter);
        getBinding().mainRecycler.setLayoutManager(new GridLayoutManager(this, 4));

        extractAdapter = new ToolsSortAdapter(this);
        extractAdapter.setData(DataManager.getInstance().getTextExtractItems());
        extractAdapter.setOnItemClickListener((recyclerView, itemView, position) -> onExtractItemClick(recyclerView, itemView, position));
        getBinding().extractRecycler.setAdapter(extractAdapter);
        getBinding().extractRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        getBinding().goTv.setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UmengUtil.useEvent("", "离开工具箱");
    }

    private void onMainItemClick(RecyclerView recyclerView, View itemView, int position) {

        TextBean textBean = mainAdapter.getItem(position);
        // Routing depends on the item id, not its position, so reordering the DataManager list
        // does not change where a tile leads. Ids outside 0–6 reach default and do nothing;
        // putting default first does not change how the switch behaves.
        switch (textBean.id) {
            default:
                break;
            case 0:
                UmengUtil.useEvent("", "进入AI大纲");
                startActivity(new Intent(this, AiOutlinePPTActivity.class));
                break;
            case 1:
                UmengUtil.useEvent("", "进入AI写作");
                // The string is a prompt id looked up in SortCache; if no entry exists,
                // openCreater shows a toast and the user stays on this screen.
                openCreater("11001");//11001
                break;
            case 2:
                UmengUtil.useEvent("", "进入AI润色");
                openCreater("11062");//11062
                break;
            case 3:
                UmengUtil.useEvent("", "进入AI改写");
                startActivity(new Intent(this, OriginalActivity.class));
                break;
            case 4:
                UmengUtil.useEvent("", "进入文章续写");
                openCreater("11032");//11032
                break;
            case 5:
                UmengUtil.useEvent("", "进入文章总结");
                openCreater("208");//208
                break;
            case 6:
                //跳转到 文档总结
                UmengUtil.useEvent("", "进入文档总结");
                startActivity(new Intent(this, DocumentSummaryPPTActivity.class));
                break;
        }
    }

    private void onToolItemClick(RecyclerView recyclerView, View itemView, int position) {

        // Every conversion tile opens the same FormatConversionActivity and passes the item's int
        // id as "key"; the screen that opens decides what the id means.
        TextBean textBean = toolAdapter.getItem(position);
        Intent intent = new Intent();
        intent.setClass(this, FormatConversionActivity.class);
        intent.putExtra("key", textBean.id);
        startActivity(intent);
    }

    private void onExtractItemClick(RecyclerView recyclerView, View itemView, int position) {

        TextBean textBean = extractAdapter.getItem(position);
        switch (textBean.id) {
            default:
                break;
            case 0:
                // Ids 0 and 1 only log an event and open nothing.
                UmengUtil.useEvent("", "图片压缩");
                break;
            case 1:
                UmengUtil.useEvent("", "图片格式转换");
                break;
            case 2:
                //跳转到 文案提取
                UmengUtil.useEvent("", "文案提取");
                startActivity(new Intent(this, ExtractCopyActivity.class));
                break;
            case 3:
                //跳转到 文章提取
                UmengUtil.useEvent("", "文章提取");
                startActivity(new Intent(this, ArticleExtractionActivity.class));
                break;
        }
    }

    /**
     * Returns early with a toast that shows the prompt id when SortCache has no matching entry.
     * Otherwise it copies the title, prompt id and creaters into the intent. The creaters cast
     * succeeds only if the runtime list object is Serializable, or it throws ClassCastException.
     */
    private void openCreater(String promptId) {

        SortInfo sortInfo = SortCache.getInstance().findSortByPromptId(promptId);
        if (sortInfo == null) {
            showToast("该功能暂未开放: " + promptId);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, CreaterActivity.class);
        intent.putExtra("title", sortInfo.title);
        intent.putExtra("promptId", sortInfo.promptId);
        intent.putExtra("creaters", (Serializable) sortInfo.creaters);
        List<ExampleBean> _examples = sortInfo.example;
        // Examples are added only when present, so CreaterActivity must cope with a missing
        // "examples" extra.
        if (_examples != null) {
            intent.putExtra("examples", (Serializable) _examples);
        }
        startActivity(intent);
    }

    public void onViewClicked(View view) {
        int vId = view.getId();
        // A logged-out user is sent to login first; only after logging in does the button open the
        // VIP center.
        if (vId == R.id.tv_go) {
            if (!UserManager.getInstance().isLogin()) {
                Utils.goLogin(this);
                return;
            }
            startActivity(new Intent(this, VipCenterActivity.class));
            //开会员
        }
    }

}
