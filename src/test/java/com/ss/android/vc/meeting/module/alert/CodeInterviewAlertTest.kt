/*
 * Gets the code-interview control from the root control of a new meeting service. It wires a
 * presenter to that control, with a view control over a plain FrameLayout, then delivers a
 * toast-type message. The control's onMsgInfo shows the toast once the main looper is idled, and
 * the presenter keeps the message it was given.
 */
package com.ss.android.vc.meeting.module.alert

import android.widget.FrameLayout
import com.ss.android.vc.entity.VcMsgInfo
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The code-interview alert: the meeting's root control makes its control; no page in the first
 * commit makes the alert's presenter and view, so they are made here over it.
 */
@RunWith(RobolectricTestRunner::class)
class CodeInterviewAlertTest {
    @Test
    fun aMessageToTheMeetingIsShownOnThePage() {
        val service = MeetingService(MeetingInfo("a1", VideoChat().apply { id = "a1"; type = VideoChat.Type.MEET }))
        // The cast fails the test if the root returns another implementation.
        val control = service.getControlContainer().getRootControl().getCodeInterviewControl() as CodeInterviewControl
        val presenter = AlertInfoPresenter(control, AlertInfoViewControl(FrameLayout(RuntimeEnvironment.getApplication()), null))
        val info = VcMsgInfo().apply { type = VcMsgInfo.Type.TOAST; message = "The interviewer opened the code pad" }
        // The presenter stores the message; the control's onMsgInfo below is what produces the
        // toast.
        presenter.setMsgInfo(info)
        control.onMsgInfo(info)
        // The toast is posted, so it appears only after the looper runs.
        ShadowLooper.idleMainLooper()
        assertEquals("The interviewer opened the code pad", ShadowToast.getTextOfLatestToast())
        assertEquals(info, presenter.getMsgInfo())
    }
}
