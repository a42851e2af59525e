package com.ss.android.lark.search.redesign.filter;

import com.ss.android.lark.pb.usearch.SearchActionFilter;
import com.ss.android.lark.pb.usearch.SearchEntity;
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo;

import java.util.List;

/** A filter of picked entities, with the extra entities that came along with them. */
public interface SelectedEntityFilterConsumer {
    void applyEntityFilter(SearchActionFilter filter, SearchEntity entity);

    List<SearchBaseInfo> selectedEntities();

    List<SearchBaseInfo> selectedExtraEntities();
}
