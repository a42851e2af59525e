package com.ss.android.lark.search.redesign.filter;

import com.ss.android.lark.pb.usearch.SearchActionFilter;
import com.ss.android.lark.pb.usearch.SearchEntity;
import com.ss.android.lark.searchcommon.service.compatible.SearchContext;

/** A doc-search filter that takes a document category and server filters. */
public interface ActionFilterConsumer {
    void updateDocCategory(SearchContext.DocCategory category);

    void applyEntityFilter(SearchActionFilter filter, SearchEntity entity);
}
