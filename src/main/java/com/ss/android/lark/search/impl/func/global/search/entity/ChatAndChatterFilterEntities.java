package com.ss.android.lark.search.impl.func.global.search.entity;

import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo;

import java.util.ArrayList;
import java.util.List;

/** The chats (and one-to-one chatters) that a result hands to a chat filter. */
public class ChatAndChatterFilterEntities extends SearchContentInfo {
    private final List<String> chatIds = new ArrayList<>();
    private final List<SearchBaseInfo> extraEntities = new ArrayList<>();

    public List<String> getChatIds() {
        return chatIds;
    }

    public List<SearchBaseInfo> extraEntities() {
        return extraEntities;
    }
}
