/*
 * Gives dialogs and MVP parts one view of a meeting: its services, whether it is on the call, its
 * ids, its event repo and its module events. MeetingPresenter implements it by forwarding to its
 * MeetingService, control and router.
 */
package com.ss.android.vc.meeting.module.control

import com.bytedance.covode.number.Covode
import com.ss.android.vc.framework.event.ModuleEvent
import com.ss.android.vc.meeting.basedialog.DialogContext
import com.ss.android.vc.meeting.module.mvptemp.BaseMeetingService
import com.ss.android.vc.mvpBase.MvpContext
import com.ss.android.vc.statistics.event.EventRepo

interface MeetingContext : DialogContext, MvpContext {
    companion object {
        init {
            Covode.recordClassIndex(156907)
        }
    }

    /**
     * The return type is non-null. In MeetingPresenter this call goes straight to
     * MeetingService.getService.
     */
    fun <T : BaseMeetingService> getService(serviceClass: Class<T>): T

    fun isOnTheCall(): Boolean

    /**获取会议ID*/
    override fun getMeetingId(): String

    /**获取会议实例ID*/
    override fun getCreatingId(): String

    /**获取埋点事件*/
    override fun getEventRepo(): EventRepo?

    fun <T> getModuleEvent(moduleEventClass: Class<out ModuleEvent<T>>): ModuleEvent<T>?
}
