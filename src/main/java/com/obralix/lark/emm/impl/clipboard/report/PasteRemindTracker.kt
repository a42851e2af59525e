/*
 * Sends the paste-remind view and click analytics events, each logged under the scs-tracker tag
 * before sending. It is deprecated. ClipboardTipsManager imports the same-named top-level
 * functions in PasteRemindTrackerKt instead.
 */
package com.obralix.lark.emm.impl.clipboard.report

import com.ss.android.lark.statistics.Statistics
import com.obralix.lark.emm.impl.clipboard.dependency.ScsConfigHolder
import org.json.JSONObject

@Deprecated(message = "no need for user scope")
object PasteRemindTracker {
    private fun trackEvent(event: String?, params: JSONObject?) {
        ScsConfigHolder.scsLogger.info("scs-tracker", "eventName: $event, params: $params")
        // A null event name is only logged, never sent.
        if (event != null) {
            Statistics.sendEvent(event, params)
        }
    }

    fun reportRemindView() {
        trackEvent("scs_paste_remind_view", null)
    }

    fun reportRemindClick(neverRetry: Boolean, times: Int) {
        val params = JSONObject()
        params.put("click", "got_it")
        params.put("target", "none")
        // The boolean and the count are sent as strings.
        params.put("is_no_more_remind", neverRetry.toString())
        params.put("times", times.toString())
        trackEvent("scs_paste_remind_click", params)
    }
}
