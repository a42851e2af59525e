/*
 * Both public entry points funnel into report, which logs the action and sends one statistics
 * event under EVENT; its source field tells page actions from settings actions.
 */
package com.norriren.component.safemode.v2.statistic

import com.ss.android.lark.log.Log
import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject

/** Reports the safe mode actions that ran. */
object SafeModeStatistics {
    private const val TAG = "safe_mode_2_0_statistics"
    const val EVENT = "safe_mode_v2_action"

    @JvmStatic
    fun reportPageAction(actionName: String, info: String?) {
        report("page", actionName, info, null)
    }

    @JvmStatic
    fun reportSettingsAction(actionName: String, info: String?, runMode: String) {
        report("settings", actionName, info, runMode)
    }

    private fun report(source: String, actionName: String, info: String?, runMode: String?) {
        Log.i(TAG, "$source action $actionName ran ($runMode): $info")
        val params = JSONObject()
        params.put("source", source)
        params.put("action_name", actionName)
        params.put("info", info ?: "")
        // Page actions pass a null run mode, so their events carry no run_mode key at all. A null
        // info is sent as an empty string.
        if (runMode != null) {
            params.put("run_mode", runMode)
        }
        Statistics.sendEvent(EVENT, params)
    }
}
