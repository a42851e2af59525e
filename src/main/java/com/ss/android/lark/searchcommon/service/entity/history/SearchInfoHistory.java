package com.ss.android.lark.searchcommon.service.entity.history;

import com.ss.android.lark.pb.usearch.SearchActionFilter;
import com.ss.android.lark.pb.usearch.SearchEntity;

import java.util.LinkedHashMap;
import java.util.Map;

/** A search that the user made, kept to run again: its query and the filters it had set. */
public class SearchInfoHistory {
    private String query;
    private Map<SearchActionFilter, SearchEntity> filterEntityMap;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    /** The filters, each server filter with the entity it picked; null when none was set. */
    public Map<SearchActionFilter, SearchEntity> getFilterEntityMap() {
        return filterEntityMap;
    }

    public void setFilterEntityMap(Map<SearchActionFilter, SearchEntity> map) {
        filterEntityMap = map == null ? null : new LinkedHashMap<>(map);
    }
}
