/*
 * Thumbnail control typed to its own facade, which it passes to the meeting control base; it
 * declares no members of its own.
 */
package com.ss.android.vc.meeting.module.viewmode.thumbnail

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class ThumbnailControl(meetingService: MeetingService, controlFacade: ThumbnailControlFacade) :
    MeetingControl<IControlListener, ThumbnailControlFacade>(meetingService, controlFacade), IThumbnailControl
