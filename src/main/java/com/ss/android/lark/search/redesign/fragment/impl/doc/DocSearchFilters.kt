/*
 * Holds what the user picked in the doc search filters and in an open search filter, and copies it
 * into a SearchContext when a search is built. The filter widgets reach each holder through the
 * consumer interfaces it implements. Setters store single values, and list accessors hand out the
 * holders' own lists, which callers fill in place. applyTo is the only step that moves the picks
 * into a context, so a pick made after it reaches no context until applyTo runs again.
 */
package com.ss.android.lark.search.redesign.fragment.impl.doc

import android.util.Pair
import com.bytedance.lark.pb.basic.v1.Doc
import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData
import com.ss.android.lark.pb.usearch.SearchActionFilter
import com.ss.android.lark.pb.usearch.SearchEntity
import com.ss.android.lark.search.impl.func.pick.viewdata.BasePickViewData
import com.ss.android.lark.search.redesign.filter.ActionFilterConsumer
import com.ss.android.lark.search.redesign.filter.ContentTypeFilterConsumer
import com.ss.android.lark.search.redesign.filter.DocTypeFilterConsumer
import com.ss.android.lark.search.redesign.filter.FilterData
import com.ss.android.lark.search.redesign.filter.SearchEntityFilterView
import com.ss.android.lark.search.redesign.filter.SortFilterConsumer
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo
import com.ss.android.lark.searchcommon.service.compatible.SearchContext
import java.util.Date

/**
 * The filters of doc search: the kinds of document, the order, where the query must appear, the
 * time range and the category. A filter that the server recommends picks the entity it names.
 */
class DocSearchFilter : SearchFilterData("doc/filter", "Docs"), DocTypeFilterConsumer, SortFilterConsumer,
    ContentTypeFilterConsumer, SearchEntityFilterView, ActionFilterConsumer {
    /**
     * Returned as is by docTypes, so the type filter edits this list directly; applyTo copies it
     * into the context.
     */
    private val types = ArrayList<Doc.Type>()
    /**
     * The setters are private, so each of these values changes only through its update or apply
     * method below.
     */
    var sortType = SearchContext.DocSearchSortType.DEFAULT
        private set
    var contentType = SearchContext.DocSearchContentType.ALL
        private set
    var timeRange: Pair<Date, Date>? = null
        private set
    var keyword: String? = null
        private set
    var category = SearchContext.DocCategory.ALL
        private set
    /** The entities that the server's recommended filters picked, by filter. */
    val entities = LinkedHashMap<SearchActionFilter, SearchEntity>()

    override fun docTypes(): MutableList<Doc.Type> = types

    override fun applyEntityFilter(filter: SearchActionFilter, entity: SearchEntity) {
        // A second entity for the same filter replaces the first and keeps the filter's place in
        // the insertion order, which is the order applyTo adds ids in.
        entities[filter] = entity
    }

    override fun updateSortType(type: SearchContext.DocSearchSortType) {
        sortType = type
    }

    override fun updateContentType(type: SearchContext.DocSearchContentType) {
        contentType = type
    }

    override fun updateTimeRange(range: Pair<Date, Date>?) {
        timeRange = range
    }

    override fun applyKeyword(keyword: String?) {
        this.keyword = keyword
    }

    override fun updateDocCategory(category: SearchContext.DocCategory) {
        this.category = category
    }

    /** Writes the filters into [context]. */
    fun applyTo(context: SearchContext) {
        // Clearing first makes the context hold exactly these types; without it, types already in
        // the context would stay next to them.
        context.docTypes().clear()
        context.docTypes().addAll(types)
        context.setDocSortType(sortType)
        context.setDocContentType(contentType)
        // A null range is passed on too, unlike OpenSearchFilter.applyTo, which skips a null one.
        context.updateTimeRange(timeRange)
        // Only each entity's mid is used, in insertion order; an entity whose mid is null adds
        // nothing.
        entities.values.forEach { entity -> entity.mid?.let { context.fromUserIds().add(it) } }
    }
}

/**
 * A filter of open search: options (type id, value, title) of which the user picks some, picked
 * entities, and a time range. The picked options' values go to the search as its contents.
 */
class OpenSearchFilter(
    filterId: String,
    title: String,
    private val options: List<Triple<Int, String, String>>
) : SearchFilterData(filterId, title), FilterData {
    /**
     * Filled by callers through contentList; applyTo adds these after the picked options' values.
     */
    private val contentValues = ArrayList<String>()
    private val picked = ArrayList<SearchBaseInfo>()
    private val related = ArrayList<SearchBaseInfo>()
    /**
     * The picked options; only each one's middle element, the value, reaches the search.
     */
    private val selected = ArrayList<Triple<Int, String, String>>()
    private val chatterIds = ArrayList<String>()
    var timePair: Pair<Date, Date>? = null
        private set
    var keyword: String? = null
        private set

    override fun contentList(): MutableList<String> = contentValues

    override fun pickedViewData(): MutableList<SearchBaseInfo> = picked

    override fun setTimePair(pair: Pair<Date, Date>?) {
        timePair = pair
    }

    override fun applyKeyword(keyword: String?) {
        this.keyword = keyword
    }

    override fun relatedEntities(): MutableList<SearchBaseInfo> = related

    override fun setFilterValues(values: List<SearchBaseInfo>) {
        // Replaces rather than appends, so the list holds only the latest picks.
        picked.clear()
        picked.addAll(values)
    }

    override fun typeTriples(): List<Triple<Int, String, String>> = options

    override fun selectedTriples(): MutableList<Triple<Int, String, String>> = selected

    override fun updatePickViewDataList(list: List<BasePickViewData>) {
        // Replaced on each call; only each item's id is kept, in list order.
        chatterIds.clear()
        list.forEach { chatterIds.add(it.id) }
    }

    override fun getChatterIds(): List<String> = chatterIds

    /**
     * Clears the picked options, contents, picked entities and time range; related, chatterIds and
     * keyword keep their values.
     */
    override fun reset() {
        super.reset()
        selected.clear()
        contentValues.clear()
        picked.clear()
        timePair = null
    }

    /** Writes the picked options' values and the contents into [context]. */
    fun applyTo(context: SearchContext) {
        // Example: selected holds (1, "pdf", "PDF") and contentValues holds "report"; contents
        // gains "pdf", then "report".
        context.contents().addAll(selected.map { it.second })
        context.contents().addAll(contentValues)
        // A null time pair leaves the context's time range as it was.
        timePair?.let { context.updateTimeRange(it) }
    }
}
