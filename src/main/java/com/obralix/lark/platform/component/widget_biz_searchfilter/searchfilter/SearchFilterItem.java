package com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter;

/** A filter that loads its choices itself, and loads them again on reload. */
public interface SearchFilterItem {
    void reload();
}
