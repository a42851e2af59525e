package com.ss.android.lark.search.redesign.filter;

import com.ss.android.lark.search.impl.func.pick.viewdata.BasePickViewData;

import java.util.List;

/** A filter of items picked in a picker. */
public interface PickViewDataFilter {
    void updatePickViewDataList(List<? extends BasePickViewData> list);

    List<String> pickedChatterIds();
}
