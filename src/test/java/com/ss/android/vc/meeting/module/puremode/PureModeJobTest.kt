/*
 * Opens ByteRTCMeetingActivity for meeting p1 with a chosen self role, then clicks the page's pure
 * mode container to toggle clear-screen mode. openPage registers the MeetingInfo with a
 * MeetingService and with the manager before the activity starts, because the activity finds the
 * meeting by the id in its intent extra. A participant's click turns the bottom bar and the pure
 * mode control on, and a second click turns the bottom bar off. A host's click leaves both off.
 */
package com.ss.android.vc.meeting.module.puremode

import android.content.Intent
import android.view.View
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantRole
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.framework.manager.MeetingManager
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.meeting.module.bottombar.BottomBarControlImpl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.meeting.module.multi.ByteRTCMeetingActivity
import com.ss.android.vc.meeting.module.multi.WebinarLiveFragment
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Clear-screen mode, from the meeting page's button as the page builds its pure mode module. */
@RunWith(RobolectricTestRunner::class)
class PureModeJobTest {
    @After
    fun tearDown() {
        MeetingManager.getInstance().removeMeeting("p1")
    }

    private fun openPage(role: ParticipantRole): Pair<MeetingInfo, View> {
        val info = MeetingInfo("p1", VideoChat().apply { id = "p1"; type = VideoChat.Type.MEET })
        // Sets the role that each test varies, and it is in place before the activity is created.
        info.participantManager.setSelfParticipant(Participant().apply { id = "u1"; participantRole = role })
        // Constructed only for its effect on info; the result is not kept.
        MeetingService(info)
        MeetingManager.getInstance().addMeeting(info)
        val intent = Intent(RuntimeEnvironment.getApplication(), ByteRTCMeetingActivity::class.java)
            .putExtra(ByteRTCMeetingActivity.EXTRA_MEETING_ID, "p1")
        val activity = Robolectric.buildActivity(ByteRTCMeetingActivity::class.java, intent).setup().get()
        // single() fails the test unless the activity hosts exactly one fragment.
        val page = activity.supportFragmentManager.fragments.single() as WebinarLiveFragment
        return info to page.view!!.findViewById(R.id.container_pure_mode)
    }

    private fun click(button: View) {
        button.performClick()
        // Drains main-looper tasks due within the next second, so state changes posted or delayed
        // by the click are applied before any assertion.
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS)
    }

    @Test
    fun theButtonClearsTheScreenAndBringsItBack() {
        val (info, button) = openPage(ParticipantRole.PARTICIPANT)
        val bar = info.getRootControl().getBottomBarControl() as BottomBarControlImpl
        click(button)
        assertTrue(bar.isPureMode())
        // Both the bottom bar and the pure mode control must agree that the mode is on.
        assertTrue(info.getRootControl().getPureModeControl().isPureModeEnabled())
        click(button)
        assertFalse(bar.isPureMode())
    }

    @Test
    fun theHostKeepsTheFullScreen() {
        val (info, button) = openPage(ParticipantRole.HOST)
        click(button)
        // Clicking as host leaves the bottom bar out of pure mode.
        assertFalse((info.getRootControl().getBottomBarControl() as BottomBarControlImpl).isPureMode())
        assertFalse(info.getRootControl().getPureModeControl().isPureModeEnabled())
    }
}
