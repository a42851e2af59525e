package com.ss.android.lark.passport.infra.switchuser

import com.norriren.framework.callback.Entity.ErrorResult
import com.ss.android.lark.opmonitor.model.OPMonitorCode
import com.ss.android.lark.opmonitor.service.OPMonitor
import com.ss.android.lark.passport.signinsdk_api.base.NetworkErrorResult
import com.ss.android.lark.passport.signinsdk_api.base.log.UniContext

/**
 * Builds the passport's monitor events: the event of a monitor code (domain.message), carrying
 * the flow's scene and id from its UniContext.
 */
object MonitorHelper {
    @JvmStatic
    fun getMonitor(code: OPMonitorCode, context: UniContext?): OPMonitor =
        OPMonitor(code.domain + "." + code.message)
            .addCategoryValue("code", code.code)
            .addCategoryValue("scene", context?.scene)
            .addCategoryValue("cp", context?.cp)

    /** The event of a monitor code (getMonitor); context may be null. */
    @JvmStatic
    fun buildMonitor(code: OPMonitorCode, context: UniContext?): OPMonitor = getMonitor(code, context)

    /** A step of a flow began. */
    @JvmStatic
    fun monitorStart(code: OPMonitorCode, context: UniContext?, params: Map<String, String>) =
        event(code, context, params, "start").flush()

    /** A page of a flow was shown. */
    @JvmStatic
    fun monitorEnter(code: OPMonitorCode, context: UniContext?, params: Map<String, String>) =
        event(code, context, params, "enter").flush()

    /** The user left a step of a flow. */
    @JvmStatic
    fun monitorCancel(code: OPMonitorCode, context: UniContext?, params: Map<String, String>) =
        event(code, context, params, "cancel").flush()

    /** A step of a flow succeeded, startTime milliseconds after it began. */
    @JvmStatic
    fun monitorSuccess(code: OPMonitorCode, context: UniContext?, startTime: Long, params: Map<String, String>) =
        event(code, context, params, "success").addMetricValue("duration", System.currentTimeMillis() - startTime)
            .setResultTypeSuccess().flush()

    /** Something happened in a flow; each parameter is sent as its text. */
    @JvmStatic
    fun monitorEvent(code: OPMonitorCode, context: UniContext?, params: Map<String, Any?>) =
        event(code, context, params.mapValues { it.value.toString() }, "event").flush()

    /** A flow failed with the error (monitorFail). */
    @JvmStatic
    fun monitorFailure(code: OPMonitorCode, context: UniContext?, errCode: String?, errMsg: String?, params: Map<String, String>) =
        monitorFail(code, context, errCode, errMsg, params)

    @JvmStatic
    fun monitorFail(code: OPMonitorCode, context: UniContext?, error: ErrorResult, params: Map<String, String>) =
        monitorFail(code, context, error.errorCode.toString(), error.debugMsg, params)

    @JvmStatic
    fun monitorFail(code: OPMonitorCode, context: UniContext?, error: NetworkErrorResult, params: Map<String, String>) =
        monitorFail(code, context, error.errorCode.toString(), error.errorMessage, params)

    /** A step of a flow failed with the error. */
    @JvmStatic
    fun monitorFail(code: OPMonitorCode, context: UniContext?, errCode: String?, errMsg: String?, params: Map<String, String>) =
        event(code, context, params, "fail").setResultTypeFail().setErrorCode(errCode).setErrorMessage(errMsg).flush()

    private fun event(code: OPMonitorCode, context: UniContext?, params: Map<String, String>, stage: String): OPMonitor =
        getMonitor(code, context).addCategoryValue("stage", stage)
            .also { monitor -> params.forEach { (key, value) -> monitor.addCategoryValue(key, value) } }
}
