/*
 * Transcription status facade over the root control, adding nothing to MeetingFacade.
 */
package com.ss.android.vc.meeting.module.transcribe.status

import com.ss.android.vc.meeting.module.VcRootControl
import com.ss.android.vc.meeting.module.control.MeetingFacade

class TranscribeStatusControlFacade(rootControl: VcRootControl) : MeetingFacade(rootControl)
