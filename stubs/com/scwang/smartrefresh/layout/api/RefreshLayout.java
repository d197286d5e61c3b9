// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, jcenter only): the calls a
// pull-to-refresh layout takes from its listeners and its screen.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Starts a refresh as if pulled down; false while a refresh or load-more runs. */
    boolean autoRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore(boolean success);

    /** Ends the load-more and stops further ones until the next refresh. */
    RefreshLayout finishLoadMoreWithNoMoreData();
}
