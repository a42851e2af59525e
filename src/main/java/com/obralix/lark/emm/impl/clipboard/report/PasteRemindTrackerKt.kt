/*
 * Top-level versions of the paste-remind view and click events, logged under the scs-tracker_US
 * tag and sent through Statistics. These are the functions ClipboardTipsManager calls.
 */
package com.obralix.lark.emm.impl.clipboard.report

import com.ss.android.lark.statistics.Statistics
import com.obralix.lark.emm.impl.clipboard.dependency.ScsConfigHolder
import org.json.JSONObject

/**
 * Private to this file, so it does not clash with the object's trackEvent.
 */
private fun trackEvent(event: String?, params: JSONObject?) {
    ScsConfigHolder.scsLogger.info("scs-tracker_US", "eventName: $event, params: $params")
    if (event != null) {
        Statistics.sendEvent(event, params)
    }
}

fun reportRemindView() {
    trackEvent("scs_paste_remind_view", null)
}

fun reportRemindClick(noMoreRemind: Boolean, times: Int) {
    val params = JSONObject()
    params.put("click", "got_it")
    params.put("target", "none")
    // Booleans and counts are sent as strings, matching the deprecated tracker.
    params.put("is_no_more_remind", noMoreRemind.toString())
    params.put("times", times.toString())
    trackEvent("scs_paste_remind_click", params)
}
