/*
 * Gives the translate control a facade over the root control and adds nothing of its own.
 */
package com.ss.android.vc.meeting.module.chat.translate

import com.ss.android.vc.meeting.module.VcRootControl
import com.ss.android.vc.meeting.module.control.MeetingFacade

class TranslateControlFacade(rootControl: VcRootControl) : MeetingFacade(rootControl)
