// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, jcenter only): the view shown below
// the content while it is pulled up.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();
}
