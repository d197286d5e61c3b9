/*
 * Lazily loads and caches two lists from bundled JSON: sort categories from "sort.data" and tools
 * from "sort_assistant.data". Tools are marked selected when their id appears in an id list saved
 * in preferences under "sort_assistant_collect". Each list is loaded only while it is empty, so
 * later preference changes are not reflected in tools already loaded.
 */
package com.welretix.pptczd.chargecache;

import android.text.TextUtils;

import com.welretix.app.BaseApplication;
import com.welretix.pptczd.network.bean.SortInfo;
import com.welretix.pptczd.network.bean.ToolsBean;
import com.welretix.pptczd.utils.FileUtil;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class SortCache {

    private static volatile SortCache instance;

    /**
     * Filled on the first getSorts call and held for the lifetime of the singleton.
     */
    List<SortInfo> sorts = new ArrayList<>();

    List<ToolsBean> tools = new ArrayList<>();

    public static SortCache getInstance() {
        if (instance == null) {
            synchronized (SortCache.class) {
                if (instance == null) {
                    instance = new SortCache();
                }
            }
        }
        return instance;
    }

    public List<SortInfo> getSorts() {
        if (sorts.isEmpty()) {
            String sortJson = FileUtil.readJson(BaseApplication.getInstance(), "sort.data");
            SortInfo sortInfo = GsonUtils.jsonToBean(sortJson, SortInfo.class);
            // "sort.data" parses into a wrapper SortInfo, and its sorts field supplies the list.
            sorts.addAll(sortInfo.sorts);
        }
        return sorts;
    }

    public List<ToolsBean> getTools() {

        if (tools.isEmpty()) {
            String json = (String) SPUtils.get("sort_assistant_collect", "");
            List<Integer> idList = null;
            // With no saved ids, each tool keeps the selected value it was parsed with.
            if (!TextUtils.isEmpty(json)) {
                idList = GsonUtils.jsonToList(json, Integer.class);
            }

            String jsonString = FileUtil.readJson(BaseApplication.getInstance(), "sort_assistant.data");
            List<ToolsBean> sortsToos = GsonUtils.jsonToList(jsonString, ToolsBean.class);

            for (ToolsBean tool : sortsToos) {
                if (idList != null) {
                    // Example: saved ids [2,5] mark the tools with ids 2 and 5 as selected and
                    // every other tool as unselected.
                    tool.selected = idList.contains(tool.id);
                }
                tools.add(tool);
            }
        }

        return tools;
    }

    /**
     * A linear search that returns the first match or null. promptId must be non-null because
     * equals is called on it.
     */
    public SortInfo findSortByPromptId(String promptId) {
        List<SortInfo> sorts = getSorts();
        for (SortInfo s : sorts) {
            if (promptId.equals(s.promptId)) {
                return s;
            }
        }
        return null;
    }
}
