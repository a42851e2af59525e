/*
 * Reports hook results and failed clipboard actions to the monitor under fixed event names.
 * JvmName fixes the Java class name these functions compile into.
 */
@file:JvmName("ProtectHookReporterKt")

package com.obralix.lark.emm.impl.clipboard.report

import com.obralix.lark.emm.impl.clipboard.dependency.ScsConfigHolder

/**
 * A non-null exception reports a fail status with its text; null reports success for the hook
 * type.
 */
fun reportHookResult(type: String, e: Exception?) {
    if (e != null) {
        ScsConfigHolder.monitorUtil.reportEvent(
            "scs_paste_protect_hook",
            mapOf("status" to "fail", "hook_type" to type, "error" to e.toString())
        )
        return
    }
    ScsConfigHolder.monitorUtil.reportEvent(
        "scs_paste_protect_hook",
        mapOf("status" to "success", "hook_type" to type)
    )
}

/**
 * Always reports a failure. Unlike the analytics trackers, retry is passed as a Boolean, not a
 * string.
 */
fun reportClipboardActionFailure(action: String, type: String, retry: Boolean, e: Exception) {
    ScsConfigHolder.monitorUtil.reportEvent(
        "scs_paste_protect_clipboard_actions_fail",
        mapOf("action" to action, "hook_type" to type, "error" to e.toString(), "retry" to retry)
    )
}
