/*
 * Turns each container task stage's outcome into one "passport_container_task" monitor event,
 * tagged with the stage and the scene's name (null when there is no scene).
 */
package com.ss.lark.android.passport.biz.container

import com.ss.android.lark.opmonitor.service.OPMonitor
import com.ss.android.lark.passportc.api.Scene
import com.ss.android.lark.passportc.task.monitor.IOriginTaskMonitor

/** The container task monitor the service table names: each stage's result as a monitor event. */
class OriginTaskMonitorImpl : IOriginTaskMonitor {
    /**
     * Success carries the stage's duration in ms, measured from startTime to now: a start of 2000
     * and a now of 2350 give 350.
     */
    override fun onMonitorSucc(stage: String, scene: Scene?, startTime: Long) {
        OPMonitor("passport_container_task").addCategoryValue("stage", stage)
            .addCategoryValue("scene", scene?.name).setResultTypeSuccess()
            .addMetricValue("duration", System.currentTimeMillis() - startTime).flush()
    }

    /**
     * Failure carries no duration, only the error code and message as given (either may be null).
     */
    override fun onMonitorFail(stage: String, scene: Scene?, errorCode: String?, errorMessage: String?) {
        OPMonitor("passport_container_task").addCategoryValue("stage", stage)
            .addCategoryValue("scene", scene?.name).setResultTypeFail()
            .setErrorCode(errorCode).setErrorMessage(errorMessage).flush()
    }
}
