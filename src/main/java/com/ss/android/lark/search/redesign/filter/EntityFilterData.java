package com.ss.android.lark.search.redesign.filter;

import com.ss.android.lark.pb.usearch.SearchActionFilter;
import com.ss.android.lark.pb.usearch.SearchEntity;

/** A filter of an entity that a server filter names. */
public interface EntityFilterData {
    void applyAction(SearchActionFilter filter, SearchEntity entity);
}
