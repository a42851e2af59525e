/*
 * Turns an optional GetBuildingsResponse into a one-line text giving how many buildings it holds,
 * for any place that expects a (GetBuildingsResponse?) -> String function.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.meeting

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.calendar.v1.GetBuildingsResponse

object BuildingsSizeSummary : (GetBuildingsResponse?) -> String {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(71154)
    }

    override fun invoke(res: GetBuildingsResponse?): String {
        val result = PatchProxy.proxy(arrayOf(res), this, changeQuickRedirect, false, 136744)
        if (result.isSupported) {
            return result.result as String
        }
        // The safe calls make a null response or list print as null, as in "buildings_size =
        // null", while a response with 4 buildings gives "buildings_size = 4".
        return "buildings_size = ${res?.buildings?.size}"
    }
}
