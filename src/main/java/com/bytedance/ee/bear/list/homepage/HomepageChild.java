package com.bytedance.ee.bear.list.homepage;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** A list page inside the space home: the home's pull-to-refresh layout is handed to it. */
public interface HomepageChild {
    void bindRefreshLayout(SmartRefreshLayout smartRefreshLayout);
}
