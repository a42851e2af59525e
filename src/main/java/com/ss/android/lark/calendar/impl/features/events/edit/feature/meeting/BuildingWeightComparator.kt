/*
 * Sorts CalendarBuilding values by weight in descending order, so a list sorted with it puts the
 * heaviest building first.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.meeting

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.calendar.v1.CalendarBuilding

object BuildingWeightComparator : Comparator<CalendarBuilding> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(71153)
    }

    override fun compare(o1: CalendarBuilding, o2: CalendarBuilding): Int {
        val result = PatchProxy.proxy(arrayOf(o1, o2), this, changeQuickRedirect, false, 136743)
        if (result.isSupported) {
            return result.result as Int
        }
        // Subtracting o1 from o2 reverses natural order: weights 5 and 3 give 3 - 5 = -2, which
        // places the weight-5 building ahead.
        return o2.weight - o1.weight
    }
}
