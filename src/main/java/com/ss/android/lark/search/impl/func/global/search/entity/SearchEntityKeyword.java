package com.ss.android.lark.search.impl.func.global.search.entity;

/** A keyword that a result hands to a filter. */
public class SearchEntityKeyword extends SearchContentInfo {
    private final String keyword;

    public SearchEntityKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String keyword() {
        return keyword;
    }
}
