package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.h;

/**
 * Stand-in for the SmartRefreshLayout library's refresh listener: called when a pull passes the
 * header's height.
 */
public interface c_2 {
    void onRefresh(h refreshLayout);
}
