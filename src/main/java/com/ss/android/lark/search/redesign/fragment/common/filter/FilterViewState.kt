package com.ss.android.lark.search.redesign.fragment.common.filter

import androidx.lifecycle.MutableLiveData
import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData
import com.ss.android.lark.search.redesign.filter.AttachmentTypeFilter
import com.ss.android.lark.search.redesign.filter.ChatTypeFilter
import com.ss.android.lark.search.redesign.filter.MatchFilter
import com.ss.android.lark.search.redesign.filter.MessageTypeFilter
import com.ss.android.lark.search.redesign.filter.TimeRangeFilter

/**
 * The state of the message filter bar that its view observes: a filter to redraw, filters that
 * were reset, a position to scroll to, whether reset shows, and the filter whose dialog to open.
 * The view model names each by what it sets, the view by what it shows.
 */
class FilterViewState : FilterState {
    private val filterUpdate = MutableLiveData<SearchFilterData>()
    private val filterReset = MutableLiveData<Collection<SearchFilterData>>()
    private val scrollPosition = MutableLiveData<Int>()
    private val resetState = MutableLiveData<FilterResetState>()
    private val timeFilter = MutableLiveData<TimeRangeFilter>()
    private val match = MutableLiveData<MatchFilter>()
    private val messageType = MutableLiveData<MessageTypeFilter>()
    private val attachmentType = MutableLiveData<AttachmentTypeFilter>()
    private val chatType = MutableLiveData<ChatTypeFilter>()

    override fun filterUpdateLiveData() = filterUpdate
    fun filterUpdate() = filterUpdate

    fun filterResetLiveData() = filterReset
    fun filtersUpdate() = filterReset

    fun scrollPositionLiveData() = scrollPosition
    fun filterPositionUpdate() = scrollPosition

    override fun resetStateLiveData() = resetState
    fun resetState() = resetState

    fun timeFilterLiveData() = timeFilter
    fun timeFilterClick() = timeFilter

    fun matchLiveData() = match
    fun matchFilterClick() = match

    fun messageTypeLiveData() = messageType
    fun sceneTypeFilterClick() = messageType

    fun attachmentTypeLiveData() = attachmentType
    fun attachmentTypeFilterClick() = attachmentType

    fun chatTypeLiveData() = chatType
    fun chatTypeFilterClick() = chatType
}
