/*
 * Pairs a start day and an end day as a value object. Equality, hash and text form depend only on
 * those two integers, so equal ranges match as map keys or set members.
 */
package com.ss.android.lark.calendar.impl.features.calendarview.diskcache

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

class DayRange(val startDay: Int, val endDay: Int) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(68079)
        }
    }

    /**
     * Two ranges are equal only when both startDay and endDay match, which keeps equality
     * consistent with the hash below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DayRange) return false

        if (startDay != other.startDay) return false
        if (endDay != other.endDay) return false

        return true
    }

    override fun hashCode(): Int {
        // If the redirect hook reports a supported result, that value is returned instead.
        // Otherwise the hash is 31 * startDay + endDay, so (2, 5) gives 67.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 127973)
        if (result.isSupported) {
            return result.result as Int
        }
        return 31 * startDay + endDay
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 127975)
        if (result.isSupported) {
            return result.result as String
        }
        return "DayRange(startDay=$startDay, endDay=$endDay)"
    }


}
