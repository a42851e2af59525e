package com.ss.android.lark.search.redesign.filter;

import com.ss.android.lark.search.impl.func.pick.viewdata.BasePickViewData;

import java.util.List;

/** A filter of chatters, some of them picked from the search results. */
public interface ResultEntityFilterConsumer {
    void updatePickViewDataList(List<? extends BasePickViewData> list);

    List<String> getChatterIds();

    default List<String> chatterIds() {
        return getChatterIds();
    }
}
