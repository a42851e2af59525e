/*
 * Sends the chat-tab analytics events through Statistics, each as an event name plus a
 * StatisticsEvent turned into JSON. The click helpers all end in trackClick and the click event
 * name. They join a click value with a target, a folder flag, a file id or save details into one
 * event. The view helpers send fixed tab or spotlight values.
 */
package com.ss.android.lark.tab.statistics

import com.ss.android.lark.statistics.Statistics
import com.ss.android.lark.statistics.extensions.StatisticsEvent

/** The chat tabs' analytics events: views and clicks of the tabs, the tab pages and the guides. */
object ChatTabHitPoint {
    private const val VIEW = "im_chat_doc_page_view"
    private const val CLICK = "im_chat_doc_page_click"
    private const val SPOTLIGHT_VIEW = "im_chat_tab_spotlight_view"
    private const val SPOTLIGHT_CLICK = "im_chat_tab_spotlight_click"

    /** The parameters of the click events: what was clicked, and where it leads. */
    object ChatTabExtraParam {
        /**
         * Each value pairs the key "click" with the value shown; for example, TAB_ADD carries
         * click=tab_add.
         */
        object Click {
            private val key = StatisticsEvent.Key("click")
            @JvmField val SEARCH: StatisticsEvent = key.withValue("search")
            @JvmField val SEARCH_DOC: StatisticsEvent = key.withValue("search_doc")
            @JvmField val SINGLE_FILE: StatisticsEvent = key.withValue("single_file")
            @JvmField val JUMP_TO_CHAT: StatisticsEvent = key.withValue("jump_to_chat")
            @JvmField val DOC: StatisticsEvent = key.withValue("doc")
            @JvmField val MORE: StatisticsEvent = key.withValue("more")
            @JvmField val TAB_ADD: StatisticsEvent = key.withValue("tab_add")
            @JvmField val TAB_SAVE: StatisticsEvent = key.withValue("tab_save")
            @JvmField val TAB_NAME_CHANGE: StatisticsEvent = key.withValue("tab_name_change")
            @JvmField val TAB_LINK_CHANGE: StatisticsEvent = key.withValue("tab_link_change")
        }

        /**
         * Values for the key "target", the page a click leads to.
         */
        object Target {
            private val key = StatisticsEvent.Key("target")
            @JvmField val NONE: StatisticsEvent = key.withValue("none")
            @JvmField val IM_CHAT_MAIN_VIEW: StatisticsEvent = key.withValue("im_chat_main_view")
            @JvmField val IM_CHAT_DOC_PAGE_ADD_VIEW: StatisticsEvent = key.withValue("im_chat_doc_page_add_view")
            @JvmField val CCM_DOCS_PAGE_VIEW: StatisticsEvent = key.withValue("ccm_docs_page_view")
        }
    }

    /**
     * Every helper below ends here; the event is serialized with toJson before sending.
     */
    private fun send(name: String, event: StatisticsEvent) = Statistics.sendEvent(name, event.toJson())

    @JvmStatic
    fun trackClick(event: StatisticsEvent) = send(CLICK, event)

    @JvmStatic
    fun sendClickEvent(event: StatisticsEvent) = trackClick(event)

    /**
     * Starts from an empty event and adds both parts. For example, TAB_ADD with
     * IM_CHAT_DOC_PAGE_ADD_VIEW sends a click event holding click=tab_add and
     * target=im_chat_doc_page_add_view.
     */
    @JvmStatic
    fun sendClickEvent(click: StatisticsEvent, target: StatisticsEvent) = trackClick(StatisticsEvent(emptyMap()) + click + target)

    /**
     * The flag is sent as the string "true" or "false" under is_folder.
     */
    @JvmStatic
    fun sendClickEvent(click: StatisticsEvent, target: StatisticsEvent, isFolder: Boolean) =
        trackClick(StatisticsEvent(emptyMap()) + click + target + StatisticsEvent.of("is_folder", isFolder.toString()))

    @JvmStatic
    fun sendClickEvent(event: StatisticsEvent, fileId: String) = trackClick(StatisticsEvent(emptyMap()) + event + StatisticsEvent.of("file_id", fileId))

    @JvmStatic
    fun reportClick(event: StatisticsEvent, fileId: String) = sendClickEvent(event, fileId)

    /**
     * Numbers and the flag go as strings: tab id 42 becomes "42", and nameChanged false becomes
     * "false".
     */
    @JvmStatic
    fun sendSaveEvent(event: StatisticsEvent, tabId: Long, fileId: String, nameChanged: Boolean) =
        trackClick(StatisticsEvent(emptyMap()) + event + StatisticsEvent.of("tab_id", tabId.toString()) + StatisticsEvent.of("file_id", fileId)
            + StatisticsEvent.of("is_name_changed", nameChanged.toString()))

    /**
     * Views of the file tab and the doc tab share one event name and differ only in the tab value.
     */
    @JvmStatic
    fun sendFileTabView() = send(VIEW, StatisticsEvent.of("tab", "file"))

    @JvmStatic
    fun sendSpaceTabViewEvent() = send(VIEW, StatisticsEvent.of("tab", "doc"))

    /**
     * Spotlight views differ only in the spotlight value: add_tab or click_tab.
     */
    @JvmStatic
    fun sendAddTabSpotlightView() = send(SPOTLIGHT_VIEW, StatisticsEvent.of("spotlight", "add_tab"))

    @JvmStatic
    fun sendClickTabSpotlightView() = send(SPOTLIGHT_VIEW, StatisticsEvent.of("spotlight", "click_tab"))

    @JvmStatic
    fun sendSpotlightButtonClick(button: StatisticsEvent, params: StatisticsEvent) = send(SPOTLIGHT_CLICK, StatisticsEvent(emptyMap()) + button + params)
}
