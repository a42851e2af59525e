package com.ss.android.lark.search.redesign.filter;

import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo;

import java.util.List;

/** A filter of picked folders, each shown with an icon. */
public interface SearchFilterData {
    void clearSelected();

    List<Integer> selectedIcons();

    List<SearchBaseInfo> selectedInfos();

    List<SearchBaseInfo> getSelectedItems();
}
