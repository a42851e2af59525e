package com.ss.android.lark.search.redesign.filter;

import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo;

import java.util.List;

/** A filter of picked chats. */
public interface ChatSearchFilterData {
    List<SearchBaseInfo> getSelectedItems();
}
