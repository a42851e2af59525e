/*
 * Takes the params out of a built HitPointEvent and reports them under the event name through
 * HitPointReporter.
 */
package com.ss.android.lark.mm.statistics.hitpoint

import android.content.Context

/** Sends a minutes page event. */
object HitPointUtils {
    @JvmStatic
    fun sendEvent(context: Context, event: String, params: HitPointEvent) {
        HitPointReporter.report(event, params.params)
    }
}
