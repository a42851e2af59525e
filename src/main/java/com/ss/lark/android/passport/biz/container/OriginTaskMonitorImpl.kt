package com.ss.lark.android.passport.biz.container

import com.ss.android.lark.passportc.api.Scene
import com.ss.android.lark.passportc.task.monitor.IOriginTaskMonitor
import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject

/**
 * Sends the end of each online stage as a statistics event, with its duration or its error.
 */
class OriginTaskMonitorImpl : IOriginTaskMonitor {
    override fun onMonitorSucc(stage: String, scene: Scene?, startTime: Long) {
        Statistics.sendEvent(EVENT, params(stage, scene, true)
            .put("duration", System.currentTimeMillis() - startTime))
    }

    override fun onMonitorFail(stage: String, scene: Scene?, errorCode: String?, errorMessage: String?) {
        Statistics.sendEvent(EVENT, params(stage, scene, false)
            .put("error_code", errorCode)
            .put("error_msg", errorMessage))
    }

    private fun params(stage: String, scene: Scene?, success: Boolean): JSONObject =
        JSONObject().put("stage", stage).put("scene", scene?.name).put("result", if (success) "success" else "fail")

    companion object {
        private const val EVENT = "passport_task_monitor"
    }
}
