/*
 * Builds the media info control on the generic meeting control, with its own facade passed in
 * beside the meeting service.
 */
package com.ss.android.vc.meeting.module.mediainfo

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class MediaInfoControl(meetingService: MeetingService, controlFacade: MediaInfoControlFacade) :
    MeetingControl<IControlListener, MediaInfoControlFacade>(meetingService, controlFacade), IMediaInfoControl
