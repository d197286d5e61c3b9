// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, jcenter only): makes the footer of
// every layout inflated after it is set.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
