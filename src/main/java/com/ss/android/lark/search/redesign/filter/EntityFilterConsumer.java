/*
 * Declares how a filter takes the chatters picked in a picker and reports their ids.
 */
package com.ss.android.lark.search.redesign.filter;

import com.ss.android.lark.search.impl.func.pick.viewdata.BasePickViewData;

import java.util.List;

/** A filter of picked chatters. */
public interface EntityFilterConsumer {
    void updatePickViewDataList(List<? extends BasePickViewData> list);

    List<String> selectedChatterIds();
}
