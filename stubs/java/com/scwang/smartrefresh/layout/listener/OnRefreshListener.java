package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout 1.x's OnRefreshListener (com.scwang.smartrefresh.layout.listener,
 * not served): told when the user pulls the layout down to refresh.
 */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
