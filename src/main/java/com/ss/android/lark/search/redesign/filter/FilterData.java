package com.ss.android.lark.search.redesign.filter;

import android.util.Pair;

import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo;

import java.util.Date;
import java.util.List;

import kotlin.Triple;

/**
 * A filter of an open-search tab: the choices that the app declares (type, id, title), what the
 * user picked, a time range or free contents.
 */
public interface FilterData extends ResultEntityFilterConsumer {
    List<String> contentList();

    default List<String> contents() {
        return contentList();
    }

    List<SearchBaseInfo> pickedViewData();

    void setTimePair(Pair<Date, Date> pair);

    void applyKeyword(String keyword);

    List<SearchBaseInfo> relatedEntities();

    void setFilterValues(List<SearchBaseInfo> values);

    List<Triple<Integer, String, String>> typeTriples();

    List<Triple<Integer, String, String>> selectedTriples();
}
