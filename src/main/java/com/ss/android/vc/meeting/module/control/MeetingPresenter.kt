/*
 * Base presenter for meeting MVP units. It implements MeetingContext by forwarding each query to
 * the MeetingService taken from its control, to the control itself, or to a MeetingRouter.
 * Creation and destruction are logged with hash codes, so a presenter can be matched in the logs
 * to its control, view control, router and service. View controls are unregistered through the
 * same service whose manager MeetingControl.initViewControl registered them with.
 */
package com.ss.android.vc.meeting.module.control

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.vc.common.log.VcLogger
import com.ss.android.vc.framework.event.ModuleEvent
import com.ss.android.vc.meeting.module.mvptemp.BaseMeetingService
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.MvpPresenter
import com.ss.android.vc.mvpBase.MvpRouter
import com.ss.android.vc.statistics.event.EventRepo

abstract class MeetingPresenter<ControlT : MeetingControl<*, *>, ViewControlT : BaseContentPresenter<*>, RouterT : MvpRouter<*, *>>(control: ControlT, viewControl: ViewControlT?, router: RouterT? = null) : MvpPresenter<ControlT, ViewControlT, RouterT>(control, viewControl, router), MeetingContext, IMeetingPresenter {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(156912)
        }
    }

    /**
     * Copied from the control at construction and not refreshed, so reassigning
     * control.meetingService later does not reach this presenter.
     */
    protected var meetingService: MeetingService = control.meetingService

    init {
        // This block must stay below the meetingService property. Initializers run in source
        // order, so an earlier placement would read meetingService before it is assigned, and
        // calling hashCode on it would throw.
        VcLogger.info(tag, "[initWithHashcode]", "this: ${hashCode()}, control: ${control.hashCode()}, viewControl: ${viewControl?.hashCode()}, router: ${router?.hashCode()}, meetingService: ${meetingService.hashCode()}")
    }

    override fun isOnTheCall(): Boolean {
        val proxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 383440)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        return meetingService.isOnTheCall()
    }

    override fun triggerPresenterOncreate() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 383441).isSupported) {
            return
        }
        // Lets outside callers trigger the presenter's own onPresenterCreate hook.
        onPresenterCreate()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : BaseMeetingService> getService(serviceClass: Class<T>): T {
        val proxy = PatchProxy.proxy(arrayOf(serviceClass), this, changeQuickRedirect, false, 383446)
        if (proxy.isSupported) {
            return proxy.result as T
        }
        return meetingService.getService(serviceClass)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getModuleEvent(moduleEventClass: Class<out ModuleEvent<T>>): ModuleEvent<T>? {
        val proxy = PatchProxy.proxy(arrayOf<Any>(moduleEventClass), this, changeQuickRedirect, false, 383442)
        if (proxy.isSupported) {
            return proxy.result as ModuleEvent<T>?
        }
        // The result is null when the router is missing or is not a MeetingRouter, even though
        // MeetingRouter itself returns a non-null event.
        return (router as? MeetingRouter)?.getModuleEvent<T>(moduleEventClass)
    }

    override fun getEventRepo(): EventRepo? {
        val proxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 383439)
        if (proxy.isSupported) {
            return proxy.result as EventRepo?
        }
        // ControlT is bounded by MeetingControl, so this cast always succeeds. Its only job is to
        // reach getEventRepo, which goes on to the control's MeetingService.
        return (control as MeetingControl<*, *>).getEventRepo()
    }

    override fun getMeetingId(): String {
        val proxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 383447)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        return meetingService.getMeetingId()
    }

    override fun getCreatingId(): String {
        val proxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 383445)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        return meetingService.getCreatingId()
    }

    open fun <T> destroyViewControl(clazz: Class<T>, viewControl: BaseContentPresenter<*>) {
        if (PatchProxy.proxy(arrayOf<Any>(clazz, viewControl), this, changeQuickRedirect, false, 383444).isSupported) {
            return
        }
        // If the service has no view-control manager, nothing is unregistered. The clazz passed
        // here should be the one given to initViewControl when the view control was registered.
        meetingService.getViewControlManager()?.unregisterViewControl(clazz, viewControl)
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 383443).isSupported) {
            return
        }
        // The hash code is logged before the base teardown, so it can be matched with the
        // [initWithHashcode] entry.
        VcLogger.info(tag, "[onDestroy]", "hashcode: " + hashCode())
        super.onDestroy()
    }
}
