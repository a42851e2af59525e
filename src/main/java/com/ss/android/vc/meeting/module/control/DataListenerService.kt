/*
 * Keeps a per-meeting list of listeners for a meeting service. Each listener is added at most
 * once, removed on request, and all are dropped when the service is destroyed. Adding, removing
 * and destroying are synchronized on the service instance, so these three never interleave.
 */
package com.ss.android.vc.meeting.module.control

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.meeting.module.mvptemp.BaseMeetingService

open class DataListenerService<LISTENER : DataListener<*>>(meeting: MeetingInfo) : BaseMeetingService(meeting) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(156909)
        }
    }

    val listenerList: MutableList<LISTENER> = arrayListOf()

    @Synchronized
    override fun onDestroyService() {
        // When PatchProxy reports the call as supported, the method returns here, so neither the
        // base teardown nor the clear runs.
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 383432).isSupported) {
            return
        }
        super.onDestroyService()
        listenerList.clear()
    }

    @Synchronized
    fun addDataListener(dataListener: LISTENER) {
        if (PatchProxy.proxy(arrayOf<Any?>(dataListener), this, changeQuickRedirect, false, 383431).isSupported) {
            return
        }
        // A listener offered while getMeeting() returns null is dropped, not queued for later.
        if (getMeeting() == null) {
            return
        }
        // contains compares with equals, so a listener equal to one already stored is skipped, and
        // a single remove takes it out completely.
        if (!listenerList.contains(dataListener)) {
            listenerList.add(dataListener)
        }
    }

    @Synchronized
    fun removeDataListener(dataListener: LISTENER) {
        if (PatchProxy.proxy(arrayOf<Any?>(dataListener), this, changeQuickRedirect, false, 383430).isSupported) {
            return
        }
        listenerList.remove(dataListener)
    }
}
