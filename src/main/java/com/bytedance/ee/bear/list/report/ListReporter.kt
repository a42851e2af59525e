package com.bytedance.ee.bear.list.report

import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject

/** A space list's analytics event and its parameters. */
class ReportParams @JvmOverloads constructor(
    val event: String,
    val module: String?,
    val subModule: String?,
    val click: String?,
    val target: String?,
    val fileId: String? = "",
    val fileType: String? = "",
    val iconConfig: String? = "",
    val folderId: String? = "",
    val subFileType: String? = "",
    val isShortcut: Boolean = false,
    val isPinned: Boolean = false,
    val isStarred: Boolean = false,
    val position: Int = 0,
    val extra: Map<String, Any?>? = null,
    val pageToken: String? = "",
    val listener: Any? = null
)

/** Sends the space lists' analytics events. */
object ListReporter {
    @JvmStatic
    fun report(params: ReportParams) {
        val json = JSONObject()
            .put("module", params.module ?: "")
            .put("sub_module", params.subModule ?: "")
            .put("click", params.click ?: "")
            .put("target", params.target ?: "")
            .put("file_id", params.fileId ?: "")
            .put("file_type", params.fileType ?: "")
            .put("icon_config", params.iconConfig ?: "")
            .put("folder_id", params.folderId ?: "")
            .put("sub_file_type", params.subFileType ?: "")
            .put("is_shortcut", params.isShortcut)
            .put("is_pin", params.isPinned)
            .put("is_star", params.isStarred)
            .put("position", params.position)
            .put("page_token", params.pageToken ?: "")
        params.extra?.forEach { (key, value) -> json.put(key, value) }
        Statistics.sendEvent(params.event, json)
    }

    /** A list page's view or click event: the tab (file list) it is on, its module and sub-module or folder. */
    @JvmStatic
    fun reportEvent(event: String, tab: String, module: String?, subModule: String?) {
        Statistics.sendEvent(event, JSONObject().put("tab", tab).put("module", module ?: "").put("sub_module", subModule ?: ""))
    }

    /** A file list's view event: the list, the home's tab and the folder it shows. */
    @JvmStatic
    fun reportFileListEvent(event: String, tab: String, tabKey: String?, folderId: String?) {
        Statistics.sendEvent(event, JSONObject().put("tab", tab).put("tab_key", tabKey ?: "").put("folder_id", folderId ?: ""))
    }

    @JvmStatic
    fun reportPageView(event: String, tab: String, source: String?, folderId: String?) {
        Statistics.sendEvent(event, JSONObject().put("tab", tab).put("source", source ?: "").put("folder_id", folderId ?: ""))
    }
}
