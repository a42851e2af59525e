/*
 * Drives the message tab's filter capsules. It builds capsule entries from the held filter list,
 * opens a choice dialog or time picker for each filter kind, and turns the user's pick into a
 * filter change followed by a host refresh. applyFilter is the entry point: the three picker-based
 * filters go straight to a capsule update, while the rest open a dialog. Picker results come back
 * through onActivityResult, keyed by request code. Each change is bound through
 * CommonFilterConsumer, with refreshSearchResults as its consume step. The apply methods that set
 * a display name hand the relabelled filter to the host's updateFilter.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import android.content.Intent
import android.util.Pair
import android.view.View
import com.bytedance.lark.pb.basic.v1.Message
import com.bytedance.lark.pb.search.v2.UniversalFilters
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.pb.searches.SearchTabName
import com.ss.android.lark.search.impl.common.util.DateRangeFormatter
import com.ss.android.lark.search.impl.func.pick.viewdata.BasePickViewData
import com.ss.android.lark.search.redesign.capsule.CapsuleHost
import com.ss.android.lark.search.redesign.capsule.data.CapsuleDataInfo
import com.ss.android.lark.search.redesign.filter.ActionEntryFilter
import com.ss.android.lark.search.redesign.filter.AttachmentTypeFilter
import com.ss.android.lark.search.redesign.filter.ChatFilterData
import com.ss.android.lark.search.redesign.filter.ChatTypeFilter
import com.ss.android.lark.search.redesign.filter.MatchFilter
import com.ss.android.lark.search.redesign.filter.MessageChatFilter
import com.ss.android.lark.search.redesign.filter.MessageTypeFilter
import com.ss.android.lark.search.redesign.filter.SearchFilterDialog
import com.ss.android.lark.search.redesign.filter.TimeRangeFilter
import com.ss.android.lark.search.redesign.filter.typeselect.TypeSelectData
import com.ss.android.lark.search.redesign.fragment.common.filter.CommonFilterConsumer
import com.ss.android.lark.search.redesign.fragment.common.filter.FilterDialog
import com.ss.android.lark.search.redesign.fragment.common.filter.appendFilter
import com.ss.android.lark.search.redesign.fragment.impl.message.filter.FilterHolder
import com.ss.android.lark.searchcommon.dto.Scene
import com.ss.android.lark.searchcommon.service.compatible.SearchContext
import com.ss.android.lark.utils.UIHelper
import com.ss.android.lark.widget.timepicker.TimeSelectDialog
import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData
import java.util.ArrayList
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps the host and the filter manager for its whole life. The host supplies context, activity,
 * refresh and the filter and capsule updates. The filter manager only receives the current
 * picker-based filter.
 */
class SearchCapsuleFilterHelper(
    val capsuleDependency: CapsuleHost,
    private val filterManager: CapsuleFilterManager
) : CoroutineScope {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope and the launches after it.
     * Dispatchers.Main makes launched blocks resume on the main thread once their IO work is done.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    @JvmField
    val messageFilterStrings = FilterHolder(capsuleDependency.getContext())

    // region Message tab filter functions

    fun buildCapsuleDataInfos(tabName: SearchTabName): List<CapsuleDataInfo> {
        // Makes one capsule per entry of messageFilters, in the same order, each tagged with the
        // given tab and capsule type 2. An empty filter list gives an empty result.
        val infos: MutableList<CapsuleDataInfo> = ArrayList()
        for (searchMessageFilter in messageFilterStrings.messageFilters) {
            val capsuleDataInfo = CapsuleDataInfo()
            capsuleDataInfo.capsuleType = 2
            capsuleDataInfo.searchTabName = tabName
            capsuleDataInfo.filterData = searchMessageFilter
            infos.add(capsuleDataInfo)
        }
        return infos
    }

    /**
     * Request codes other than the three handled ones are ignored. In each case the result is
     * dropped quietly when filterData is not the matching filter class, when data is null, or when
     * the extra is not a list of BasePickViewData. An empty list passes the element check, because
     * all() is true on an empty list, so it still reaches the setter.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, filterData: SearchFilterData) {
        // 8: picked chatters, 9: picked chats, 16: picked "with" chatters
        when (requestCode) {
            8 -> {
                val chatFilterData = filterData as? ChatFilterData ?: return
                if (data == null) return
                val bundle = data.extras
                var selectedData: List<BasePickViewData>? = null
                // Request codes 8 and 16 share this extra key, so only the filter class checked
                // above tells the two cases apart.
                val pickData = bundle?.get("message/filter/picked_chatter")
                if (pickData is List<*>) {
                    // all() checks every element, so a list with any other kind of item leaves
                    // selectedData null and nothing changes.
                    if (pickData.all { it is BasePickViewData }) {
                        selectedData = pickData as? List<BasePickViewData>
                    }
                }
                // The setter runs inside the consumer bound to this filter, and the search refresh
                // is chained as its consume step.
                selectedData?.let { pickedList ->
                    CommonFilterConsumer().bind(chatFilterData) { filter ->
                        filter.setPickedChatters(pickedList)
                    }.consume { refreshSearchResults() }
                }
            }
            9 -> {
                val messageChatFilter = filterData as? MessageChatFilter ?: return
                if (data == null) return
                val bundle = data.extras
                var selectedData: List<BasePickViewData>? = null
                // Chats use their own extra key, unlike the two chatter cases.
                val pickData = bundle?.get("message/filter/picked_chat")
                if (pickData is List<*>) {
                    if (pickData.all { it is BasePickViewData }) {
                        selectedData = pickData as? List<BasePickViewData>
                    }
                }
                selectedData?.let { pickedList ->
                    CommonFilterConsumer().bind(messageChatFilter) { filter ->
                        filter.setPickedChats(pickedList)
                    }.consume { refreshSearchResults() }
                }
            }
            16 -> {
                val actionEntryFilter = filterData as? ActionEntryFilter ?: return
                if (data == null) return
                val bundle = data.extras
                var selectedData: List<BasePickViewData>? = null
                val pickData = bundle?.get("message/filter/picked_chatter")
                if (pickData is List<*>) {
                    if (pickData.all { it is BasePickViewData }) {
                        selectedData = pickData as? List<BasePickViewData>
                    }
                }
                selectedData?.let { pickedList ->
                    CommonFilterConsumer().bind(actionEntryFilter) { filter ->
                        filter.setPickedChatters(pickedList)
                    }.consume { refreshSearchResults() }
                }
            }
        }
    }

    /**
     * Every apply method that sets a display name ends here, pushing the relabelled filter to the
     * host.
     */
    private fun dispatchFilterToCapsule(filterData: SearchFilterData) {
        capsuleDependency.updateFilter(filterData)
    }

    fun applyChatTypeFilter(chatTypeFilter: ChatTypeFilter) {
        // Labels the capsule with the chosen chat type's title. For example, GROUP_CHAT gives
        // groupTitle, while no type or any other type falls back to the generic chat-type title.
        val chatType = chatTypeFilter.getChatType()
        chatTypeFilter.setDisplayName(
            when (chatType) {
                UniversalFilters.MessageFilter.ChatType.P2P_CHAT -> messageFilterStrings.p2pTitle
                UniversalFilters.MessageFilter.ChatType.GROUP_CHAT -> messageFilterStrings.groupTitle
                else -> messageFilterStrings.chatTypeTitle
            }
        )
        dispatchFilterToCapsule(chatTypeFilter)
    }

    fun onChatTypeSelected(filterData: ChatTypeFilter, type: UniversalFilters.MessageFilter.ChatType?) {
        // A null type clears the chat-type choice; the reset button passes null here.
        CommonFilterConsumer().bind(filterData) { filter ->
            filter.setChatType(type)
        }.consume {
            refreshSearchResults()
        }
    }

    fun showChatTypeFilterDialog(chatTypeFilter: ChatTypeFilter) {
        // The dialog is declared before the builder so the option listener and the reset click can
        // both dismiss it. It is only assigned when show returns.
        var dialog: SearchFilterDialog? = null
        val optionSelectListener =
            object : FilterDialog.OptionSelectListener {
                override fun onSelected(data: TypeSelectData) {
                    onChatTypeSelected(
                        chatTypeFilter,
                        UniversalFilters.MessageFilter.ChatType.fromValue(data.getValue())
                    )
                    dialog?.dismiss()
                }
            }
        // The dialog is shown as having an active choice whenever any chat type is set.
        dialog = FilterDialog.Builder()
            .setTitle(messageFilterStrings.chatTypeTitle)
            .setSelected(chatTypeFilter.getChatType() != null)
            .setResetText(messageFilterStrings.resetTitle)
            .setOnResetClickListener(View.OnClickListener {
                onChatTypeSelected(chatTypeFilter, null)
                dialog?.dismiss()
            })
            .setSections(
                mutableListOf<TypeSelectData>()
                    .appendFilter {
                        // Option values are the chat type enum values, which fromValue maps back
                        // in onSelected. The option that matches the current type is pre-marked.
                        TypeSelectData(UniversalFilters.MessageFilter.ChatType.P2P_CHAT.value).apply {
                            setTitle(messageFilterStrings.p2pTitle)
                            setSelected(chatTypeFilter.getChatType() == UniversalFilters.MessageFilter.ChatType.P2P_CHAT)
                        }
                    }
                    .appendFilter {
                        TypeSelectData(UniversalFilters.MessageFilter.ChatType.GROUP_CHAT.value).apply {
                            setTitle(messageFilterStrings.groupTitle)
                            setSelected(chatTypeFilter.getChatType() == UniversalFilters.MessageFilter.ChatType.GROUP_CHAT)
                        }
                    }
            )
            .setOptionSelectListener(optionSelectListener)
            .show(capsuleDependency.getContext())
    }

    fun applySceneFilter(sceneFilter: MessageTypeFilter) {
        // An unset or unknown scene type falls back to the messages title, the same label
        // SEARCH_MESSAGES gets.
        val type = sceneFilter.getSceneType()
        sceneFilter.setDisplayName(
            when (type) {
                Scene.Type.SEARCH_MESSAGES -> messageFilterStrings.messagesTitle
                Scene.Type.SEARCH_FILE -> messageFilterStrings.fileTitle
                Scene.Type.SEARCH_LINK -> messageFilterStrings.linkTitle
                else -> messageFilterStrings.messagesTitle
            }
        )
        dispatchFilterToCapsule(sceneFilter)
    }

    fun onSceneTypeSelected(filterData: MessageTypeFilter, type: Scene.Type) {
        // The scene type is never null here; reset passes SEARCH_MESSAGES instead of clearing.
        CommonFilterConsumer().bind(filterData) { filter ->
            filter.setSceneType(type)
        }.consume {
            refreshSearchResults()
        }
    }

    fun showSceneFilterDialog(sceneFilter: MessageTypeFilter) {
        var dialog: SearchFilterDialog? = null
        val optionSelectListener =
            object : FilterDialog.OptionSelectListener {
                override fun onSelected(data: TypeSelectData) {
                    onSceneTypeSelected(
                        sceneFilter,
                        Scene.Type.fromValue(data.getValue())
                    )
                    dialog?.dismiss()
                }
            }
        // SEARCH_MESSAGES acts as the default: the dialog counts as selected only when another
        // scene is set, and reset restores SEARCH_MESSAGES.
        dialog = FilterDialog.Builder()
            .setTitle(messageFilterStrings.sceneTitle)
            .setSelected(sceneFilter.getSceneType() != Scene.Type.SEARCH_MESSAGES)
            .setResetText(messageFilterStrings.resetTitle)
            .setOnResetClickListener(View.OnClickListener {
                onSceneTypeSelected(sceneFilter, Scene.Type.SEARCH_MESSAGES)
                dialog?.dismiss()
            })
            .setSections(
                mutableListOf<TypeSelectData>()
                    .appendFilter {
                        // Only the link and file options are offered, so the messages scene is
                        // reached through reset. Values are the proto numbers, which
                        // Scene.Type.fromValue reads back.
                        TypeSelectData(Scene.Type.SEARCH_LINK.number).apply {
                            setTitle(messageFilterStrings.linkTitle)
                            setSelected(sceneFilter.getSceneType() == Scene.Type.SEARCH_LINK)
                        }
                    }
                    .appendFilter {
                        TypeSelectData(Scene.Type.SEARCH_FILE.number).apply {
                            setTitle(messageFilterStrings.fileTitle)
                            setSelected(sceneFilter.getSceneType() == Scene.Type.SEARCH_FILE)
                        }
                    }
            )
            .setOptionSelectListener(optionSelectListener)
            .show(capsuleDependency.getContext())
    }

    fun applyAttachmentFilter(filterData: AttachmentTypeFilter) {
        // Without a selection the capsule shows the messages title. With one, it shows the
        // selected types' names joined by "、"; for example, image and file give the image name,
        // then "、", then the file name. A type outside the four known ones adds an empty name.
        filterData.setDisplayName(messageFilterStrings.messagesTitle)
        if (filterData.isSelected) {
            val builder = StringBuilder()
            for (type in filterData.getAttachmentTypes()) {
                // The separator goes only between names, so a single type shows no separator.
                if (builder.isNotEmpty()) {
                    builder.append("、")
                }
                val string = when (type) {
                    Message.MessageAttachmentType.ATTACHMENT_IMAGE -> UIHelper.getString(R.string.Lark_Search_Image)
                    Message.MessageAttachmentType.ATTACHMENT_VIDEO -> UIHelper.getString(R.string.Lark_Search_Video)
                    Message.MessageAttachmentType.ATTACHMENT_FILE -> UIHelper.getString(R.string.Lark_Search_FileSearchFilter)
                    Message.MessageAttachmentType.ATTACHMENT_LINK -> UIHelper.getString(R.string.Lark_Search_Link)
                    else -> ""
                }
                builder.append(string)
            }
            filterData.setDisplayName(builder.toString())
        }
        dispatchFilterToCapsule(filterData)
    }

    fun onAttachmentTypeSelected(filterData: AttachmentTypeFilter, type: Message.MessageAttachmentType?) {
        // Each call passes one type, or null when it comes from the reset button; how that changes
        // the stored set is left to updateAttachmentType.
        CommonFilterConsumer().bind(filterData) { filter ->
            filter.updateAttachmentType(type)
        }.consume {
            refreshSearchResults()
        }
    }

    fun showAttachmentFilterDialog(filterData: AttachmentTypeFilter) {
        var dialog: SearchFilterDialog? = null
        val optionSelectListener =
            object : FilterDialog.OptionSelectListener {
                override fun onSelected(data: TypeSelectData) {
                    onAttachmentTypeSelected(
                        filterData,
                        Message.MessageAttachmentType.fromValue(data.getValue())
                    )
                    dialog?.dismiss()
                }
            }
        // The dialog counts as selected while any attachment type is set. Each option is marked
        // when its type is in the current set, so several can be marked at once.
        dialog = FilterDialog.Builder()
            .setTitle(messageFilterStrings.sceneTitle)
            .setSelected(!filterData.getAttachmentTypes().isEmpty())
            .setResetText(messageFilterStrings.resetTitle)
            .setOnResetClickListener(View.OnClickListener {
                onAttachmentTypeSelected(filterData, null)
                dialog?.dismiss()
            })
            .setSections(
                mutableListOf<TypeSelectData>()
                    .appendFilter {
                        // Option values are the attachment type enum values, which fromValue
                        // decodes in onSelected.
                        TypeSelectData(Message.MessageAttachmentType.ATTACHMENT_IMAGE.value).apply {
                            setTitle(messageFilterStrings.imageTitle)
                            val isSelected =
                                filterData.getAttachmentTypes().any { it == Message.MessageAttachmentType.ATTACHMENT_IMAGE }
                            setSelected(isSelected)
                        }
                    }
                    .appendFilter {
                        TypeSelectData(Message.MessageAttachmentType.ATTACHMENT_VIDEO.value).apply {
                            setTitle(messageFilterStrings.videoTitle)
                            val isSelected =
                                filterData.getAttachmentTypes().any { it == Message.MessageAttachmentType.ATTACHMENT_VIDEO }
                            setSelected(isSelected)
                        }
                    }
                    .appendFilter {
                        TypeSelectData(Message.MessageAttachmentType.ATTACHMENT_FILE.value).apply {
                            setTitle(messageFilterStrings.fileTitle)
                            val isSelected =
                                filterData.getAttachmentTypes().any { it == Message.MessageAttachmentType.ATTACHMENT_FILE }
                            setSelected(isSelected)
                        }
                    }
                    .appendFilter {
                        TypeSelectData(Message.MessageAttachmentType.ATTACHMENT_LINK.value).apply {
                            setTitle(messageFilterStrings.linkTitle)
                            val isSelected =
                                filterData.getAttachmentTypes().any { it == Message.MessageAttachmentType.ATTACHMENT_LINK }
                            setSelected(isSelected)
                        }
                    }
            )
            .setOptionSelectListener(optionSelectListener)
            .show(capsuleDependency.getContext())
    }

    fun applyTimeRangeFilter(timeRangeFilter: TimeRangeFilter) {
        // With a range, the label is the title, a space, and DateRangeFormatter's text for start
        // and end. With no range, the label is the title alone.
        val pair = timeRangeFilter.getTimeRange()
        if (pair != null) {
            timeRangeFilter.setDisplayName("${messageFilterStrings.timeRangeTitle} ${DateRangeFormatter.format(pair.first, pair.second)}")
        } else {
            timeRangeFilter.setDisplayName(messageFilterStrings.timeRangeTitle)
        }
        dispatchFilterToCapsule(timeRangeFilter)
    }

    fun onTimeRangeSelected(filterData: TimeRangeFilter, pair: Pair<Date?, Date?>?) {
        // The pair may be null or may hold a null start. The time picker listener always supplies
        // a non-null end.
        CommonFilterConsumer().bind(filterData) { filter ->
            filter.setTimeRange(pair)
        }.consume {
            refreshSearchResults()
        }
    }

    private fun showTimeRangeFilterDialog(timeRangeFilter: TimeRangeFilter) {
        // Without an activity no picker is shown, because TimeBuilder.show takes both the context
        // and the activity.
        val activity = capsuleDependency.getActivity() ?: return
        val timePickerDialogBuilder =
            FilterDialog.TimeBuilder()
                .setListener(object : TimeSelectDialog.OnTimeSelectListener {
                    override fun onTimeSet(startTime: Date?, endTime: Date) {
                        onTimeRangeSelected(timeRangeFilter, Pair.create(startTime, endTime))
                    }
                })

        // Preselects the current range so reopening the picker starts from it.
        val initRange = timeRangeFilter.getTimeRange()
        if (initRange != null) {
            timePickerDialogBuilder.setSelectedRange(initRange)
        }

        timePickerDialogBuilder.show(capsuleDependency.getContext(), activity)
    }

    fun applyMessageSenderFilter(filterData: MatchFilter) {
        // The title is set first, so it stays when nothing is selected. Three flags are counted: a
        // non-empty query counts as @me, plus only-bot and plus hide-bot.
        filterData.setDisplayName (messageFilterStrings.matchFilterTitle)
        if (filterData.isSelected) {
            val atMeCount = if (filterData.getQuery()?.isNotEmpty() == true) 1 else 0
            val onlyBotCount = if (filterData.getIsOnlyBot()) 1 else 0
            val hideBotCount = if (filterData.getIsHideBot()) 1 else 0
            val sum = atMeCount + onlyBotCount + hideBotCount
            // Exactly one active flag shows that option's own name, checked in the order hide-bot,
            // only-bot, @me. Otherwise the title gets the count appended; for example, @me plus
            // hide-bot gives sum 2, shown as the title, a space and "2".
            if (sum == 1) {
                val stringId = when {
                    hideBotCount == 1 -> R.string.Lark_ASL_SearchMessagesFilters_OptionOnlyContacts
                    onlyBotCount == 1 -> R.string.Lark_ASL_SearchMessagesFilters_OptionOnlyBots
                    else -> R.string.Search_Filter_Message_Atme
                }
                filterData.setDisplayName(UIHelper.getString(stringId))
            } else {
                // getDisplayName returns the title set at the top, because the single-flag branch
                // was not taken.
                filterData.setDisplayName(filterData.getDisplayName() + " $sum")
            }
        }
        dispatchFilterToCapsule(filterData)
    }

    fun onMessageSenderOptionSelected(filterData: MatchFilter, data: TypeSelectData) {
        // The whole option goes to the filter, which works out the effect from it. Unlike the
        // other dialogs, this listener does not dismiss, so the dialog stays open after a pick.
        CommonFilterConsumer().bind(filterData) { filterData.selectMatchOption(data) }
            .consume {
                refreshSearchResults()
            }
    }

    fun refreshSearchResults() {
        // Asks the host to refresh. Every consumer chain in this class passes this call as its
        // final step.
        capsuleDependency.refresh()
    }

    private fun showMessageSenderFilterDialog(matchFilter: MatchFilter) {
        var dialog: SearchFilterDialog? = null
        val optionSelectListener =
            object : FilterDialog.OptionSelectListener {
                override fun onSelected(data: TypeSelectData) {
                    onMessageSenderOptionSelected(matchFilter, data)
                }
            }
        // Reset is hidden, so its listener only dismisses. Option values are MessageMatchType
        // ordinals, so reordering that enum changes the value each option sends.
        dialog = FilterDialog.Builder()
            .setShowReset(false)
            .setTitle(messageFilterStrings.matchFilterTitle)
            .setOnResetClickListener(View.OnClickListener {
                dialog?.dismiss()
            })
            .setSections(
                mutableListOf<TypeSelectData>()
                    .appendFilter {
                        TypeSelectData(SearchContext.MessageMatchType.AT_ME.ordinal).apply {
                            setTitle(messageFilterStrings.atMeTitle)
                            // @me counts as chosen whenever the query is non-empty, which matches
                            // the count in applyMessageSenderFilter.
                            setSelected(!matchFilter.getQuery().isNullOrEmpty())
                        }
                    }
                    .appendFilter {
                        TypeSelectData(SearchContext.MessageMatchType.HIDE_BOT.ordinal).apply {
                            setTitle(messageFilterStrings.hideBotTitle)
                            setSelected(matchFilter.getIsHideBot())
                        }
                    }
                    .appendFilter {
                        TypeSelectData(SearchContext.MessageMatchType.ONLY_BOT.ordinal).apply {
                            setTitle(messageFilterStrings.onlyBotTitle)
                            setSelected(matchFilter.getIsOnlyBot())
                        }
                    }
            )
            .setOptionSelectListener(optionSelectListener)
            .show(capsuleDependency.getContext())
    }

    fun applyPickedChatterFilter(chatFilterData: ChatFilterData) {
        // Records this filter as current and marks it selected before any async work. The search
        // info list is read up front and sent with the IDs.
        filterManager.setCurrentFilter(chatFilterData)
        val selectedData = chatFilterData.getSearchInfoList()
        chatFilterData.setSelected(true)
        if (chatFilterData.isEmpty()) {
            // An empty filter updates the capsules at once with no IDs. Otherwise
            // convertToApiContract runs on the IO dispatcher, and the chatter IDs reach the host
            // back on the main thread. Code 8 matches the request code handled in
            // onActivityResult.
            capsuleDependency.updateCapsules(ArrayList(), 8, selectedData)
        } else {
            launch {
                val chatterIds = withContext(Dispatchers.IO) {
                    chatFilterData.convertToApiContract().chatterIds
                }
                capsuleDependency.updateCapsules(chatterIds, 8, selectedData)
            }
        }
    }

    private fun applyPickedChatFilter(messageChatFilter: MessageChatFilter) {
        // Follows the same flow as the chatter case, but sends no search info and does not mark
        // the filter selected. Chat IDs go to the host with code 9.
        filterManager.setCurrentFilter(messageChatFilter)
        if (messageChatFilter.isEmpty()) {
            capsuleDependency.updateCapsules(ArrayList(), 9)
        } else {
            launch {
                val chatIds = withContext(Dispatchers.IO) {
                    messageChatFilter.convertToApiContract().chatIds
                }
                capsuleDependency.updateCapsules(chatIds, 9)
            }
        }
    }

    fun applyWithChatterFilter(actionEntryFilter: ActionEntryFilter) {
        // Mirrors applyPickedChatterFilter for with-chatters, reading the withChatters field and
        // sending code 16.
        filterManager.setCurrentFilter(actionEntryFilter)
        val selectedData = actionEntryFilter.getSearchInfoList()
        actionEntryFilter.setSelected(true)
        if (actionEntryFilter.isEmpty()) {
            capsuleDependency.updateCapsules(ArrayList(), 16, selectedData)
        } else {
            launch {
                val withChatterIds = withContext(Dispatchers.IO) {
                    actionEntryFilter.convertToApiContract().withChatters
                }
                capsuleDependency.updateCapsules(withChatterIds, 16, selectedData)
            }
        }
    }

    fun applyFilter(filterData: SearchFilterData) {
        // A filter class not listed here is ignored. Branches are tested in order, so
        // ChatFilterData is matched before the others.
        when (filterData) {
            is ChatFilterData -> {
                applyPickedChatterFilter(filterData)
            }
            is ActionEntryFilter -> {
                applyWithChatterFilter(filterData)
            }
            is MessageChatFilter -> {
                applyPickedChatFilter(filterData)
            }
            is TimeRangeFilter -> {
                showTimeRangeFilterDialog(filterData)
            }
            is MatchFilter -> {
                showMessageSenderFilterDialog(filterData)
            }
            is MessageTypeFilter -> {
                showSceneFilterDialog(filterData)
            }
            is AttachmentTypeFilter -> {
                showAttachmentFilterDialog(filterData)
            }
            is ChatTypeFilter -> {
                showChatTypeFilterDialog(filterData)
            }
        }
    }

    // endregion
}
