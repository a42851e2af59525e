package com.ss.android.lark.search.redesign.filter;

/** A filter that a recommendation points the user at. */
public interface FilterTarget {
    String getFilterId();
}
