package com.bytedance.ee.bear.bitable.common.analytic

import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject

/** The bitable page's click events, for the document the analytics belong to. */
class BitableAnalytic(private val analytic: DefaultBitableAnalytic) {
    fun reportHeaderClick() {
        Statistics.sendEvent("bitable_header_click", JSONObject().put("file_id", analytic.bearUrl?.realFileToken).put("click", "header"))
    }
}
