package com.ss.android.lark.search.redesign.filter;

import com.ss.android.lark.pb.usearch.SearchActionFilter;
import com.ss.android.lark.pb.usearch.SearchEntity;
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo;

import java.util.List;

/** A filter of picked places (wiki spaces, folders), each shown with an icon. */
public interface ChatFilterData2 {
    void applyEntityFilter(SearchActionFilter filter, SearchEntity entity);

    void clearPicked();

    List<Integer> pickedIcons();

    List<SearchBaseInfo> pickedInfos();
}
