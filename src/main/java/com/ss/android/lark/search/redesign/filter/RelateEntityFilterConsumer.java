package com.ss.android.lark.search.redesign.filter;

import java.util.List;

/** A filter of picked chats, shown by their related entities. */
public interface RelateEntityFilterConsumer {
    void clearSelection();

    List<SearchFilfterRelateEntity> getRelateEntities();

    List<String> getChatIds();
}
