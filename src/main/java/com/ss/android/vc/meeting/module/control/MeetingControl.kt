/*
 * Base class for the control layer of a meeting MVP unit. It holds the MeetingService and an
 * optional facade, reads the event repo through the service, and registers itself with the
 * service's view-control manager. It takes meeting-upgrade and display-mode callbacks with empty
 * default bodies for subclasses to override. initControlListener is final, so every subclass sets
 * its listener under the shared mutex and the non-null check.
 */
package com.ss.android.vc.meeting.module.control

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.vc.common.utils.AssertUtils
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.framework.meeting.DisplayMode
import com.ss.android.vc.meeting.framework.meeting.DisplayModeChangeListener
import com.ss.android.vc.meeting.framework.meeting.MeetingUpgradeListener
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener
import com.ss.android.vc.mvpBase.BaseMvpControl
import com.ss.android.vc.mvpBase.ViewControlOwner
import com.ss.android.vc.statistics.event.EventRepo

abstract class MeetingControl<T : IControlListener, F : MeetingFacade>(meetingService: MeetingService, @JvmField val controlFacade: F? = null) : BaseMvpControl<T>(), MeetingUpgradeListener, DisplayModeChangeListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(156910)
        }
    }

    /**
     * Public and reassignable. MeetingPresenter copies this value once, when it is constructed, so
     * reassigning it afterwards does not reach presenters that already exist.
     */
    @JvmField
    var meetingService: MeetingService = meetingService

    fun getEventRepo(): EventRepo? {
        val proxy = PatchProxy.proxy(emptyArray(), this, MeetingControl.changeQuickRedirect, false, 383433)
        if (proxy.isSupported) {
            return proxy.result as EventRepo?
        }
        return meetingService.getEventRepo()
    }

    final override fun initControlListener(iControlListener: IControlListener) {
        if (PatchProxy.proxy(arrayOf(iControlListener), this, MeetingControl.changeQuickRedirect, false, 383434).isSupported) {
            return
        }
        // The base setter and the check run under one lock, so no other holder of the mutex can
        // change the listener between them.
        synchronized(getControlListenerMutex()) {
            super.initControlListener(iControlListener)
            // Fails the assertion if the base class did not keep the listener, for example when it
            // was given null.
            AssertUtils.assertTrue(_getControlListener() != null, "initControlListener fail")
        }
    }

    fun <T> initViewControl(clazz: Class<T>) {
        if (PatchProxy.proxy(arrayOf(clazz), this, MeetingControl.changeQuickRedirect, false, 383436).isSupported) {
            return
        }
        // The cast throws ClassCastException unless the subclass implements ViewControlOwner. When
        // the service has no view-control manager, nothing is registered and the call returns
        // quietly.
        meetingService.getViewControlManager()?.registerViewControl(clazz, this as ViewControlOwner)
    }

    /**
     * Apart from the PatchProxy path this does nothing. Subclasses override it to react when the
     * call type changes.
     */
    override fun onMeetingUpgrade(type: VideoChat.Type) {
        if (PatchProxy.proxy(arrayOf(type), this, MeetingControl.changeQuickRedirect, false, 383435).isSupported) {
            return
        }
    }

    /**
     * This is an empty default, so subclasses override only the transitions they care about.
     */
    open fun onTransform(preDisplayMode: Int, nowDisplayMode: Int, displayTypeValue: Int) {
    }

    override fun onDisplayModeChange(src: DisplayMode?, dst: DisplayMode?) {
    }

}
