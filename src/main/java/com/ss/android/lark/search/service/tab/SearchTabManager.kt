/*
 * Builds the ordered list of search tabs for the search UI and decides which tabs to hide or treat
 * as fixed. Three SDK requests (pull user tabs, pull available tabs, put user tabs) go through
 * SdkSender, each with a singleton parser that decodes the response bytes and a callback wrapper
 * around the caller's callback. The two pull wrappers pass the server tabs through mergeTabs,
 * which puts the global tab first, then the converted server tabs from convertSearchTabs, then the
 * local tabs from getDefaultTabs. mergeTabs hides nothing itself; shouldHideTab and
 * removeHiddenTabs are a separate step that reads the feature switches and the emailEnabled flag.
 * Custom filters are converted in both directions between the protobuf and local types, and both
 * directions are gated by the custom-filter switch.
 */
package com.ss.android.lark.search.service.tab

import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.monitor.list.ListMonitor
import com.ss.android.lark.pb.improto.Command
import com.ss.android.lark.pb.searches.FilterInTab
import com.ss.android.lark.pb.searches.PlatformSearchFilter
import com.ss.android.lark.pb.searches.SearchTabName
import com.ss.android.lark.pb.usearch.CapsuleInfo
import com.ss.android.lark.pb.usearch.PullAvailableSearchTabsRequest
import com.ss.android.lark.pb.usearch.PullAvailableSearchTabsResponse
import com.ss.android.lark.pb.usearch.PullUserSearchTabsRequest
import com.ss.android.lark.pb.usearch.PullUserSearchTabsResponse
import com.ss.android.lark.pb.usearch.PutUserSearchTabsRequest
import com.ss.android.lark.pb.usearch.PutUserSearchTabsResponse
import com.ss.android.lark.pb.usearch.SearchTab
import com.ss.android.lark.sdk.SdkSender
import com.ss.android.lark.search.impl.SearchConfig
import com.ss.android.lark.search.impl.SearchFeatureSwitches
import com.ss.android.lark.search.redesign.dto.TabInfo
import com.ss.android.lark.searchcommon.constant.FilterInTabConstants
import com.ss.android.lark.searchcommon.dto.Scene
import com.ss.android.lark.searchcommon.dto.Scene.Type.SEARCH_CALENDAR_EVENT
import com.ss.android.lark.searchcommon.dto.Scene.Type.SEARCH_CHATS
import com.ss.android.lark.searchcommon.dto.Scene.Type.SEARCH_CHATTERS
import com.ss.android.lark.searchcommon.dto.Scene.Type.SEARCH_EMAIL
import com.ss.android.lark.searchcommon.dto.Scene.Type.SEARCH_GLOBAL
import com.ss.android.lark.searchcommon.dto.Scene.Type.SEARCH_HELP_DESK
import com.ss.android.lark.searchcommon.dto.Scene.Type.SEARCH_MESSAGES
import com.ss.android.lark.searchcommon.dto.Scene.Type.SEARCH_OPEN_APP_SCENE
import com.ss.android.lark.searchcommon.dto.Scene.Type.SEARCH_OPEN_SEARCH_SCENE
import com.ss.android.lark.searchcommon.dto.Scene.Type.SEARCH_SPACE
import com.ss.android.lark.searchcommon.dto.filterinfo.CustomFilterInfo
import com.ss.android.lark.utils.UIHelper

/**
 * 搜索Tab管理类
 */
object SearchTabManager {

    /**
     * Scene types treated as built-in. shouldHideTab hides every type outside this set except
     * SEARCH_OPEN_SEARCH_SCENE, and isFixedTab treats every type in it as fixed;
     * SEARCH_OPEN_SEARCH_SCENE is deliberately absent.
     */
    private val supportedSceneTypes = hashSetOf(
        SEARCH_GLOBAL,
        SEARCH_MESSAGES,
        SEARCH_OPEN_APP_SCENE,
        SEARCH_CALENDAR_EVENT,
        SEARCH_CHATTERS,
        SEARCH_CHATS,
        SEARCH_HELP_DESK,
        SEARCH_SPACE,
        SEARCH_EMAIL
    )

    /**
     * Starts true, so email tabs stay visible until setEmailEnabled(false) is called.
     * shouldHideTab reads it on every call, so a change takes effect on the next filtering pass.
     */
    private var emailEnabled = true

    /**
     * Notifies ListMonitor with the list and a null argument before adding. It returns the result
     * of ArrayList.add, which is always true.
     */
    @JvmStatic
    private fun <E> ArrayList<E>.addSafely(element: E): Boolean {
        ListMonitor.onAdd(this, null)
        return add(element)
    }

    /**
     * Maps server custom filters to local CustomFilterInfo objects. It returns null rather than an
     * empty list when the custom-filter switch is off or the input is null or empty. Missing
     * string fields become "", and missing enum fields leave the CustomFilterInfo default
     * untouched.
     */
    private fun toCustomFilterInfos(list: List<PlatformSearchFilter.CustomFilterInfo>?): List<CustomFilterInfo>? {
        return if (!SearchFeatureSwitches.isCustomFilterEnabled() || list.isNullOrEmpty()) {
            null
        } else {
            // Presized to the input size because each input item yields exactly one output item.
            val customFilterInfos = ArrayList<CustomFilterInfo>(list.size)
            list.forEach {
                val customFilterInfo = CustomFilterInfo().apply {
                    id = it.mid ?: ""
                    displayName = it.mdisplay_name ?: ""
                    // Enum types are bridged by numeric value through fromValue, so the protobuf
                    // and local enums must share numbering.
                    it.mfilter_type?.let { type ->
                        filterType = CustomFilterInfo.FilterType.fromValue(type.value)
                    }
                    it.mpredefine_enum_values?.let { enumValues ->
                        val enums = ArrayList<CustomFilterInfo.EnumValue>(enumValues.size)
                        enumValues.forEach { enum ->
                            enums.add(CustomFilterInfo.EnumValue(enum.mid, enum.mdisplay_text))
                        }
                        // Appends to the list already held by the newly built object, which starts
                        // with whatever CustomFilterInfo initialises it to.
                        predefineEnumValues.addAll(enums)
                    }
                    it.moption_mode?.let { option ->
                        optionMode = CustomFilterInfo.OptionMode.fromValue(option.value)
                    }
                    referenceAppId = it.mreference_app_id ?: ""
                    it.massociated_smart_filter?.let { filter ->
                        associatedSmartFilter = FilterInTabConstants.fromValue(filter.value)
                    }
                }
                customFilterInfos.add(customFilterInfo)
            }
            customFilterInfos
        }
    }

    /**
     * 默认Tab
     */
    fun getDefaultTabs(): List<TabInfo> {
        // Insertion order is display order. mergeTabs appends this list after the server tabs, so
        // only entries not already present survive there.
        val list = ArrayList<TabInfo>()

        // Contact-only mode yields exactly three tabs: top results, contacts and groups.
        if (SearchConfig.isContactSearchOnly()) {
            list.addSafely(
                TabInfo(
                    SEARCH_GLOBAL.number,
                    UIHelper.getString(R.string.Lark_Search_TopResults)
                )
            )
            list.addSafely(
                TabInfo(
                    SEARCH_CHATTERS.number,
                    UIHelper.getString(R.string.Lark_Legacy_Contact),
                    icon = TabInfo.IconInfo(iconResId = R.drawable.ud_icon_tab_contacts_colorful)
                )
            )
            list.addSafely(
                TabInfo(
                    SEARCH_CHATS.number,
                    UIHelper.getString(R.string.Lark_Legacy_Group),
                    icon = TabInfo.IconInfo(iconResId = R.drawable.ud_icon_tab_group_colorful)
                )
            )
        } else {
            // Example with no switch set, help desk disabled, and neither email nor calendar
            // simplified: the tabs are Global, Messages, Space, Email, Apps, Contacts, Groups and
            // Calendar, which makes eight.
            list.addSafely(
                TabInfo(
                    SEARCH_GLOBAL.number,
                    UIHelper.getString(R.string.Lark_Search_TopResults)
                )
            )

            list.addSafely(
                TabInfo(
                    SEARCH_MESSAGES.number,
                    UIHelper.getString(R.string.Lark_Search_TitleChatRecord),
                    icon = TabInfo.IconInfo(R.drawable.ud_icon_tab_chat_colorful)
                )
            )

            list.addSafely(
                TabInfo(
                    SEARCH_SPACE.number,
                    UIHelper.getString(R.string.Lark_Search_SpaceFragmentTitle),
                    icon = TabInfo.IconInfo(R.drawable.ud_icon_tab_drive_colorful)
                )
            )

            // The email tab is left out when email is simplified. This matches shouldHideTab,
            // which also hides SEARCH_EMAIL in that case.
            if(!SearchFeatureSwitches.isEmailSimplified()) {
                list.addSafely(
                    TabInfo(
                        SEARCH_EMAIL.number,
                        UIHelper.getString(R.string.Lark_Legacy_MailTab),
                        icon = TabInfo.IconInfo(R.drawable.ud_icon_tab_mail_colorful)
                    )
                )
            }

            list.addSafely(
                TabInfo(
                    SEARCH_OPEN_APP_SCENE.number,
                    UIHelper.getString(R.string.Lark_Search_Apps),
                    icon = TabInfo.IconInfo(R.drawable.ud_icon_tab_app_colorful)
                )
            )
            list.addSafely(
                TabInfo(
                    SEARCH_CHATTERS.number,
                    UIHelper.getString(R.string.Lark_Legacy_Contact),
                    icon = TabInfo.IconInfo(R.drawable.ud_icon_tab_contacts_colorful)
                )
            )
            list.addSafely(
                TabInfo(
                    SEARCH_CHATS.number,
                    UIHelper.getString(R.string.Lark_Legacy_Group),
                    icon = TabInfo.IconInfo(R.drawable.ud_icon_tab_group_colorful)
                )
            )
            // The help desk tab is added only while the switch is on. shouldHideTab applies the
            // same check to server tabs.
            if (SearchFeatureSwitches.isHelpDeskEnabled()) {
                list.addSafely(
                    TabInfo(
                        SEARCH_HELP_DESK.number,
                        UIHelper.getString(R.string.Lark_Search_HelpDesk),
                        icon = TabInfo.IconInfo(R.drawable.ud_icon_helpdesk_colorful)
                    )
                )
            }
            // The calendar tab is left out when calendar is simplified, mirroring the email rule
            // above.
            if (!SearchFeatureSwitches.isCalendarSimplified()) {
                list.addSafely(
                    TabInfo(
                        SEARCH_CALENDAR_EVENT.number,
                        UIHelper.getString(R.string.Lark_Search_Calendar),
                        icon = TabInfo.IconInfo(R.drawable.ud_icon_tab_calendar_colorful)
                    )
                )
            }
        }
        return list
    }

    /**
     * 合并整理后台和本地Tab
     */
    fun mergeTabs(list: List<SearchTab>?): List<TabInfo> {
        // LinkedHashSet keeps insertion order and drops any element equal, by TabInfo's equals, to
        // one already added. The global tab is therefore first and is not repeated by the
        // defaults.
        val set = LinkedHashSet<TabInfo>()
        /* 最顶端加上“全局搜索” */
        set.add(TabInfo(SEARCH_GLOBAL.number, UIHelper.getString(R.string.Lark_Search_TopResults)))
        /* 后台下发的Tab */
        set.addAll(convertSearchTabs(list))
        /* 本地定义的默认Tab */
        set.addAll(getDefaultTabs())
        // Copies the set into a new list, so the caller can mutate the result, for example with
        // removeHiddenTabs.
        return set.toList()
    }

    /**
     * 默认Tab合入后台返回的Tab，按照固定顺序展示
     */
    fun getUserSearchTabs(callback: IGetDataCallback<List<TabInfo>>) {
        // The flag is true if either calendar or email is simplified. It is recomputed at each
        // call, so it follows the current switch state.
        val isSimplifiedTab = SearchFeatureSwitches.isCalendarSimplified() || SearchFeatureSwitches.isEmailSimplified()
        // The request is asynchronous: the parser decodes the bytes, then
        // PullUserSearchTabsCallback merges the tabs with the defaults before invoking the
        // caller's callback.
        SdkSender.sendPassThroughRequest(
            Command.PULL_USER_SEARCH_TABS,
            PullUserSearchTabsRequest.Builder().is_simplified(isSimplifiedTab),
            PullUserSearchTabsCallback(callback),
            PullUserSearchTabsParser.instance
        )
    }

    /**
     * 添加tab到搜索配置
     */
    fun putUserSearchTabs(list: List<SearchTab>, callback: IGetDataCallback<PutUserSearchTabsResponse>) {
        val isSimplifiedTab = SearchFeatureSwitches.isCalendarSimplified() || SearchFeatureSwitches.isEmailSimplified()
        // Sends the tab list exactly as given. Unlike the pull calls, the response reaches the
        // caller unconverted.
        SdkSender.sendPassThroughRequest(
            Command.PUT_USER_SEARCH_TABS,
            PutUserSearchTabsRequest.Builder().tabs(list).is_simplified(isSimplifiedTab),
            PutUserSearchTabsCallback(callback),
            PutUserSearchTabsParser.instance
        )
    }

    fun setEmailEnabled(enabled: Boolean) {
        emailEnabled = enabled
    }

    /**
     * The checks run in order and the first match hides the tab. Only if none match does the
     * simplification table below decide.
     */
    fun shouldHideTab(tabInfo: TabInfo): Boolean {
        /* 服务台未启用则隐藏 */
        if (!SearchFeatureSwitches.isHelpDeskEnabled() && tabInfo.type == SEARCH_HELP_DESK) {
            return true
        }

        /* 如果类型不支持则隐藏 */
        if (!isSupportedSceneType(tabInfo.type) && tabInfo.type != SEARCH_OPEN_SEARCH_SCENE) {
            return true
        }

        /* 不支持邮件搜索则隐藏邮件Tab */
        if (!emailEnabled && (tabInfo.type == SEARCH_EMAIL || tabInfo.bizKey == SearchTab.BizKey.EMAIL)) {
            return true
        }

        // When both features are simplified, tabs are hidden only by scene type. When only one is
        // simplified, its scene tab is hidden together with business tabs of the other feature.
        // Example: with only calendar simplified, a SEARCH_CALENDAR_EVENT tab and a tab with
        // bizKey EMAIL are hidden, but a SEARCH_EMAIL tab stays.
        return when {
            // 日历和邮件均简化时，隐藏日历和邮件Tab
            SearchFeatureSwitches.isCalendarSimplified() && SearchFeatureSwitches.isEmailSimplified() ->
                tabInfo.type == SEARCH_CALENDAR_EVENT || tabInfo.type == SEARCH_EMAIL
            // 仅日历简化时，隐藏日历Tab和邮件业务Tab
            SearchFeatureSwitches.isCalendarSimplified() && !SearchFeatureSwitches.isEmailSimplified() ->
                tabInfo.type == SEARCH_CALENDAR_EVENT || tabInfo.bizKey == SearchTab.BizKey.EMAIL
            // 仅邮件简化时，隐藏邮件Tab和日历业务Tab
            !SearchFeatureSwitches.isCalendarSimplified() && SearchFeatureSwitches.isEmailSimplified() ->
                tabInfo.type == SEARCH_EMAIL || tabInfo.bizKey == SearchTab.BizKey.CALENDAR
            else -> false
        }
    }

    fun isSupportedSceneType(type: Scene.Type): Boolean {
        return supportedSceneTypes.contains(type)
    }

    /**
     * Maps each server tab by its mtype to a local scene type and icon, keeping the server label
     * and the mtype value. Tab names not listed fall to else and are dropped, and a null input
     * yields an empty list.
     */
    fun convertSearchTabs(list: List<SearchTab>?): ArrayList<TabInfo> {
        val list1 = ArrayList<TabInfo>()
        if (list != null) {
            list.forEach {
                val tabInfo = when (it.mtype) {
                    SearchTabName.APP_TAB -> {
                        TabInfo(
                            SEARCH_OPEN_APP_SCENE.number,
                            it.mlabel,
                            it.mtype.value,
                            icon = TabInfo.IconInfo(R.drawable.ud_icon_tab_app_colorful)
                        )
                    }
                    SearchTabName.CHAT_TAB -> {
                        TabInfo(
                            SEARCH_CHATS.number,
                            it.mlabel,
                            it.mtype.value,
                            icon = TabInfo.IconInfo(R.drawable.ud_icon_tab_group_colorful)
                        )
                    }
                    SearchTabName.DOCS_TAB -> {
                        TabInfo(
                            SEARCH_SPACE.number,
                            it.mlabel,
                            it.mtype.value,
                            icon = TabInfo.IconInfo(R.drawable.ud_icon_tab_drive_colorful)
                        )
                    }
                    SearchTabName.CHATTER_TAB -> {
                        TabInfo(
                            SEARCH_CHATTERS.number,
                            it.mlabel,
                            it.mtype.value,
                            icon = TabInfo.IconInfo(R.drawable.ud_icon_tab_contacts_colorful)
                        )
                    }
                    SearchTabName.MESSAGE_TAB ->                         TabInfo(
                        SEARCH_MESSAGES.number,
                        it.mlabel,
                        it.mtype.value,
                        icon = TabInfo.IconInfo(R.drawable.ud_icon_tab_chat_colorful)
                    )
                    SearchTabName.CALENDAR_TAB -> {
                        TabInfo(
                            SEARCH_CALENDAR_EVENT.number,
                            it.mlabel,
                            it.mtype.value,
                            icon = TabInfo.IconInfo(R.drawable.ud_icon_tab_calendar_colorful)
                        )
                    }

                    SearchTabName.EMAIL_TAB -> {
                        TabInfo(
                                SEARCH_EMAIL.number,
                                it.mlabel,
                                it.mtype.value,
                                icon = TabInfo.IconInfo(R.drawable.ud_icon_tab_mail_colorful)
                        )
                    }
                    SearchTabName.HELPDESK_TAB -> {
                        TabInfo(
                            SEARCH_HELP_DESK.number,
                            it.mlabel,
                            it.mtype.value,
                            icon = TabInfo.IconInfo(R.drawable.ud_icon_helpdesk_colorful)
                        )
                    }
                    SearchTabName.OPEN_SEARCH_TAB -> {
                        // A fresh list is always passed, so the TabInfo gets an empty filter list
                        // rather than null when toCustomFilterInfos returns null.
                        val filters = ArrayList<CustomFilterInfo>()
                        val customFilterInfos = toCustomFilterInfos(it.mplatform_custom_filters)
                        if (customFilterInfos != null) {
                            filters.addAll(customFilterInfos)
                        }
                        // Open-search tabs carry their app id, an icon URL instead of a resource,
                        // and a result type that defaults to SLASH_COMMAND. bizKey, pageSize and
                        // mode each default to 0 when the server omits them.
                        TabInfo(
                            SEARCH_OPEN_SEARCH_SCENE.number,
                            it.mlabel,
                            it.mtype.value,
                            it.mapp_id,
                            it.mresult_type?.value
                                ?: SearchTab.ResultType.SLASH_COMMAND.value,
                            filters,
                            icon = TabInfo.IconInfo(iconUrl = it.micon_url),
                            bizKey = it.mbiz_key?.value ?: 0,
                            pageSize = it.mparams?.mpage_size ?: 0,
                            mode = it.mparams?.mmode?.value ?: 0
                        )
                    }
                    else -> {
                        null
                    }
                }
                // Null here means the tab name was unrecognised, so nothing is added for that
                // entry.
                if (tabInfo != null) {
                    // 消息Tab下发的高亮胶囊，仅保留带消息匹配范围的筛选项
                    if (SearchFeatureSwitches.isHighlightCapsuleEnabled() && it.mhighlight_selected_capsules?.isNotEmpty() == true && it.mtype == SearchTabName.MESSAGE_TAB) {
                        // 从tab的胶囊列表中找到高亮胶囊列表
                        val highlightSelectedCapsules = it.mhighlight_selected_capsules.mapNotNull { capsuleInfo ->
                            // 取筛选值类型胶囊的第一个筛选项
                            capsuleInfo.msearch_action?.mfilters?.firstOrNull()?.let { filter ->
                                if (capsuleInfo.mcapsule_type == CapsuleInfo.CapsuleType.FILTER_VALUE) {
                                    TabInfo.HighlightCapsuleInfo(filter)
                                } else {
                                    null
                                }
                            }
                        }.filter { capsuleInfo ->
                            // 需要下发消息匹配范围
                            capsuleInfo.searchActionFilter?.run { mmessage_match_scope != null } == true
                        }
                        // Clearing before addAll replaces any capsules the TabInfo already held
                        // instead of appending to them.
                        tabInfo.highlightSelectedCapsules.clear()
                        tabInfo.highlightSelectedCapsules.addAll(highlightSelectedCapsules)
                    }
                    list1.addSafely(tabInfo)
                }
            }
        }
        return list1
    }

    /**
     * Same flow as getUserSearchTabs but with the available-tabs command. The result is merged
     * with the defaults in the same way.
     */
    fun getAvailableSearchTabs(callback: IGetDataCallback<List<TabInfo>>) {
        val isSimplifiedTab = SearchFeatureSwitches.isCalendarSimplified() || SearchFeatureSwitches.isEmailSimplified()
        SdkSender.sendPassThroughRequest(
            Command.PULL_AVAILABLE_SEARCH_TABS,
            PullAvailableSearchTabsRequest.Builder().is_simplified(isSimplifiedTab),
            PullAvailableSearchTabsCallback(callback),
            PullAvailableSearchTabsParser.instance
        )
    }

    /**
     * A tab counts as fixed if its scene type is built-in or its bizKey marks calendar or email.
     * Any other open-search tab is not fixed.
     */
    fun isFixedTab(tabInfo: TabInfo): Boolean {
        return when {
            isSupportedSceneType(tabInfo.type) -> true
            tabInfo.bizKey == SearchTab.BizKey.CALENDAR -> true
            tabInfo.bizKey == SearchTab.BizKey.EMAIL -> true

            else -> false
        }
    }

    /**
     * Inverse of toCustomFilterInfos, with the same gate: it returns null when the switch is off
     * or the list is null or empty.
     */
    fun toPbCustomFilters(list: List<CustomFilterInfo>?): List<PlatformSearchFilter.CustomFilterInfo>? {
        return if (!SearchFeatureSwitches.isCustomFilterEnabled() || list.isNullOrEmpty()) {
            null
        } else {
            val pbCustomFilters = ArrayList<PlatformSearchFilter.CustomFilterInfo>(list.size)
            list.forEach {
                val pbCustomFilter = PlatformSearchFilter.CustomFilterInfo.Builder().apply {
                    mid(it.id)
                    mdisplay_name(it.displayName)
                    mfilter_type(PlatformSearchFilter.FilterType.fromValue(it.filterType.value))

                    // Always set, even when empty, so the built message carries an explicit empty
                    // enum list.
                    val pbEnumValues = ArrayList<PlatformSearchFilter.EnumValue>()
                    it.predefineEnumValues.forEach { enumValue ->
                        val pbEnumValue = PlatformSearchFilter.EnumValue.Builder()
                            .mid(enumValue.id)
                            .mdisplay_text(enumValue.displayText)
                            .build()
                        pbEnumValues.add(pbEnumValue)
                    }
                    mpredefine_enum_values(pbEnumValues)
                    moption_mode(PlatformSearchFilter.OptionMode.fromValue(it.optionMode.value))
                    mreference_app_id(it.referenceAppId)
                    massociated_smart_filter(FilterInTab.fromValue(it.associatedSmartFilter))
                }.build()
                pbCustomFilters.add(pbCustomFilter)
            }
            pbCustomFilters
        }
    }

    /**
     * Filters the given list in place through the iterator's remove, which avoids the
     * concurrent-modification failure of removing inside a for loop. The list must support
     * removal, and the same instance is returned.
     */
    fun removeHiddenTabs(list: MutableList<TabInfo>): MutableList<TabInfo> {
        list.iterator().apply {
            while (hasNext()) {
                if (shouldHideTab(next())) {
                    remove()
                }
            }
        }
        return list
    }

    /**
     * Singleton parser: the private constructor plus the companion instance mean one shared object
     * per response type. decode uses the message class's ADAPTER on the raw bytes.
     */
    private class PullUserSearchTabsParser private constructor() : SdkSender.IParser<PullUserSearchTabsResponse> {
        override fun parse(bytes: ByteArray): PullUserSearchTabsResponse = decode(bytes)
        companion object {
            val instance: PullUserSearchTabsParser = PullUserSearchTabsParser()
        }

        fun decode(bytes: ByteArray): PullUserSearchTabsResponse {
            return PullUserSearchTabsResponse.ADAPTER.decode(bytes)
        }
    }

    /**
     * Same pattern as the pull-user parser, for the available-tabs response.
     */
    private class PullAvailableSearchTabsParser private constructor() : SdkSender.IParser<PullAvailableSearchTabsResponse> {
        override fun parse(bytes: ByteArray): PullAvailableSearchTabsResponse = decode(bytes)
        companion object {
            val instance: PullAvailableSearchTabsParser = PullAvailableSearchTabsParser()
        }

        fun decode(bytes: ByteArray): PullAvailableSearchTabsResponse {
            return PullAvailableSearchTabsResponse.ADAPTER.decode(bytes)
        }
    }

    /**
     * Same pattern, for the put response.
     */
    private class PutUserSearchTabsParser private constructor() : SdkSender.IParser<PutUserSearchTabsResponse> {
        override fun parse(bytes: ByteArray): PutUserSearchTabsResponse = decode(bytes)
        companion object {
            val instance: PutUserSearchTabsParser = PutUserSearchTabsParser()
        }

        fun decode(bytes: ByteArray): PutUserSearchTabsResponse {
            return PutUserSearchTabsResponse.ADAPTER.decode(bytes)
        }
    }

    /**
     * Adapts the SDK's response callback to the caller's List<TabInfo> callback. Errors pass
     * straight through.
     */
    private class PullUserSearchTabsCallback(private val callback: IGetDataCallback<List<TabInfo>>) :
        IGetDataCallback<PullUserSearchTabsResponse> {

        private fun handleResponse(response: PullUserSearchTabsResponse?) {
            // A null response or tab list still succeeds: mergeTabs then returns the global tab
            // followed by the defaults.
            val mergedTabs = mergeTabs(response?.msearch_tabs)
            callback.onSuccess(mergedTabs)
        }

        override fun onSuccess(response: PullUserSearchTabsResponse?) {
            handleResponse(response)
        }

        override fun onError(errorResult: ErrorResult) {
            callback.onError(errorResult)
        }
    }

    /**
     * Identical to PullUserSearchTabsCallback except for the response type it reads msearch_tabs
     * from.
     */
    private class PullAvailableSearchTabsCallback(private val callback: IGetDataCallback<List<TabInfo>>) :
        IGetDataCallback<PullAvailableSearchTabsResponse> {

        private fun handleResponse(response: PullAvailableSearchTabsResponse?) {
            val mergedTabs = mergeTabs(response?.msearch_tabs)
            callback.onSuccess(mergedTabs)
        }

        override fun onSuccess(response: PullAvailableSearchTabsResponse?) {
            handleResponse(response)
        }

        override fun onError(errorResult: ErrorResult) {
            callback.onError(errorResult)
        }
    }

    /**
     * Pure pass-through. The caller receives the response as delivered, which may be null.
     */
    private class PutUserSearchTabsCallback(private val callback: IGetDataCallback<PutUserSearchTabsResponse>) :
        IGetDataCallback<PutUserSearchTabsResponse> {
        private fun handleResponse(response: PutUserSearchTabsResponse?) {
            callback.onSuccess(response)
        }

        override fun onSuccess(response: PutUserSearchTabsResponse?) {
            handleResponse(response)
        }

        override fun onError(errorResult: ErrorResult) {
            callback.onError(errorResult)
        }
    }
}
