/*
 * Sends one openplatform_web_selection_menu statistics event for each selection menu action. The
 * action name tells the menu being shown apart from the AI item and the copy item.
 */
package com.bytedance.lark.webview.container.impl

import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject

/** Reports what the user does with a web page's text selection menu. */
object ActionModeTracker {
    @JvmStatic
    fun reportActionModeShown(url: String, title: String, metaUrl: String) = report("shown", url, title, metaUrl)

    @JvmStatic
    fun reportAiItemClick(url: String, title: String, metaUrl: String) = report("ai_click", url, title, metaUrl)

    @JvmStatic
    fun reportCopyItemClick(url: String, title: String, metaUrl: String) = report("copy_click", url, title, metaUrl)

    /**
     * Only whether url, title and metaUrl are non-empty is sent, never their text. For example, an
     * empty title gives has_title false.
     */
    private fun report(action: String, url: String, title: String, metaUrl: String) {
        Statistics.sendEvent(
            "openplatform_web_selection_menu",
            JSONObject().put("action", action).put("has_url", url.isNotEmpty()).put("has_title", title.isNotEmpty()).put("has_meta_url", metaUrl.isNotEmpty())
        )
    }
}
