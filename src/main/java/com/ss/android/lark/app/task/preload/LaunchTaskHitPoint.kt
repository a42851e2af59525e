/*
 * Both report paths put task fields into a JSONObject and send it as the same launch_task_cost
 * event. A null taskTag leaves task_tag out, since JSONObject.put drops null values.
 */
package com.ss.android.lark.app.task.preload

import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject

/**
 * Reports what each launch task cost, as a statistics event.
 */
object LaunchTaskHitPoint {
    private const val EVENT = "launch_task_cost"

    fun reportTaskCost(taskName: String, isAsync: Boolean, priority: Int, cost: Long) {
        send(JSONObject().put("task_name", taskName).put("is_async", isAsync).put("priority", priority).put("cost", cost))
    }

    private fun send(params: JSONObject) {
        Statistics.sendEvent(EVENT, params)
    }

    /**
     * This is a nested object named Companion, not a companion object, so Java calls
     * LaunchTaskHitPoint.Companion.report.
     */
    object Companion {
        @JvmStatic
        fun report(taskName: String, taskTag: String?, taskType: Int, cost: Long) {
            send(JSONObject().put("task_name", taskName).put("task_tag", taskTag).put("task_type", taskType).put("cost", cost))
        }
    }
}
