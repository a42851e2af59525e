/*
 * Pushes the picker's chat selection into its chat controller when run. Initial chat ids come from
 * params and are set only when there are some; null params yields an empty list, so nothing
 * initial is set. The selected ids are then handed over, unless the controller is null.
 */
package com.ss.android.lark.search.widget

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.search.widget.params.CalendarPushFlows

class GroupSearchSyncRunnable internal constructor(private val params: CalendarPushFlows?, private val picker: AbsChatterPicker<*, *>) : Runnable {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(138039)
        }
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 317285).isSupported) {
            return
        }
        // Both an empty list and a null result from getInitialChatIds skip setInitialChatIds.
        val selectIds = if (params == null) ArrayList<String>() else params.getInitialChatIds()
        if (!selectIds.isNullOrEmpty()) {
            picker.chatController?.setInitialChatIds(selectIds)
        }
        picker.chatController?.setSelectedChatIds(picker.getSelectedChatIds())
    }
}
