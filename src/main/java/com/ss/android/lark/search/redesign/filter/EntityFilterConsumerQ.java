package com.ss.android.lark.search.redesign.filter;

import com.ss.android.lark.pb.usearch.SearchActionFilter;
import com.ss.android.lark.pb.usearch.SearchEntity;

/** A filter that takes server filters with their entities. */
public interface EntityFilterConsumerQ {
    void applyEntityFilter(SearchActionFilter filter, SearchEntity entity);
}
