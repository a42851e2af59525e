/*
 * Transcription status control typed to its own facade, which it passes to the meeting control
 * base; it declares no members.
 */
package com.ss.android.vc.meeting.module.transcribe.status

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class TranscribeStatusControl(meetingService: MeetingService, controlFacade: TranscribeStatusControlFacade) :
    MeetingControl<IControlListener, TranscribeStatusControlFacade>(meetingService, controlFacade), ITranscribeStatusControl
