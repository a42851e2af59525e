package com.ss.android.lark.search.redesign.filter;

/** A group-chat filter of the result order. */
public interface SortRuleFilterData {
    void updateSortType(Integer sortType);
}
