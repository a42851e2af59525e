/*
 * Append-style chip state whose appended label is always shown. The label is the localized
 * reserve-rooms text read from string resources.
 */
package com.ss.android.lark.calendar.impl.features.calendarview.entity.chipstate

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.calendar.impl.utils.ResourceUtils
import com.ss.android.lark.jxlh.R

class ReserveRoomState : AppendState() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(68112)
        }
    }

    override fun appendStr(): String {
        // A supported result from the redirect hook becomes the label. Otherwise the string
        // resource is resolved through ResourceUtils on each call.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 128105)
        if (result.isSupported) {
            return result.result as String
        }
        return ResourceUtils.getString(R.string.Calendar_Rooms_ReserveRoms)
    }

    override fun showAppendStr(): Boolean {
        return true
    }
}
