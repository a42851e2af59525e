/*
 * Sends monitor events for one container flow under "passport_task_driver", tagged with the flow's
 * name. Each method builds and flushes its own event, so calls share no state and may come in any
 * order. The report overloads are the scene-less forms of the record methods.
 */
package com.ss.lark.android.passport.biz.container

import com.ss.android.lark.opmonitor.service.OPMonitor
import com.ss.android.lark.passportc.api.Scene
import com.ss.android.lark.passportc.task.model.TaskResult

/**
 * Reports one container flow (its name: getName or getTaskName, a driver overrides one) to the
 * monitor: its duration, success or failure, per scene.
 */
open class TaskDriver {
    open fun getName(): String = getTaskName()

    open fun getTaskName(): String = getName()

    /**
     * Each call starts a fresh event, so categories set for one record never leak into the next.
     */
    private fun monitor(): OPMonitor = OPMonitor("passport_task_driver").addCategoryValue("flow", getName())

    /**
     * The duration is the current time minus startTime in ms: a start of 1000 and a now of 1450
     * record 450.
     */
    fun recordDuration(startTime: Long, scene: Scene?) {
        monitor().addCategoryValue("scene", scene?.name)
            .addMetricValue("duration", System.currentTimeMillis() - startTime).flush()
    }

    /**
     * The result type follows result.isSuccess, so a failed TaskResult passed here is still
     * recorded as a failure, along with its task name and error message.
     */
    fun recordSuccess(result: TaskResult, scene: Scene?) {
        monitor().addCategoryValue("scene", scene?.name)
            .addCategoryValue("task", result.taskName.name)
            .let { if (result.isSuccess) it.setResultTypeSuccess() else it.setResultTypeFail() }
            .setErrorMessage(result.errorInfo.message).flush()
    }

    fun recordFailure(errorCode: String?, errorMessage: String?, scene: Scene?) {
        monitor().addCategoryValue("scene", scene?.name).setResultTypeFail()
            .setErrorCode(errorCode).setErrorMessage(errorMessage).flush()
    }

    /**
     * Records success with a duration but no scene category.
     */
    fun report(startTime: Long) {
        monitor().setResultTypeSuccess().addMetricValue("duration", System.currentTimeMillis() - startTime).flush()
    }

    fun report(errorCode: String?, errorMessage: String?) = recordFailure(errorCode, errorMessage, null)

    fun report(result: TaskResult) = recordSuccess(result, null)
}
