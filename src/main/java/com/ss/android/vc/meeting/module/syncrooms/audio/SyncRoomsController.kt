/*
 * Meeting-context controller that the audio switch dialogs are typed against. It shows and
 * dismisses them, supplies the participant and event reporter, applies the chosen audio mode and
 * forwards named events.
 */
package com.ss.android.vc.meeting.module.syncrooms.audio

import android.app.Activity
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.meeting.module.callme.CallMeAudioMode
import com.ss.android.vc.meeting.module.control.MeetingContext
import com.ss.android.vc.meeting.module.syncrooms.event.SyncRoomsEventImp

interface SyncRoomsController : MeetingContext {

    fun getEventReporter(): SyncRoomsEventImp?

    fun show(activity: Activity?)

    fun dismiss()

    fun getParticipant(): Participant?

    fun setAudioMode(@CallMeAudioMode mode: Int)

    fun sendEvent(eventName: String, eventValue: String?)
}
