/*
 * Builds InMeetingGridView cells by hand on a LinearLayout, adds content layers and binds
 * participant models, against meeting "g1" joined through MeetingManager. The layers are a stream
 * view, an active-speaker state and a camera button. A GridDependency object hands out the
 * meeting's stream manager. In the first test it records camera switches and keeps the speak
 * callback so the test can fire it. In the second it forwards registration to a real
 * ActiveSpeakerCalculator fed volume reports. tearDown removes "g1".
 */
package com.ss.android.vc.meeting.module.multi.gridwidget

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.framework.manager.MeetingManager
import com.ss.android.vc.meeting.framework.meeting.ByteRtc
import com.ss.android.vc.meeting.framework.meeting.DisplayMode
import com.ss.android.vc.meeting.framework.meeting.rtcstream.StreamManagerGlobal
import com.ss.android.vc.meeting.module.multi.InMeetingGridView
import com.ss.android.vc.meeting.module.multi.gridwidget.activestate.ActiveSpeakerStateBase
import com.ss.android.vc.meeting.module.multi.gridwidget.camera.MeetingCameraButton
import com.ss.android.vc.meeting.module.multi.gridwidget.content.ReceivedScreenContent
import com.ss.android.vc.meeting.module.multi.gridwidget.content.StreamViewItem
import com.ss.android.vc.meeting.module.multi.gridwidget.content.WhiteBoardContent
import com.ss.android.vc.meeting.module.multi.presenter.MeetingGridModel
import com.ss.android.vc.meeting.utils.ActiveSpeakerCalculator
import com.ss.android.vc.meeting.utils.ParticipantUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * No caller in the first commit (the meeting's grid page is not in it): grid cells with their
 * video, active-speaker and camera-button layers, over a joined meeting's streams, run directly.
 */
@RunWith(RobolectricTestRunner::class)
class GridTileTest {
    @After
    fun tearDown() {
        MeetingManager.getInstance().removeMeeting("g1")
    }

    @Test
    fun aRemoteCellShowsItsParticipantsVideoAndSpeechAndTheOwnCellSwitchesTheCamera() {
        val meeting = MeetingManager.getInstance().joinMeeting(VideoChat().apply { id = "g1"; type = VideoChat.Type.MEET }, null)
        var switches = 0
        var speakCallback: ActiveSpeakerCalculator.SpeakCallback? = null
        // Only getStreamManager, switchCamera and registerAsSpeakCallback do anything. The rest
        // return null, false or ACTIVITY, or do nothing.
        val dependency = object : GridDependency {
            override fun getStreamManager(): StreamManagerGlobal = meeting.getMeetingContext().streamManager
            override fun getByteRtc(): ByteRtc? = null
            override fun getDisplayMode() = DisplayMode.ACTIVITY
            override fun onLocalStreamBound() {}
            override fun switchCamera() { switches++ }
            override fun isAsVisible() = false
            override fun isAsHintBottomVisible() = false
            override fun isAsHintSuppressed() = false
            // Keeps the last callback a cell registers, so the test can report speech to it
            // directly.
            override fun registerAsSpeakCallback(callback: ActiveSpeakerCalculator.SpeakCallback?) { speakCallback = callback }
            override fun unregisterAsSpeakCallback(callback: ActiveSpeakerCalculator.SpeakCallback?) {}
            override fun isEnabled() = false
            override fun isActive() = false
            override fun attach(key: String?) {}
            override fun detach(key: String?) {}
            override fun getReceivedScreenDependency(): ReceivedScreenContent.ReceivedScreenDependency? = null
            override fun getWhiteBoardDependency(): WhiteBoardContent.WhiteBoardDependency? = null
        }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val page = LinearLayout(activity).also { activity.setContentView(it) }
        // Each call makes a new cell wired to the same dependency and attaches it to the page.
        fun cell() = InMeetingGridView(activity).also { it.setGridDependency(dependency); page.addView(it) }

        // Layers are added before binding: the stream view first, then the active-speaker state.
        val remote = cell().apply { addContent(StreamViewItem(this)); addContent(ActiveSpeakerStateBase(this)) }
        remote.bindGridModel(MeetingGridModel(Participant().apply { id = "u2"; rtcJoinId = "u2" }, false).apply { setActiveSpeaker(true) })
        // Binding the remote model ties its rtcJoinId "u2" to the cell's surface in
        // renderViewManager.
        assertEquals("u2", meeting.renderViewManager.getBoundUser(remote.mSurface))
        // The active speaker's cell listens for speech and marks itself when its participant speaks.
        speakCallback!!.onAsSpeakChanged("u2", true)
        // The active-speaker hint becomes visible after the speak callback reports "u2" as
        // speaking.
        assertEquals(View.VISIBLE, remote.viewHolder.getAsHintView().visibility)

        // Sets the local user to the same id and device as the own model bound below.
        ParticipantUtil.setLocalUser("1301", "d1")
        val own = cell().apply { addContent(MeetingCameraButton(this)) }
        own.bindGridModel(MeetingGridModel(Participant().apply { id = "1301"; deviceId = "d1"; rtcJoinId = "1301" }, true))
        val button = own.viewHolder.getCameraChangedBtn()
        // The own cell shows the camera-switch button, and one click makes exactly one
        // switchCamera call.
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        assertEquals(1, switches)
    }

    @Test
    fun aNewSpeakersCellShowsTheHintWhenTheSpeakerChanges() {
        val meeting = MeetingManager.getInstance().joinMeeting(VideoChat().apply { id = "g1"; type = VideoChat.Type.MEET }, null)
        // A real calculator: cells register with it through the dependency, so onVolumes reaches
        // their callbacks.
        val speakers = ActiveSpeakerCalculator()
        val dependency = object : GridDependency {
            override fun getStreamManager(): StreamManagerGlobal = meeting.getMeetingContext().streamManager
            override fun getByteRtc(): ByteRtc? = null
            override fun getDisplayMode() = DisplayMode.ACTIVITY
            override fun onLocalStreamBound() {}
            override fun switchCamera() {}
            override fun isAsVisible() = false
            override fun isAsHintBottomVisible() = false
            override fun isAsHintSuppressed() = false
            // The !! throws if a cell registers or unregisters a null callback.
            override fun registerAsSpeakCallback(callback: ActiveSpeakerCalculator.SpeakCallback?) { speakers.registerSpeakListener(callback!!) }
            override fun unregisterAsSpeakCallback(callback: ActiveSpeakerCalculator.SpeakCallback?) { speakers.unregisterSpeakListener(callback!!) }
            override fun isEnabled() = false
            override fun isActive() = false
            override fun attach(key: String?) {}
            override fun detach(key: String?) {}
            override fun getReceivedScreenDependency(): ReceivedScreenContent.ReceivedScreenDependency? = null
            override fun getWhiteBoardDependency(): WhiteBoardContent.WhiteBoardDependency? = null
        }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val page = LinearLayout(activity).also { activity.setContentView(it) }
        val cell = InMeetingGridView(activity).also { it.setGridDependency(dependency); page.addView(it) }
        cell.addContent(StreamViewItem(cell))
        cell.addContent(ActiveSpeakerStateBase(cell))
        cell.bindGridModel(MeetingGridModel(Participant().apply { id = "u2"; rtcJoinId = "u2" }, false).apply { setActiveSpeaker(true) })

        // The first report has only u1 speaking, at volume 100.
        speakers.onVolumes(mapOf("u1" to 100))
        // u1 stops and u2 speaks within the same report: the cell of u2 marks itself.
        speakers.onVolumes(mapOf("u2" to 100))
        // If getAsHintView returned null, the null visibility would fail the equality.
        assertEquals(View.VISIBLE, cell.viewHolder.getAsHintView()?.visibility)
    }
}
