package com.ss.android.lark.search.redesign.filter;

import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData;

/** A capsule of the filter bar that is not a filter of its own (a recommendation). */
public abstract class FilterItemBase extends SearchFilterData {
    protected FilterItemBase(String filterId, String title) {
        super(filterId, title);
    }
}
