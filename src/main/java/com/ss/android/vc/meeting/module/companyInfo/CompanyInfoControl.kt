/*
 * A meeting control on the plain MeetingFacade that holds one volatile shown flag, false until
 * setCompanyInfoShown changes it; isCompanyInfoShown returns the latest value written from any
 * thread.
 */
package com.ss.android.vc.meeting.module.companyInfo

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.control.MeetingFacade
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class CompanyInfoControl(meetingService: MeetingService) :
    MeetingControl<IControlListener, MeetingFacade>(meetingService), CompanyInfoView {
    @Volatile
    private var companyInfoShown = false

    fun isCompanyInfoShown(): Boolean = companyInfoShown

    fun setCompanyInfoShown(shown: Boolean) {
        companyInfoShown = shown
    }
}
