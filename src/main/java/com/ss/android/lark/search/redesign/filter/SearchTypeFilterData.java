package com.ss.android.lark.search.redesign.filter;

/** A group-chat filter of what is searched in the group. */
public interface SearchTypeFilterData {
    void updateSearchType(Integer searchType);
}
