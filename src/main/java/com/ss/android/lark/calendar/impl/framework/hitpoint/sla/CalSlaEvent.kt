/*
 * Sends cal_sla_event with the scene and a success or error result, and an error also carries its
 * error code. updateBegin picks between the two by whether an error was given, and
 * loadInstanceScene names the instance-request scene.
 */
package com.ss.android.lark.calendar.impl.framework.hitpoint.sla

import com.norriren.framework.callback.Entity.ErrorResult
import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject

/**
 * Service-level events of the calendar: whether a scene's request succeeded, or its error.
 */
object CalSlaEvent {
    const val CAL_ROSCA_EVENT_INSTANCES_REQUEST = "cal_rosca_event_instances_request"
    private const val EVENT = "cal_sla_event"

    fun loadInstanceScene(): String = CAL_ROSCA_EVENT_INSTANCES_REQUEST

    fun reportSuccess(scene: String) {
        Statistics.sendEvent(EVENT, JSONObject().put("scene", scene).put("result", "success"))
    }

    fun reportError(scene: String, error: ErrorResult) {
        Statistics.sendEvent(EVENT, JSONObject().put("scene", scene).put("result", "error").put("error_code", error.errorCode))
    }

    /**
     * With the default null error it reports success.
     */
    fun updateBegin(scene: String, error: ErrorResult? = null) {
        if (error == null) reportSuccess(scene) else reportError(scene, error)
    }
}
