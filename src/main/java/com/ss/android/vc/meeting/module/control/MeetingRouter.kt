/*
 * Router for the meeting page. It forwards module-event lookups and view events to the root view
 * control it was built with.
 */
package com.ss.android.vc.meeting.module.control

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.vc.framework.event.ModuleEvent
import com.ss.android.vc.meeting.module.VcRootControl
import com.ss.android.vc.meeting.module.VcRootViewControl
import com.ss.android.vc.mvpBase.MvpEvent
import com.ss.android.vc.mvpBase.MvpRouter

open class MeetingRouter(rootControl: VcRootControl, rootViewControl: VcRootViewControl) : MvpRouter<VcRootControl, VcRootViewControl>(rootControl, rootViewControl) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(156913)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getModuleEvent(moduleEventClass: Class<out ModuleEvent<T>>): ModuleEvent<T> {
        val proxy = PatchProxy.proxy(arrayOf<Any>(moduleEventClass), this, MeetingRouter.changeQuickRedirect, false, 383448)
        if (proxy.isSupported) {
            return proxy.result as ModuleEvent<T>
        }
        // Whatever rootViewControl returns is passed through unchanged. MeetingPresenter reaches
        // this through a safe cast, which is why its own result can still be null.
        return rootViewControl.getModuleEvent(moduleEventClass)
    }

    /** Hands a view event to every view control of the meeting page. */
    fun dispatchViewEvent(event: MvpEvent) {
        rootViewControl.dispatchEvent(event)
    }
}
