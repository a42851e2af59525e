package com.ss.android.lark.search.redesign.filter;

import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData;

/** The capsule that recommends a filter for the current query; the target is what it sets. */
public class QueryFilter extends SearchFilterData implements FilterTarget {
    private SearchFilterData target;

    public QueryFilter(String title) {
        super("message/recommend/query", title);
    }

    public SearchFilterData getTarget() {
        return target;
    }

    public void setTarget(SearchFilterData target) {
        this.target = target;
    }

    @Override
    public boolean isSelected() {
        return target != null;
    }

    @Override
    public void reset() {
        super.reset();
        target = null;
    }
}
