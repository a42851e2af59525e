/*
 * Reports the lifecycle of an auth network request to the monitor taken from AuditManager's
 * dependency. All three reporters use the event "scs_auth_network_monitor", with a request_state
 * category of begin, Error or success. Each reporter catches any Exception and only logs it, so
 * exceptions from monitoring are not thrown to the caller.
 */
package com.ss.android.lark.audit.utils

import com.ss.android.lark.audit.AuditManager
import com.ss.android.lark.log.Log
import org.json.JSONObject

private val logTag = "audit"

fun monitorAuthRequestBegin() {
    try {
        val monitor = AuditManager.getInstance().getDependency()
        val category = JSONObject()
        category.put("request_state", "begin")
        monitor.getMonitor().report("scs_auth_network_monitor", category, null, null)
    } catch (e: Exception) {
        Log.e(logTag, "monitorAuthRequestBegin：exception is $e")
    }
}

fun monitorAuthRequestError(errorCode: String?, errorMsg: String?) {
    try {
        val monitor = AuditManager.getInstance().getDependency()
        val category = JSONObject()
        category.put("request_state", "Error")
        // A null code or message is left out, and with no message the metric argument stays null,
        // as it does in the other two reporters.
        if (errorCode != null) {
            category.put("errorCode", errorCode)
        }
        var metric: JSONObject? = null
        if (errorMsg != null) {
            metric = JSONObject()
            metric.put("errorMsg", errorMsg)
        }
        monitor.getMonitor().report("scs_auth_network_monitor", category, null, metric)
    } catch (e: Exception) {
        Log.e(logTag, "monitorAuthRequestError：exception is $e")
    }
}

fun monitorAuthRequestSuccess() {
    try {
        val monitor = AuditManager.getInstance().getDependency()
        val category = JSONObject()
        category.put("request_state", "success")
        monitor.getMonitor().report("scs_auth_network_monitor", category, null, null)
    } catch (e: Exception) {
        Log.e(logTag, "monitorAuthRequestSuccess：exception is $e")
    }
}
