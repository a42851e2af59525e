package com.ss.android.lark.search.redesign.filter;

import com.ss.android.lark.pb.usearch.SearchActionFilter;
import com.ss.android.lark.pb.usearch.SearchEntity;
import com.ss.android.lark.pb.usearch.SearchResult;

import java.util.LinkedList;

/** A filter that the server declares: its action filter, with what the user picked in it. */
public interface SearchEntityFilter {
    /** The server filter with the picked values, as a search sends it. */
    com.bytedance.lark.pb.search.v2.SearchActionFilter actionFilter();

    void applyAction(SearchActionFilter filter, SearchEntity entity);

    void applyAction(SearchActionFilter filter, LinkedList<SearchResult> results, boolean selected);
}
