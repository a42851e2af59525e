/*
 * Lets a server filter set a filter's state; the one-argument form passes no entity, so the entity
 * reaches implementations as null.
 */
package com.ss.android.lark.search.redesign.filter;

import com.ss.android.lark.pb.usearch.SearchActionFilter;
import com.ss.android.lark.pb.usearch.SearchEntity;

/** A filter that a server filter sets. */
public interface ActionFilterData {
    void applyAction(SearchActionFilter filter, SearchEntity entity);

    default void applyAction(SearchActionFilter filter) {
        applyAction(filter, null);
    }
}
