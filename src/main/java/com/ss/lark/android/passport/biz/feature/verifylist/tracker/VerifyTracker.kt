/*
 * Each call builds one event through the private event helper and flushes it: trackEnter as it
 * comes, trackResult after marking it success or failure, so a result is never sent without one of
 * the two marks.
 */
package com.ss.lark.android.passport.biz.feature.verifylist.tracker

import com.ss.android.lark.opmonitor.service.OPMonitor

/** The product events of the verify-list step: a way of verifying shown, and its result. */
object VerifyTracker {
    @JvmStatic
    fun trackEnter(verifyItem: String, flowType: String, extra: Map<String, String>) {
        event("passport_verify_list_view", verifyItem, flowType, extra).flush()
    }

    @JvmStatic
    fun trackResult(verifyItem: String, flowType: String, success: Boolean, extra: Map<String, String>) {
        event("passport_verify_list_result", verifyItem, flowType, extra)
            .also { if (success) it.setResultTypeSuccess() else it.setResultTypeFail() }
            .flush()
    }

    /**
     * The extra pairs are added after verify_type and flow_type, in the map's iteration order; an
     * empty map leaves just the two fixed categories.
     */
    private fun event(name: String, verifyItem: String, flowType: String, extra: Map<String, String>): OPMonitor =
        OPMonitor(name).addCategoryValue("verify_type", verifyItem).addCategoryValue("flow_type", flowType)
            .also { monitor -> extra.forEach { (key, value) -> monitor.addCategoryValue(key, value) } }
}
