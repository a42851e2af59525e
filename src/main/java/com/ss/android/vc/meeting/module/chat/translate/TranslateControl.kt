/*
 * A meeting control for chat translation that takes its own TranslateControlFacade beside the
 * meeting service and adds no members.
 */
package com.ss.android.vc.meeting.module.chat.translate

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class TranslateControl(meetingService: MeetingService, controlFacade: TranslateControlFacade) :
    MeetingControl<IControlListener, TranslateControlFacade>(meetingService, controlFacade), ITranslateControl
