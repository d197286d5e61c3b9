/*
 * Describes one category entry with its text, a type and optional nested sub-entries in sorts.
 */
package com.welretix.pptczd.network.bean;

import java.util.List;
import java.util.Objects;

public class SortInfo {

    public String title;              //标题
    public String content;            //显示的内容文本
    public String classpath;          //主类名
    public String promptId;
    public String url;
    public int type;                  //类型
    public List<CreaterInfo> creaters;//创建者
    public List<SortInfo> sorts;      //子类集合

    public List<ExampleBean> example;
    /**
     * Equality uses only type, title, content and sorts, recursing through nested entries.
     * classpath, promptId, url, creaters and example are ignored, and hashCode hashes the same
     * four fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SortInfo sortInfo = (SortInfo) o;
        return type == sortInfo.type
                && Objects.equals(sorts, sortInfo.sorts)
                && Objects.equals(title, sortInfo.title)
                && Objects.equals(content, sortInfo.content);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sorts, type, title, content);
    }
}
