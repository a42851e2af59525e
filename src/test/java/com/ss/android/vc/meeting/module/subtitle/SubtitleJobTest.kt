/*
 * Drives the realtime subtitle module through the meeting page of meeting s1. openPage registers
 * the meeting and its MeetingService before starting ByteRTCMeetingActivity, then returns the
 * single WebinarLiveFragment's view. Each test reaches SubtitleControl through the root control
 * and feeds it through its control listener, cast to the subtitle listener or the status provider
 * interface. The cases cover switching subtitles on and off, a growing sentence kept as one line,
 * the history page, the count of open events, the language mismatch dialog and follow status.
 */
package com.ss.android.vc.meeting.module.subtitle

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.InMeetingData.SubtitleStatusData
import com.ss.android.vc.entity.LangDetectInfo
import com.ss.android.vc.entity.MeetingSubtitleData
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.framework.manager.MeetingManager
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.meeting.module.multi.ByteRTCMeetingActivity
import com.ss.android.vc.meeting.module.multi.WebinarLiveFragment
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.meeting.module.subtitle.base.VcContentActivity
import com.ss.android.vc.meeting.module.subtitle.realtime.control.SubtitleContract
import com.ss.android.vc.meeting.module.subtitle.realtime.control.SubtitleControl
import com.ss.android.vc.meeting.module.subtitle.realtime.control.SubtitleStatusProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/** Realtime subtitles on the meeting page, as the page builds its subtitle module. */
@RunWith(RobolectricTestRunner::class)
class SubtitleJobTest {
    @After
    fun tearDown() {
        MeetingManager.getInstance().removeMeeting("s1")
    }

    private fun openPage(): Pair<MeetingInfo, View> {
        val info = MeetingInfo("s1", VideoChat().apply { id = "s1"; type = VideoChat.Type.MEET })
        MeetingService(info)
        MeetingManager.getInstance().addMeeting(info)
        val intent = Intent(RuntimeEnvironment.getApplication(), ByteRTCMeetingActivity::class.java)
            .putExtra(ByteRTCMeetingActivity.EXTRA_MEETING_ID, "s1")
        val activity = Robolectric.buildActivity(ByteRTCMeetingActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.fragments.single() as WebinarLiveFragment
        return info to page.view!!
    }

    /**
     * Sets only the target sentence and its speaker u2. Two calls with the same speaker and longer
     * text stand for one sentence growing.
     */
    private fun sentence(text: String) = MeetingSubtitleData().apply {
        mTarget = MeetingSubtitleData.Sentence().apply { speaker = ByteviewUser("u2", 1, "d2"); this.text = text }
    }

    @Test
    fun subtitlesTurnOnShowTheGrowingSentenceAndTurnOff() {
        val (info, page) = openPage()
        val control = info.getRootControl().getRealtimeSubtitleControl() as SubtitleControl
        control.setSubtitleOn(true)
        // Turning subtitles on posts its view changes, so the looper is drained before the panel
        // is checked.
        ShadowLooper.idleMainLooper()
        val panel = page.findViewById<View>(R.id.real_time_subtitle_root_float_container)
        val status = page.findViewById<LinearLayout>(R.id.meeting_loading_container)
        assertEquals(View.VISIBLE, panel.visibility)
        // Before any sentence arrives, the first child of the loading container shows the
        // turning-on text.
        assertEquals("Turning on subtitles…", (status.getChildAt(0) as TextView).text.toString())

        val presenter = control._getControlListener() as SubtitleContract.SubtitleListener
        // The second sentence extends the first from the same speaker. The list therefore holds
        // one row and the history keeps only "Hello everyone", not both texts.
        presenter.onSubtitleDataReceived(sentence("Hello"))
        presenter.onSubtitleDataReceived(sentence("Hello everyone"))
        ShadowLooper.idleMainLooper()
        val lines = page.findViewById<FrameLayout>(R.id.subtitle_content).getChildAt(0) as RecyclerView
        assertEquals(1, lines.adapter!!.itemCount)
        // The first sentence hides the loading status.
        assertEquals(View.GONE, status.visibility)
        assertEquals(listOf("Hello everyone"), info.getRootControl().getSubtitleHistoryControl().getSentences().map { it.text })

        // Speech recognition switched on opens the history page, which lists the sentences so far.
        control.setAsrEnabled(true)
        // Robolectric records the started intent without launching it, so the history activity is
        // built from that intent.
        val started = shadowOf(page.context as Activity).nextStartedActivity
        val history = Robolectric.buildActivity(VcContentActivity::class.java, started).setup().get()
        // The fragment's view is a ScrollView whose first child, a LinearLayout, holds the
        // sentence texts.
        val list = history.supportFragmentManager.fragments.single().view as ScrollView
        assertEquals("Hello everyone", ((list.getChildAt(0) as LinearLayout).getChildAt(0) as TextView).text.toString())

        // The panel is checked without draining the looper, so switching off is expected to hide
        // it at once.
        control.setSubtitleOn(false)
        assertEquals(View.GONE, panel.visibility)
    }

    @Test
    fun turningSubtitlesOnCountsOneOpening() {
        val (info, _) = openPage()
        val control = info.getRootControl().getRealtimeSubtitleControl() as SubtitleControl
        // Clears earlier logs, including those from building the page, so only events from this
        // switch-on are counted.
        ShadowLog.reset()
        control.setSubtitleOn(true)
        ShadowLooper.idleMainLooper()
        // Exactly one line naming vc_meeting_subtitle_open is expected; a duplicate report would
        // make the count 2.
        assertEquals(1, ShadowLog.getLogs().count { it.msg.contains("vc_meeting_subtitle_open") })
    }

    @Test
    fun aSpokenLanguageMismatchOffersTheSettingsWithTheLanguagesNamed() {
        val (info, _) = openPage()
        val control = info.getRootControl().getRealtimeSubtitleControl() as SubtitleControl
        control.setSubtitleOn(true)
        // A detected-language status of type MISMATCH between the original en_us and the detected
        // fr_fr.
        control.updateSubtitleStatus(SubtitleStatusData().apply {
            status = SubtitleStatusData.Status.LANG_DETECTED
            langDetectInfo = LangDetectInfo().apply { type = LangDetectInfo.Type.MISMATCH; originalLang = "en_us"; detectedLang = "fr_fr" }
        })
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The negative button keeps the original language and names it by its display name for
        // en_us.
        assertEquals("Keep English (United States)", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text.toString())
    }

    @Test
    fun aLandscapeFollowWithoutASketchCountsAsFollowingNotSketching() {
        val (info, _) = openPage()
        val control = info.getRootControl().getRealtimeSubtitleControl() as SubtitleControl
        // Only landscape follow is set on the follow info; nothing marks a sketch.
        info.getRootControl().getMeetingData().getFollowInfo().landscapeFollow = true
        val status = control._getControlListener() as SubtitleStatusProvider
        // Read right after the flag is set, with no looper drain.
        assertTrue(status.isFollowingActive())
        assertFalse(status.isShareSketchActive())
    }
}
