/*
 * Base class for facades built from a VcRootControl. It keeps the root control's MeetingService
 * and answers whether screen sharing is in progress, and whether the local user is the one
 * sharing, by passing that service to MeetingShareUtils. The service can be replaced later through
 * setMeetingService.
 */
package com.ss.android.vc.meeting.module.control

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.vc.meeting.model.MeetingShareUtils
import com.ss.android.vc.meeting.module.VcRootControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService

abstract class MeetingFacade(rootControl: VcRootControl) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(156911)
        }
    }

    /**
     * Read once at construction. Later changes in rootControl are seen only if setMeetingService
     * is called.
     */
    private var meetingService: MeetingService? = rootControl.getMeetingService()

    protected val rootControl:VcRootControl = rootControl

    fun isSharingBySelf(): Boolean {
        val proxy = PatchProxy.proxy(emptyArray(), this, MeetingFacade.changeQuickRedirect, false, 383437)
        if (proxy.isSupported) {
            return (proxy.result as Boolean)
        }
        // The service may be null here. How that case is answered is left to MeetingShareUtils.
        return MeetingShareUtils.isSharingBySelf(meetingService)
    }

    fun meetingShareUtilsIsSharing(): Boolean {
        val proxy = PatchProxy.proxy(emptyArray(), this, MeetingFacade.changeQuickRedirect, false, 383438)
        if (proxy.isSupported) {
            return (proxy.result as Boolean)
        }
        return MeetingShareUtils.isSharing(meetingService)
    }

    fun getMeetingService(): MeetingService? {
        return meetingService
    }

    fun setMeetingService(meetingService: MeetingService?) {
        this.meetingService = meetingService
    }
}
