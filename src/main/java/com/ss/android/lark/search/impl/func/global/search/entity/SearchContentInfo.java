package com.ss.android.lark.search.impl.func.global.search.entity;

import com.ss.android.lark.search.redesign.filter.SearchFilfterRelateEntity;
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * What a search result hands to the filters of the tab that it opens: the entities it names, as
 * capsules show them and as search infos.
 */
public class SearchContentInfo {
    private final List<SearchFilfterRelateEntity> relateEntities = new ArrayList<>();
    private final List<SearchBaseInfo> entities = new ArrayList<>();

    public List<SearchFilfterRelateEntity> getRelateEntities() {
        return relateEntities;
    }

    public List<SearchBaseInfo> entities() {
        return entities;
    }
}
