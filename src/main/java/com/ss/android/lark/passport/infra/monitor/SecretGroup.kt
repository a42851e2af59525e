package com.ss.android.lark.passport.infra.monitor

import com.ss.android.lark.opmonitor.model.OPMonitorCode
import com.ss.android.lark.opmonitor.model.OPMonitorLevel

/**
 * The monitor codes of the logout flow: the server request's result, and the offline task's start
 * and result.
 */
object SecretGroup {
    private const val DOMAIN = "client.monitor.passport.logout"

    @JvmField
    val LOGOUT_REQUEST_RESULT = OPMonitorCode(DOMAIN, 10001, OPMonitorLevel.NORMAL, "logout_request_result")

    @JvmField
    val START_LOGOUT_TASK_HANDLE = OPMonitorCode(DOMAIN, 10002, OPMonitorLevel.NORMAL, "start_logout_task_handle")

    @JvmField
    val LOGOUT_TASK_HANDLE_RESULT = OPMonitorCode(DOMAIN, 10003, OPMonitorLevel.NORMAL, "logout_task_handle_result")
}
