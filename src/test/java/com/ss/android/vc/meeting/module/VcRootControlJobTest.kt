/*
 * Builds a meeting service over a fresh MeetingInfo and checks the root control reached through
 * its control container. That root is a single instance shared with the meeting info, and it
 * caches its subtitle and notes controls. The other tests drive the audio-video control and read
 * the result through a top bar control and through the RTC engine's local mute flag.
 */
package com.ss.android.vc.meeting.module

import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.bytertc.RtcEngine
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.meeting.module.subtitle.realtime.control.SubtitleControl
import com.ss.android.vc.meeting.module.topbar.MeetingTopBarControl
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The meeting's control hub, as its meeting service creates it. */
@RunWith(RobolectricTestRunner::class)
class VcRootControlJobTest {
    /**
     * Each call builds a new meeting info, service and root control.
     */
    private fun meetingService(): MeetingService {
        val chat = VideoChat().apply { id = "m1"; type = VideoChat.Type.MEET }
        return MeetingService(MeetingInfo("m1", chat))
    }

    @Test
    fun theServiceCreatesOneRootWithItsEarlyControls() {
        val service = meetingService()
        val root = service.getControlContainer().getRootControl()
        assertSame(root, service.getControlContainer().getRootControl())
        assertSame(root, service.getMeetingInfo().getRootControl())
        // initControls cached the subtitle and notes controls: later lookups get the same ones.
        assertTrue(root.getRealtimeSubtitleControl() is SubtitleControl)
        assertSame(root.getRealtimeSubtitleControl(), root.getRealtimeSubtitleControl())
        assertSame(root.getNotesControl(), root.getNotesControl())
    }

    @Test
    fun theTopBarReadsTheMicrophoneThatTheAudioControlSets() {
        val root = meetingService().getControlContainer().getRootControl()
        // The top bar is built over the root and reads mute state from it, so the audio control's
        // change shows up with no further wiring.
        val topBar = MeetingTopBarControl(root)
        root.getAudioVideoControl().setMicMuted(true, true)
        assertTrue(topBar.isAudioMuted())
        root.getAudioVideoControl().setMicMuted(false, true)
        assertTrue(!topBar.isAudioMuted())
    }

    @Test
    fun theMicrophoneStaysOffWhileTheMeetingAudioIsDisabled() {
        val service = meetingService()
        // With meeting audio disabled, an unmute request through the control must leave the engine
        // muted.
        service.rtc.setAudioEnabled(false)
        service.getControlContainer().getRootControl().getAudioVideoControl().setMicMuted(false, true)
        assertTrue(RtcEngine.getInstance().isLocalAudioMuted)
    }
}
