/*
 * Sends profile_main_click events whose JSON holds the click name and one value; JvmField exposes
 * the shared reporter as a plain Java field.
 */
package com.ss.android.lark.mine.impl.statistics.profile

import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject

/** Reports what the user does on their profile page. */
object ProfileStatistics {
    class Reporter {
        fun reportEditEnabled(enabled: Boolean) = send("edit_name", "enabled", enabled)

        /**
         * A null link is sent as an empty string.
         */
        fun reportLinkField(value: String?) = send("link_field", "value", value ?: "")

        private fun send(click: String, key: String, value: Any) {
            Statistics.sendEvent("profile_main_click", JSONObject().put("click", click).put(key, value))
        }
    }

    @JvmField
    val reporter = Reporter()
}
