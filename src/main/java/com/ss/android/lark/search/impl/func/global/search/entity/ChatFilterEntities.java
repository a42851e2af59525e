package com.ss.android.lark.search.impl.func.global.search.entity;

import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo;

import java.util.List;

/** The chatters that a result hands to a chatter filter. */
public class ChatFilterEntities extends SearchContentInfo {
    public List<SearchBaseInfo> a() {
        return entities();
    }
}
