/*
 * Gives the chat MVP control a facade over the root control and adds nothing.
 */
package com.ss.android.vc.meeting.module.chat.mvp

import com.ss.android.vc.meeting.module.VcRootControl
import com.ss.android.vc.meeting.module.control.MeetingFacade

class ChatMvpControlFacade(rootControl: VcRootControl) : MeetingFacade(rootControl)
