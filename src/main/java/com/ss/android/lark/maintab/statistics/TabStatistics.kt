package com.ss.android.lark.maintab.statistics

import com.ss.android.lark.maintab.data.TabDataManager
import com.ss.android.lark.maintab.export.TabAppInfo
import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject

/** The events of the main tabs: tabs shown and clicked, the navigation opened and edited. */
class TabStatistics private constructor() {
    /** [type] 1 is a click, 2 a view; [position] counts from 1. */
    fun reportTabAction(type: Int, tabKey: String, isMain: Boolean, position: Int) {
        Statistics.sendEvent(
            if (type == 1) "navigation_tab_click" else "navigation_tab_view",
            JSONObject().put("tab_key", tabKey).put("is_main", isMain).put("position", position)
        )
    }

    /** An app's click (1) or view (2), with the kind of app and where it sits. */
    fun reportAppAction(type: Int, tabDataManager: TabDataManager, appInfo: TabAppInfo?, displayType: String) {
        appInfo ?: return
        Statistics.sendEvent(
            if (type == 1) "navigation_app_click" else "navigation_app_view",
            JSONObject().put("app_key", appInfo.key)
                .put("app_type", appInfo.tabAppType.name)
                .put("site", tabDataManager.resolveTabSite(appInfo.key).name)
                .put("display_type", displayType)
        )
    }

    /** [site] 1 for the bottom bar, 2 for the panel; [index] counts from 0. */
    fun reportTabClick(site: Int, tabKey: String, index: Int) {
        Statistics.sendEvent("navigation_main_click", JSONObject().put("site", site).put("tab_key", tabKey).put("index", index))
    }

    fun reportNavigationOpen() {
        Statistics.sendEvent("navigation_more_open")
    }

    fun reportNavigationExpand(by: String) {
        Statistics.sendEvent("navigation_more_expand", JSONObject().put("by", by))
    }

    fun reportEditFinished() {
        Statistics.sendEvent("navigation_edit_finish")
    }

    fun reportEditCanceled() {
        Statistics.sendEvent("navigation_edit_cancel")
    }

    companion object {
        @JvmStatic
        val instance: TabStatistics by lazy { TabStatistics() }
    }
}
