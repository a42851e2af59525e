/*
 * Declares how a doc-search filter takes a new result order and applies a saved search's action
 * filter.
 */
package com.ss.android.lark.search.redesign.filter;

import com.ss.android.lark.pb.usearch.SearchActionFilter;
import com.ss.android.lark.pb.usearch.SearchEntity;
import com.ss.android.lark.searchcommon.service.compatible.SearchContext;

/** A doc-search filter of the result order. */
public interface SortFilterConsumer {
    void updateSortType(SearchContext.DocSearchSortType type);

    /**
     * This only forwards, so updateSortType is the method to implement.
     */
    default void setSortType(SearchContext.DocSearchSortType type) {
        updateSortType(type);
    }

    void applyEntityFilter(SearchActionFilter filter, SearchEntity entity);
}
