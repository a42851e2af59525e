/*
 * A meeting control with no members of its own, built on GalleryControlFacade and typed as
 * IGalleryControl.
 */
package com.ss.android.vc.meeting.module.gallery

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class GalleryControl(meetingService: MeetingService, controlFacade: GalleryControlFacade) :
    MeetingControl<IControlListener, GalleryControlFacade>(meetingService, controlFacade), IGalleryControl
