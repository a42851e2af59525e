/*
 * Gives the chat control a facade over the root control and adds nothing.
 */
package com.ss.android.vc.meeting.module.chat.control

import com.ss.android.vc.meeting.module.VcRootControl
import com.ss.android.vc.meeting.module.control.MeetingFacade

class ChatControlFacade(rootControl: VcRootControl) : MeetingFacade(rootControl)
