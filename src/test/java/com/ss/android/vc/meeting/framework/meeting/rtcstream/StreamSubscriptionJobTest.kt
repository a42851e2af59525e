/*
 * Joins a meeting through the manager and tests its stream manager directly. putStream maps an RTC
 * join id to a stream. Each subscribe call either ties a view to that stream or, with the
 * unsubscribe flag set, releases it. The RTC engine's isSubscribed shows the result of this
 * counting by view. Further tests check that voice mode refuses video, and that screen stream
 * mappings decide the shared screen. tearDown removes the meeting so each test joins afresh.
 */
package com.ss.android.vc.meeting.framework.meeting.rtcstream

import android.view.View
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.irtc.VcByteStream
import com.ss.android.vc.meeting.bytertc.RtcEngine
import com.ss.android.vc.meeting.framework.manager.MeetingManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A joined meeting's stream subscriptions, as its tiles ask for a participant's video. */
@RunWith(RobolectricTestRunner::class)
class StreamSubscriptionJobTest {
    @After
    fun tearDown() {
        MeetingManager.getInstance().removeMeeting("s1")
    }

    private fun joined(): StreamManagerGlobal {
        val chat = VideoChat().apply { id = "s1"; type = VideoChat.Type.MEET }
        // joinMeeting registers the meeting under s1, which tearDown removes; the stream manager
        // comes from the joined meeting's context.
        return MeetingManager.getInstance().joinMeeting(chat, null).getMeetingContext().streamManager
    }

    @Test
    fun aStreamStaysSubscribedWhileAnyTileShowsIt() {
        val streams = joined()
        // Maps join id u1 to stream st1; the subscribe calls below name the participant, not the
        // stream.
        streams.putStream("u1", VcByteStream("st1", "u1"))
        val tile = View(RuntimeEnvironment.getApplication())
        val speaker = View(RuntimeEnvironment.getApplication())
        // Arguments: join id, view, the unsubscribe flag (false here), resolution and scene. Two
        // views at different resolutions share the one stream, so the count stays at 1.
        assertTrue(streams.subscribeStreamV2ByRtcJoinId("u1", tile, false, ResolutionConfig(1, 15), StreamSpec.Scene.GRID_VIEW, false))
        assertTrue(streams.subscribeStreamV2ByRtcJoinId("u1", speaker, false, ResolutionConfig(4, 30), StreamSpec.Scene.GRID_VIEW, false))
        assertTrue(RtcEngine.getInstance().isSubscribed("st1"))
        assertEquals(1, streams.getStreamCount())
        assertTrue(streams.hasSubVideoStream())

        // Releasing one view keeps st1 subscribed, because the speaker view still holds it.
        streams.subscribeStreamV2ByRtcJoinId("u1", tile, true, null, StreamSpec.Scene.GRID_VIEW, false)
        assertTrue(RtcEngine.getInstance().isSubscribed("st1"))
        // Releasing the last view ends the RTC subscription and clears the video-stream flag.
        streams.subscribeStreamV2ByRtcJoinId("u1", speaker, true, null, StreamSpec.Scene.GRID_VIEW, false)
        assertFalse(RtcEngine.getInstance().isSubscribed("st1"))
        assertFalse(streams.hasSubVideoStream())
    }

    @Test
    fun voiceModeRefusesVideo() {
        val streams = joined()
        streams.putStream("u2", VcByteStream("st2", "u2"))
        // Voice mode is switched on in the meeting's audio mode manager before the subscribe call.
        MeetingManager.getInstance().getMeeting("s1")!!.let { (it as com.ss.android.vc.meeting.framework.meeting.MeetingInfo).audioModeManager.isVoiceMode = true }
        // Refused: subscribe returns false and st2 never reaches the engine.
        assertFalse(streams.subscribeStreamV2ByRtcJoinId("u2", View(RuntimeEnvironment.getApplication()), false, ResolutionConfig(1, 15), StreamSpec.Scene.GRID_VIEW, false))
        assertFalse(RtcEngine.getInstance().isSubscribed("st2"))
    }

    @Test
    fun aRemovedScreenStreamNoLongerCountsAsTheSharedScreen() {
        val streams = joined()
        val meeting = MeetingManager.getInstance().getMeeting("s1") as com.ss.android.vc.meeting.framework.meeting.MeetingInfo
        // Sharing is on and the sharer's join id is u3, so sc3 counts as the shared screen through
        // its mapping from u3.
        meeting.meetingState.screenShareState.isSharingScreen = true
        meeting.meetingData.shareScreenRtcJoinId = "u3"
        streams.putScreenStreamMapping("u3", "sc3")
        assertTrue(streams.isScreenSharingStream("sc3"))

        // The sharer stops: its screen stream is removed and its id no longer resolves.
        streams.onScreenStreamRemoved("u3", "sc3")
        // A join id without a screen stream resolves to an empty string, not null.
        assertEquals("", streams.getScreenStreamIdByRtcJoinId("u3"))
        assertFalse(streams.isScreenSharingStream("sc3"))
    }
}
