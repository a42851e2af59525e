package com.ss.android.lark.search.redesign.filter;

import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData;
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A filter of related entities (the groups a result came from). */
public interface RelatedEntityFilterData {
    /** Replaces this filter's update callback with {@code update}. */
    void setUpdateCallback(Function1<? super SearchFilterData, Unit> update);

    List<SearchBaseInfo> relatedEntities();
}
