package com.ss.android.lark.searchcommon.dto;

import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo;

import java.util.ArrayList;
import java.util.List;

/** The answer to one search: the request it answers, its query, the results, how many there are in all, and whether more follow. */
public class SearchResponse {
    private final String requestId;
    private final String query;
    private final List<SearchBaseInfo> infoList = new ArrayList<>();
    private final boolean hasMore;
    private final int total;

    public SearchResponse(String requestId, String query, List<? extends SearchBaseInfo> infoList, boolean hasMore, int total) {
        this.requestId = requestId;
        this.query = query;
        this.infoList.addAll(infoList);
        this.hasMore = hasMore;
        this.total = total;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getQuery() {
        return query;
    }

    public List<SearchBaseInfo> getInfoList() {
        return infoList;
    }

    /** How many results the query has in all. */
    public int getTotal() {
        return total;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
