package com.ss.android.lark.passport.infra.switchuser

import com.ss.android.lark.opmonitor.model.OPMonitorCode
import com.ss.android.lark.opmonitor.service.OPMonitor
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
}
