/*
 * Holds the message-search filters, turns chip clicks into view events or picker launches, and
 * applies picker results, history and incoming filter info before starting a search. One
 * FilterHolder is shared by QueryRecFilter, FiltersReporter and CommonRecFilter, so all of them
 * read the same selections. Changes go through a CommonFilterConsumer: appliers are added, commit
 * applies them, and the callback usually scrolls to the changed chip and calls trySearchByFilter.
 * The *FilterUpdate methods rebuild chip titles and push them to the view. setFilterParams and
 * appendHistoryFilter copy the current selection out into a SearchContext or a history record.
 */
package com.ss.android.lark.search.redesign.fragment.impl.message.filter

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.bytedance.lark.pb.basic.v1.Message
import com.bytedance.lark.pb.search.v2.SearchActionFilter
import com.bytedance.lark.pb.search.v2.UniversalFilters
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.pb.usearch.SearchEntity
import com.ss.android.lark.pb.usearch.SearchTabName
import com.ss.android.lark.search.impl.common.date.DateRangeFormatter
import com.ss.android.lark.search.impl.func.global.search.entity.FilterInfo
import com.ss.android.lark.search.impl.func.pick.viewdata.BasePickViewData
import com.ss.android.lark.search.redesign.capsule.helper.SearchFilterDataReset
import com.ss.android.lark.search.redesign.filter.AttachmentTypeFilter
import com.ss.android.lark.search.redesign.filter.ActionEntryFilter
import com.ss.android.lark.search.redesign.filter.ChatFilterData
import com.ss.android.lark.search.redesign.filter.ChatTypeFilter
import com.ss.android.lark.search.redesign.filter.FilterItemBase
import com.ss.android.lark.search.redesign.filter.FilterTarget
import com.ss.android.lark.search.redesign.filter.MatchFilter
import com.ss.android.lark.search.redesign.filter.MessageChatFilter
import com.ss.android.lark.search.redesign.filter.MessageTypeFilter
import com.ss.android.lark.search.redesign.filter.QueryFilter
import com.ss.android.lark.search.redesign.filter.RecFilterItem
import com.ss.android.lark.search.redesign.filter.SearchEntityFilter
import com.ss.android.lark.search.redesign.filter.TimeRangeFilter
import com.ss.android.lark.search.redesign.filter.typeselect.TypeSelectData
import com.ss.android.lark.search.redesign.fragment.SearchCenterManager
import com.ss.android.lark.search.redesign.fragment.common.filter.CommonFilterConsumer
import com.ss.android.lark.search.redesign.fragment.common.filter.FilterIndexHelper
import com.ss.android.lark.search.redesign.fragment.common.filter.FilterResetState
import com.ss.android.lark.search.redesign.fragment.common.filter.FilterState
import com.ss.android.lark.search.redesign.fragment.common.filter.FilterViewState
import com.ss.android.lark.search.redesign.fragment.impl.CommonRecFilter
import com.ss.android.lark.searchcommon.dto.Scene
import com.ss.android.lark.searchcommon.dto.SearchResponse
import com.ss.android.lark.searchcommon.service.compatible.SearchContext
import com.ss.android.lark.searchcommon.service.entity.history.SearchInfoHistory
import com.ss.android.lark.utils.UIHelper
import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData
import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilterv2.FilterViewV2
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Acts both as the listener CommonRecFilter calls back into through doTrySearchByFilter and as the
 * coroutine scope for the picker launches below.
 */
class MessageFilterViewModel(val centerManager: SearchCenterManager) : ViewModel(), CommonRecFilter.CommonRecFilterListener,
    CoroutineScope {
    companion object

    /**
     * Built from centerManager.filterContext(). The next three properties receive it, so it must
     * stay declared above them because property initializers run in declaration order.
     */
    val filtersHolder: FilterHolder = FilterHolder(centerManager.filterContext())
    /**
     * Receives this while the view model is still being constructed, before viewState and
     * commonRecFilter are assigned.
     */
    val filterBasedOnQuery = QueryRecFilter(filtersHolder, this)
    @JvmField
    val filtersReporter: FiltersReporter = FiltersReporter(filtersHolder)

    /**
     * Every UI change goes out through this object's LiveData, set with .value, so those setters
     * must run on the main thread. It is also exposed as filterState.
     */
    val viewState: FilterViewState = FilterViewState()
    @JvmField
    val commonRecFilter = CommonRecFilter(SearchTabName.MESSAGE_TAB, filtersHolder, this)
    // Reading a cleared flag yields false once and sets it back to true.
    var doTask: Boolean = true
        get() {
            // After onHistoryUpdate clears the flag, the first read returns false and every later
            // read returns true. A caller must therefore read it only once per check.
            if (!field) {
                field = true
                return false
            }
            return field
        }

    override val filterState: FilterState
        get() = viewState

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope. Dispatchers.Main makes the
     * picker calls after withContext(IO) resume on the main thread.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    override fun onCleared() {
        super.onCleared()
        // Cancels the scope's job, so a picker launch still waiting on its IO step never opens the
        // picker.
        cancel()
    }

    /**
     * Resets every filter in one batch using SearchFilterDataReset and commits it through
     * ResetFilterConsumerWithHost. onFilterInfoUpdate and onHistoryUpdate also call it to clear
     * the old selection before applying new state.
     */
    val resetClick = object : FilterViewV2.ResetClickListener {
        override fun onResetClick() {
            val updateBuilder = CommonFilterConsumer()
            filtersHolder.allFilters().forEach { updateBuilder.add(it, null, SearchFilterDataReset) }
            updateBuilder.commit(true, ResetFilterConsumerWithHost(this@MessageFilterViewModel))
            filtersReporter.reportFilterChange(true)
        }
    }

    /**
     * Dispatches on the filterType() string. Types not listed here are treated as recommendation
     * chips, and only when the item is a RecFilterItem.
     */
    val filterItemClick = object : FilterViewV2.FilterItemClickListener {
        override fun onItemClick(data: SearchFilterData) {
            with(filtersHolder) {
                when (data.filterType()) {
                    "message/time" -> onFilterByTime(timeFilter())
                    "message/type" -> {
                        // Both type filters are nullable. Whichever ones exist are posted, so one
                        // click can fire two LiveData events.
                        messageTypeFilter()?.let { onFilterByMessageType(it) }
                        attachmentTypeFilter()?.let { onFilterByAttachmentType(it) }
                    }
                    "message/chat" -> onFilterByChat(chatFilter())
                    "message/match" -> onMatch(matchFilter())
                    "message/with" -> {
                        withFilter()?.let { onFilterByWith(it) }
                    }
                    "message/chatter" -> onFilterByChatter(fromFilter())
                    "message/recommend/query" -> queryFilter()?.let { filterBasedOnQuery.onQueryFilterClick(it) }
                    "message/chattype" -> onFilterByChatType(chatTypeFilter())
                    else -> {
                        if (data is RecFilterItem) {
                            // Passes the toggled state: a checked chip is sent false and an
                            // unchecked chip is sent true. The change report uses false, whereas
                            // the full reset reports with true.
                            commonRecFilter.onRecFilterClick(!data.isChecked(), data)
                            filtersReporter.reportFilterChange(false)
                        }
                    }
                }
            }
        }

        override fun onItemClose(data: SearchFilterData) {
            // Closing a chip resets only that filter. The commit uses SearchFilterReloaderWithHost
            // instead of a search callback.
            CommonFilterConsumer().add(data, null, SearchFilterDataReset)
                .commit(true, SearchFilterReloaderWithHost(this@MessageFilterViewModel))
        }
    }

    val commonRecFilterShow = object : FilterViewV2.CommonRecFilterShowListener {
        override fun onRecFilterShow(data: SearchFilterData) {
            // Only recommendation chips are reported. Showing any other chip produces no report.
            if (data is RecFilterItem) {
                filtersReporter.reportRecFilterShow()
            }
        }
    }

    fun onRecFilterInfoUpdate(data: SearchResponse, initSearch: Boolean) {
        // Forwards the whole response and the initSearch flag to QueryRecFilter, which owns the
        // query-based recommendations.
        filterBasedOnQuery.onSearchResponse(data, initSearch)
    }

    fun onFilterInfoUpdate(filterInfo: FilterInfo) {
        // Filter info for any other scene is ignored, and the current filters stay as they are.
        if (filterInfo.scene() != Scene.Type.SEARCH_MESSAGES) {
            return
        }
        // Resetting first makes the incoming info replace the previous selection instead of
        // merging with it.
        resetClick.onResetClick()
        val filtersHolder = this.filtersHolder
        // Applies all four filter-info appliers in one batch. The commit callback receives that
        // batch, scrolls to the first touched chip and then searches.
        CommonFilterConsumer()
            .add(filtersHolder.fromFilter(), null, AddChatFilterRelatesLambda(filterInfo))
            .add(filtersHolder.chatFilter(), null, AddChatterFilterRelatesLambda(filterInfo))
            .add(filtersHolder.timeFilter(), null, ApplyActionFilterLambda(filterInfo))
            .add(filtersHolder.withFilter(), null, AddDocFilterRelatesLambda(filterInfo))
            .commit {
                filterScrollTo(it)
                trySearchByFilter()
            }
    }

    /**
     * These three report strings come from filtersReporter, which reads the same FilterHolder.
     */
    fun selectedRecFilterStatusRpt(): String {
        return filtersReporter.selectedRecFilterStatus()
    }

    fun recFilterStatusRpt(): String {
        return filtersReporter.recFilterStatus()
    }

    fun filterStatusRpt(): String {
        return filtersReporter.filterStatus()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 9: chat picker, 8: from-user picker, 16: with-user picker
        when (requestCode) {
            // The picked list is accepted only when every element is a BasePickViewData. An empty
            // list passes all() and is still applied. Missing data, missing extras or a non-list
            // value does nothing, and no search runs.
            9 -> data?.extras?.run {
                get("message/filter/picked_chat")?.let { it as? List<*> }
                    ?.takeIf { it.all { it is BasePickViewData } }
                    ?.let { it as List<BasePickViewData> }
                    ?.let {
                        CommonFilterConsumer()
                            .add(filtersHolder.chatFilter(), null, PickViewDataFilterLambda(it))
                            .commit { trySearchByFilter() }
                    }
            }
            // Reads the same extras key as the request-16 branch. Only the request code decides
            // whether the result goes to fromFilter or withFilter. This applier also receives the
            // view model.
            8 -> data?.extras?.run {
                get("message/filter/picked_chatter")?.let { it as? List<*> }
                    ?.takeIf { it.all { it is BasePickViewData } }
                    ?.let { it as List<BasePickViewData> }
                    ?.let {
                        CommonFilterConsumer()
                            .add(filtersHolder.fromFilter(), null, PickDataBasedOnResultApplier(it, this@MessageFilterViewModel))
                            .commit { trySearchByFilter() }
                    }
            }
            // withFilter() is nullable and is passed to add as is.
            16 -> data?.extras?.run {
                get("message/filter/picked_chatter")?.let { it as? List<*> }
                    ?.takeIf { it.all { it is BasePickViewData } }
                    ?.let { it as List<BasePickViewData> }
                    ?.let {
                        CommonFilterConsumer()
                            .add(filtersHolder.withFilter(), null, ApplyPickViewDataLambda(it))
                            .commit { trySearchByFilter() }
                    }
            }
        }
    }

    /**
     * Only posts the filter to the view; no search starts here. The typeSelect, chatTypeSelect,
     * matchSelect and timeSelect methods are the ones that commit and search.
     */
    fun onFilterByMessageType(filterData: MessageTypeFilter) {
        viewState.messageTypeLiveData().value = filterData
    }

    fun onFilterByAttachmentType(filterData: AttachmentTypeFilter) {
        viewState.attachmentTypeLiveData().value = filterData
    }

    fun onFilterByChat(filterData: MessageChatFilter) {
        // With nothing selected, the picker opens at once with an empty list. Otherwise the chat
        // ids are copied on the IO dispatcher and the picker opens back on Main.
        if (filterData.isEmptySelection()) {
            centerManager.openChatPicker(ArrayList(), 9)
            return
        }
        launch {
            val chatIds = withContext(Dispatchers.IO) {
                filterData.chatIds().toMutableList()
            }
            centerManager.openChatPicker(chatIds, 9)
        }
    }

    fun onFilterByChatter(filterData: ChatFilterData) {
        // selectedInfos is captured, and the picker is marked as shown, before the empty check, so
        // both happen even when nothing is selected.
        val with = filterData.selectedInfos()
        filterData.updatePickerShown(true)
        if (filterData.isEmptySelection()) {
            centerManager.openChatterPicker(ArrayList(), 8, with)
            return
        }
        launch {
            val chatterIds = withContext(Dispatchers.IO) {
                filterData.selectedIds().toMutableList()
            }
            centerManager.openChatterPicker(chatterIds, 8, with)
        }
    }

    /**
     * Same flow as onFilterByChatter, but it works on the with filter and uses request code 16,
     * which routes the result to withFilter.
     */
    fun onFilterByWith(filterData: ActionEntryFilter) {
        val with = filterData.selectedInfos()
        filterData.updatePickerShown(true)
        if (filterData.isEmptySelection()) {
            centerManager.openChatterPicker(ArrayList(), 16, with)
            return
        }
        launch {
            val chatterIds = withContext(Dispatchers.IO) {
                filterData.selectedIds().toMutableList()
            }
            centerManager.openChatterPicker(chatterIds, 16, with)
        }
    }

    fun onFilterByChatType(filterData: ChatTypeFilter) {
        viewState.chatTypeLiveData().value = filterData
    }

    /**
     * A null filter is posted unchanged.
     */
    fun onFilterByTime(filterData: TimeRangeFilter?) {
        viewState.timeFilterLiveData().value = filterData
    }

    fun onMatch(filterData: MatchFilter?) {
        viewState.matchLiveData().value = filterData
    }

    fun onHistoryUpdate(history: SearchInfoHistory) {
        // Cleared before the reset so that the next single read of doTask sees false.
        doTask = false
        resetClick.onResetClick()
        val filtersHolder = this.filtersHolder
        // Each history entry goes to the filter for the first non-null key field, in the order
        // checked below. An entry with several fields set only reaches the first match, and an
        // entry with none is skipped. A null map still commits an empty batch, which scrolls and
        // searches.
        CommonFilterConsumer().apply {
            history.filterEntityMap?.forEach { entry ->
                if (entry.key.mmessage_in_chat != null) {
                    this.add(filtersHolder.chatFilter(), null, ApplySearchEntryLambda(entry))
                } else if (entry.key.mmessage_with_user != null) {
                    this.add(filtersHolder.withFilter(), null, WithFilterActionEntryApplier(entry))
                } else if (entry.key.mmessage_from_user != null) {
                    this.add(filtersHolder.fromFilter(), null, FromFilterActionEntryApplier(entry))
                } else if (entry.key.mmessage_type != null) {
                    this.add(filtersHolder.messageTypeFilter(), null, MessageTypeFilterActionEntryApplier(entry))
                } else if (entry.key.mmessage_time_range != null) {
                    this.add(filtersHolder.timeFilter(), null, TimeFilterActionEntryApplier(entry))
                } else if (entry.key.mmessage_match_scope != null) { //匹配范围
                    this.add(filtersHolder.matchFilter(), null, MatchFilterActionEntryApplier(entry))
                } else if (entry.key.mchat_type_filter != null) {//聊天类型
                    this.add(filtersHolder.chatTypeFilter(), null, ChatTypeFilterActionEntryApplier(entry))
                } else if (entry.key.mmessage_attachment != null) {//内容类型
                    this.add(filtersHolder.attachmentTypeFilter(), null, AttachmentTypeFilterActionEntryApplier(entry))
                }
            }
        }.commit {
            filterScrollTo(it)
            trySearchByFilter()
        }
    }

    /**
     * checkFilterUsable both returns whether any counted filter is selected and updates the reset
     * button before the search request goes out.
     */
    fun trySearchByFilter() {
        centerManager.searchByFilter(checkFilterUsable())
    }

    /**
     * Clears both the recommended filters and the recommended target held by QueryRecFilter.
     */
    fun clearRecFilterInfo() {
        filterBasedOnQuery.clearRecommendFilters()
        filterBasedOnQuery.clearRecommendTarget()
    }

    /**
     * Callback from CommonRecFilter after it changes a recommendation chip.
     */
    override fun doTrySearchByFilter() {
        trySearchByFilter()
    }

    fun getRecommendTargetFilterData(): FilterTarget? {
        return filterBasedOnQuery.recommendTargetFilter()
    }

    /**
     * The with filter may be absent. In that case nothing is refreshed, and null is handed to the
     * sync step.
     */
    fun withFilterUpdate() {
        filtersHolder.withFilter()?.refresh { filterUpdate(it) }
        commonFilterSyncUpdate(filtersHolder.withFilter())
    }

    fun chatFilterUpdate() {
        filtersHolder.chatFilter().refresh { filterUpdate(it) }
        commonFilterSyncUpdate(filtersHolder.chatFilter())
    }

    /**
     * The title is first reset to matchTitle. When the filter is selected and exactly one option
     * is on, that option's label replaces the title. With two or more on, the title becomes the
     * default title plus the count. For example, onlyContacts and atMe both true gives a count of
     * 2, so the title is defaultTitle() + " 2".
     */
    fun matchFilterUpdate() {
        with(filtersHolder) {
            matchFilter().let {
                it.updateTitle(matchTitle())
                if (it.isSelected()) {
                    val onlyContacts = it.onlyContacts()
                    val onlyBots = it.onlyBots()
                    // at-me counts as on only when the user id is non-empty.
                    val atMe = !TextUtils.isEmpty(it.atMeUserId())
                    when (
                        listOf(
                            onlyContacts,
                            onlyBots,
                            atMe
                        ).count { it }
                    ) {
                        1 -> it.updateTitle(
                            if (onlyContacts) {
                                UIHelper.getString(R.string.Lark_ASL_SearchMessagesFilters_OptionOnlyContacts)
                            } else if (onlyBots) {
                                UIHelper.getString(R.string.Lark_ASL_SearchMessagesFilters_OptionOnlyBots)
                            } else {
                                UIHelper.getString(R.string.Search_Filter_Message_Atme)
                            }
                        )
                        else -> it.updateTitle(it.defaultTitle() + " " + listOf(onlyContacts, onlyBots, atMe).count { it })
                    }
                }
                // Posted whether or not the filter is selected, so deselecting also redraws the
                // chip.
                filterUpdate(it)
            }.also { commonFilterSyncUpdate(matchFilter()) }
        }
    }

    fun timeFilterUpdate() {
        // With a range set, the title is timeTitle, a space, then DateRangeFormatter's text for
        // the pair's first and second dates. Without a range, it falls back to the plain
        // timeTitle.
        val timeFilter = filtersHolder.timeFilter().apply {
            if (timeRange() != null) {
                val timeRange = DateRangeFormatter.format(
                    timeRange()!!.first,
                    timeRange()!!.second
                )
                updateTitle(filtersHolder.timeTitle() + " " + timeRange)
            } else {
                updateTitle(filtersHolder.timeTitle())
            }
        }
        filterUpdate(timeFilter)
        commonFilterSyncUpdate(filtersHolder.timeFilter())
    }

    fun typeFilterUpdate() {
        filtersHolder.messageTypeFilter()?.let {
            // File and link scenes get their own titles. Any other scene falls back to the message
            // type title.
            val name = when (it.sceneType()) {
                Scene.Type.SEARCH_MESSAGES -> filtersHolder.messageTypeTitle()
                Scene.Type.SEARCH_FILE -> filtersHolder.fileTypeTitle()
                Scene.Type.SEARCH_LINK -> filtersHolder.linkTypeTitle()
                else -> filtersHolder.messageTypeTitle()
            }
            it.updateTitle(name)
            filterUpdate(it)
        }
        commonFilterSyncUpdate(filtersHolder.messageTypeFilter())
        // The title starts as messageTypeTitle. When the filter is selected, it is replaced by the
        // chosen attachment labels in list order. For example, IMAGE then VIDEO gives the image
        // label, "、", then the video label.
        filtersHolder.attachmentTypeFilter()?.let {
            it.updateTitle(filtersHolder.messageTypeTitle())
            if (it.isSelected()) {
                val types = it.attachmentTypes()
                it.updateTitle(StringBuilder().apply {
                    types.forEach { type ->
                        if (isNotEmpty()) append("、")
                        append(
                            when (type) {
                                Message.MessageAttachmentType.ATTACHMENT_IMAGE -> UIHelper.getString(R.string.Lark_Search_Image)
                                Message.MessageAttachmentType.ATTACHMENT_VIDEO -> UIHelper.getString(R.string.Lark_Search_Video)
                                Message.MessageAttachmentType.ATTACHMENT_FILE -> UIHelper.getString(R.string.Lark_Search_FileSearchFilter)
                                Message.MessageAttachmentType.ATTACHMENT_LINK -> UIHelper.getString(R.string.Lark_Search_Link)
                                else -> ""
                            }
                        )
                    }
                }.toString())
            }
            filterUpdate(it)
        }
        commonFilterSyncUpdate(filtersHolder.attachmentTypeFilter())
    }

    fun chatTypeFilterUpdate() {
        with(filtersHolder.chatTypeFilter()) {
            // P2P and group chat types get their own titles. Null or any other type shows the
            // generic chat type title.
            val name = when (chatType()) {
                UniversalFilters.MessageFilter.ChatType.P2P_CHAT -> filtersHolder.p2pChatTitle()
                UniversalFilters.MessageFilter.ChatType.GROUP_CHAT -> filtersHolder.groupChatTitle()
                else -> filtersHolder.chatTypeTitle()
            }
            updateTitle(name)
            filterUpdate(this)
        }.also { commonFilterSyncUpdate(filtersHolder.chatTypeFilter()) }
    }

    fun fromFilterUpdate() {
        filtersHolder.fromFilter().apply {
            refresh { filterUpdate(it) }
            // A non-empty sender selection drops the query-based recommended filters and the
            // recommended target.
            if (!isEmptySelection()) {
                filterBasedOnQuery.clearRecommendFilters()
                filterBasedOnQuery.clearRecommendTarget()
            }
        }.also { commonFilterSyncUpdate(filtersHolder.fromFilter()) }
    }

    /**
     * Copies the current selection into the search context. Each list is cleared and refilled in
     * place, but only when the context returns a non-null list. Time range, match flags, message
     * type and chat type are always overwritten.
     */
    fun setFilterParams(searchContext: SearchContext) {
        searchContext.fromUserIds()?.run {
            clear()
            addAll(filtersHolder.fromFilter().selectedIds())
        }
        searchContext.withUserIds()?.run {
            clear()
            addAll(filtersHolder.withFilter()?.selectedIds() ?: arrayListOf())
        }
        searchContext.messageChatIds()?.run {
            clear()
            addAll(filtersHolder.chatFilter().chatIds().toList())
        }
        searchContext.updateTimeRange(filtersHolder.timeFilter().timeRange())
        searchContext.updateOnlyContacts(filtersHolder.matchFilter().onlyContacts())
        searchContext.updateOnlyBots(filtersHolder.matchFilter().onlyBots())
        searchContext.updateMessageType(filtersHolder.messageTypeFilter()?.sceneType())
        searchContext.messageAttachmentTypes()?.run {
            clear()
            addAll(filtersHolder.attachmentTypeFilter()?.attachmentTypes() ?: arrayListOf())
        }
        // Cleared on every call. It gets the at-me user id back only when that id is non-empty.
        searchContext.atUserIds()?.clear()
        searchContext.updateChatType(filtersHolder.chatTypeFilter().chatType())
        filtersHolder.matchFilter().atMeUserId().run {
            if (!TextUtils.isEmpty(this)) {
                searchContext.atUserIds()?.addAll(arrayListOf(this))
            }
        }
        // Server action filters are appended to the context's list, which is not cleared here.
        addServerSearchActionFilter(searchContext.serverActionFilters())
    }

    /**
     * Each select method applies a single applier to the given filter and then searches.
     */
    fun typeSelect(filterData: MessageTypeFilter, type: Scene.Type) {
        CommonFilterConsumer().add(filterData, null, SceneTypeApplier(type)).commit { trySearchByFilter() }
    }

    fun typeSelect(filterData: AttachmentTypeFilter, type: Message.MessageAttachmentType?) {
        CommonFilterConsumer().add(filterData, null, AttachmentTypeApplier(type)).commit { trySearchByFilter() }
    }

    fun chatTypeSelect(filterData: ChatTypeFilter, type: UniversalFilters.MessageFilter.ChatType?) {
        CommonFilterConsumer().add(filterData, null, SetChatTypeLambda(type)).commit { trySearchByFilter() }
    }

    fun matchSelect(filterData: MatchFilter, data: TypeSelectData) {
        CommonFilterConsumer().add(filterData, null, MessageMatchTypeToggler(data, filterData)).commit { trySearchByFilter() }
    }

    /**
     * A null pair is handed to TimeRangeApplier unchanged.
     */
    fun timeSelect(filterData: TimeRangeFilter, pair: android.util.Pair<Date, Date>?) {
        CommonFilterConsumer()
            .add(filterData, null, TimeRangeApplier(pair))
            .commit { trySearchByFilter() }
    }

    fun filterList() = filtersHolder.allFilters()

    /**
     * Always returns null.
     */
    fun filterSortStatue(): String? {
        return null
    }

    /**
     * Single channel for redrawing one chip. Every *FilterUpdate method and the sync step post
     * through it.
     */
    fun filterUpdate(data: SearchFilterData) {
        viewState.filterUpdateLiveData().value = data
    }

    private fun commonFilterSyncUpdate(data: SearchFilterData?) {
        commonRecFilter.syncUpdate(data) { filterUpdate(it) }
    }

    fun filterScrollTo(filterUpdateBuilder: CommonFilterConsumer) {
        // Looks up where the filters touched by the batch sit in allFilters(), then posts that
        // position for the view to scroll to.
        FilterIndexHelper.indexOf(filterUpdateBuilder, filtersHolder.allFilters())
            .let { viewState.scrollPositionLiveData().value = it }
    }

    fun filterReset(data: Collection<SearchFilterData>) {
        viewState.filterResetLiveData().value = data
    }

    /**
     * Only filters that are neither FilterItemBase nor QueryFilter count. For example, when only a
     * query recommendation is selected, this returns false and posts HIDE_RESET.
     */
    fun checkFilterUsable(): Boolean {
        return filtersHolder.allFilters().filter { it !is FilterItemBase && it !is QueryFilter }
            .any { it.isSelected() }.also {
                viewState.resetStateLiveData().value = if (it) {
                    FilterResetState.SHOW_RESET
                } else {
                    FilterResetState.HIDE_RESET
                }
            }
    }

    /**
     * Records the selection in a fixed order: from, with, chat, time, match, message type,
     * attachment type, chat type. Each pair is stored with second as the key and first as the
     * value. A repeated key overwrites the earlier value. If no filter yields an entry, the
     * history's existing map is left as it was.
     */
    fun appendHistoryFilter(history: SearchInfoHistory): SearchInfoHistory {
        // LinkedHashMap keeps the insertion order, so onHistoryUpdate replays the entries in that
        // same order.
        val newMap = LinkedHashMap<com.ss.android.lark.pb.usearch.SearchActionFilter?, SearchEntity?>()
        filtersHolder.fromFilter().historyEntry()?.let {
            newMap.put(it.second, it.first)
        }
        filtersHolder.withFilter()?.let {
            it.historyEntry()?.let {
                newMap.put(it.second, it.first)
            }
        }
        filtersHolder.chatFilter().historyEntry()?.let {
            newMap.put(it.second, it.first)
        }
        filtersHolder.timeFilter().historyEntry()?.let {
            newMap.put(it.second, it.first)
        }
        filtersHolder.matchFilter().historyEntry()?.let {
            newMap.put(it.second, it.first)
        }
        filtersHolder.messageTypeFilter()?.let {
            it.historyEntry()?.let {
                newMap.put(it.second, it.first)
            }
        }
        filtersHolder.attachmentTypeFilter()?.let {
            it.historyEntry()?.let {
                newMap.put(it.second, it.first)
            }
        }
        filtersHolder.chatTypeFilter().historyEntry()?.let {
            newMap.put(it.second, it.first)
        }
        if (!newMap.isEmpty()) {
            history.setFilterEntityMap(newMap)
        }
        return history
    }

    /**
     * Sends every filter that is not built in and not a QueryFilter. Only SearchEntityFilter items
     * with a non-null actionFilter are added, and they go in allFilters() order.
     */
    private fun addServerSearchActionFilter(serverSearchActionFilter: MutableList<SearchActionFilter>) {
        // 添加服务器筛选
        val serverdFilters = filtersHolder.allFilters().filter {
            !filtersHolder.builtInFilters().contains(it) && it !is QueryFilter
        }
        for (filter in serverdFilters) {
            if (filter is SearchEntityFilter) {
                filter.actionFilter()?.let { serverSearchActionFilter.add(it) }
            }
        }
    }
}
