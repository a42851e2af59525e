package com.ss.android.lark.search.redesign.filter;

import com.ss.android.lark.searchcommon.service.compatible.SearchContext;

/** A doc-search filter of the content searched in (titles, bodies...). */
public interface ContentTypeFilterConsumer {
    void updateContentType(SearchContext.DocSearchContentType type);

    default void setContentType(SearchContext.DocSearchContentType type) {
        updateContentType(type);
    }
}
