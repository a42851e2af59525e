/*
 * Declares the document types a doc-search filter keeps and how a server filter with its entity
 * sets them; getDocTypes only forwards to docTypes.
 */
package com.ss.android.lark.search.redesign.filter;

import com.bytedance.lark.pb.basic.v1.Doc;
import com.ss.android.lark.pb.usearch.SearchActionFilter;
import com.ss.android.lark.pb.usearch.SearchEntity;

import java.util.List;

/** A doc-search filter of document types. */
public interface DocTypeFilterConsumer {
    List<Doc.Type> docTypes();

    default List<Doc.Type> getDocTypes() {
        return docTypes();
    }

    void applyEntityFilter(SearchActionFilter filter, SearchEntity entity);
}
