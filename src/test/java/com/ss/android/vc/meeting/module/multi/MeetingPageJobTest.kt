/*
 * Registers meeting "w1" with MeetingManager after building a MeetingService for it, opens
 * ByteRTCMeetingActivity for that id, and checks the page fragment, its content layout and its
 * root control. tearDown removes "w1".
 */
package com.ss.android.vc.meeting.module.multi

import android.content.Intent
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.framework.manager.MeetingManager
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The meeting page, opened for the current meeting as the meeting code opens it. */
@RunWith(RobolectricTestRunner::class)
class MeetingPageJobTest {
    @After
    fun tearDown() {
        MeetingManager.getInstance().removeMeeting("w1")
    }

    @Test
    fun thePageShowsTheMeetingWithItsControls() {
        val info = MeetingInfo("w1", VideoChat().apply { id = "w1"; type = VideoChat.Type.MEET })
        // Built for info before the meeting is added; the instance itself is not kept.
        MeetingService(info)
        MeetingManager.getInstance().addMeeting(info)
        val intent = Intent(RuntimeEnvironment.getApplication(), ByteRTCMeetingActivity::class.java)
            .putExtra(ByteRTCMeetingActivity.EXTRA_MEETING_ID, "w1")
        val activity = Robolectric.buildActivity(ByteRTCMeetingActivity::class.java, intent).setup().get()
        // single() fails unless exactly one fragment is hosted.
        val page = activity.supportFragmentManager.fragments.single() as WebinarLiveFragment
        assertNotNull(page.view?.findViewById(R.id.container_content_layout))
        // An identity check: the page must use the very root control object held by the meeting
        // info.
        assertTrue(page.getRootControl() === info.getRootControl())
    }
}
