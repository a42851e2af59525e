package com.ss.android.lark.searchcommon.dto.info;

/** A wiki space found by a search. */
public class SearchWikiSpaceInfo extends SearchBaseInfo {
}
