package com.ss.android.lark.search.redesign.filter;

import com.ss.android.lark.pb.usearch.SearchActionFilter;

/** A filter that a server filter picks or unpicks. */
public interface ActionPairFilter {
    void applyActionFilter(SearchActionFilter filter, FilterSelection selection);
}
