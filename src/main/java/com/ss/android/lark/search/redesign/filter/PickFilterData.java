package com.ss.android.lark.search.redesign.filter;

import com.ss.android.lark.pb.usearch.SearchActionFilter;
import com.ss.android.lark.pb.usearch.SearchEntity;
import com.ss.android.lark.search.impl.func.pick.viewdata.BasePickViewData;

import java.util.List;

/** A filter of items picked in a picker, which a saved search can also set. */
public interface PickFilterData {
    void setPickViewDataList(List<? extends BasePickViewData> list);

    void applyAction(SearchActionFilter filter, SearchEntity entity);
}
