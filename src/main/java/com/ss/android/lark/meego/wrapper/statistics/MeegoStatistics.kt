/*
 * Sends the upgrade reminder's view event, with the route it shows and the route it came from.
 */
package com.ss.android.lark.meego.wrapper.statistics

import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject

/** The Meego module's analytics events. */
object MeegoStatistics {
    @JvmStatic
    fun sendUpgradeRemindExposure(route: String, routeFrom: String) {
        Statistics.sendEvent("meego_upgrade_remind_view", JSONObject().put("route", route).put("route_from", routeFrom))
    }
}
