/*
 * Sends the personal info click event; its click field tells the confirm button from the refresh
 * button.
 */
package com.ss.android.lark.mine.impl.info.v2

import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject

/** Reports the info page's buttons. */
object ClickReporter {
    @JvmStatic
    fun reportConfirmClick() = Statistics.sendEvent("setting_personal_info_click", JSONObject().put("click", "confirm"))

    @JvmStatic
    fun reportRefreshClick() = Statistics.sendEvent("setting_personal_info_click", JSONObject().put("click", "refresh"))
}
