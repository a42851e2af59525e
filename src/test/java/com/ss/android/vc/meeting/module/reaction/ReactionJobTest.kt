/*
 * Exercises the meeting page's reaction strip and EmojiMapManager's load listeners. openPage seeds
 * the map with two reactions, THUMBSUP and CLAP, registers meeting r1 and starts the activity.
 * Clicking the strip's container opens a popup whose emoji panel has one child per reaction, and
 * clicking the second child should record CLAP on the ReactionControl. A restricted meeting opens
 * no popup even after the webinar attendee role is added to its allowed set. The listener test
 * checks that loading emoji entities tells each key's listener once and leaves the callback map
 * empty.
 */
package com.ss.android.vc.meeting.module.reaction

import android.content.Intent
import android.graphics.Bitmap
import android.view.ViewGroup
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.newemoji.EmojiEntity
import com.ss.android.lark.newemoji.EmojiMapManager
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.framework.manager.MeetingManager
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.meeting.module.multi.ByteRTCMeetingActivity
import com.ss.android.vc.meeting.module.multi.WebinarLiveFragment
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The meeting page's reaction strip: its panel lists the app's reactions, a pick goes to the control. */
@RunWith(RobolectricTestRunner::class)
class ReactionJobTest {
    @After
    fun tearDown() {
        MeetingManager.getInstance().removeMeeting("r1")
    }

    private fun idle() {
        // The real sleep gives work on other threads time to finish before the next second of
        // main-looper tasks is drained.
        Thread.sleep(200)
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
    }

    private fun openPage(): Pair<MeetingInfo, WebinarLiveFragment> {
        // The first list holds the reactions the panel shows, and its order matters: index 1 is
        // CLAP.
        EmojiMapManager.updateEntities(listOf(EmojiEntity("THUMBSUP", "img", null), EmojiEntity("CLAP", "img", null)), emptyList())
        val info = MeetingInfo("r1", VideoChat().apply { id = "r1"; type = VideoChat.Type.MEET })
        MeetingService(info)
        MeetingManager.getInstance().addMeeting(info)
        val intent = Intent(RuntimeEnvironment.getApplication(), ByteRTCMeetingActivity::class.java)
            .putExtra(ByteRTCMeetingActivity.EXTRA_MEETING_ID, "r1")
        val activity = Robolectric.buildActivity(ByteRTCMeetingActivity::class.java, intent).setup().get()
        return info to activity.supportFragmentManager.fragments.single() as WebinarLiveFragment
    }

    @Test
    fun aPickFromTheStripsPanelIsSent() {
        val (info, page) = openPage()
        page.view!!.findViewById<ViewGroup>(R.id.reaction_float_container).performClick()
        idle()
        val popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val emojis = popup.contentView.findViewById<ViewGroup>(R.id.emoji_panel)
        // Two children, one for each reaction seeded in openPage.
        assertEquals(2, emojis.childCount)
        // Child 1 is the second seeded reaction, CLAP, so exactly that key is expected to be sent.
        emojis.getChildAt(1).performClick()
        val control = info.getRootControl().getReactionControl() as ReactionControl
        assertEquals(listOf("CLAP"), control.getSentReactions())
    }

    @Test
    fun listenersWaitingForTwoEmojisAreEachToldOnceTheyLoad() {
        val told = mutableListOf<String>()
        // One listener per key, each appending its own key when told, so a listener told twice
        // would appear twice in told.
        val listeners = listOf("WAVE", "SMILE").map { key ->
            object : EmojiMapManager.EntityLoadListener {
                override fun onEntityLoaded() {
                    told.add(key)
                }
            }.also { EmojiMapManager.addEntityLoadListener(key, it) }
        }
        // emojis, not reactions, so the strip's reactions stay as they are
        EmojiMapManager.updateEntities(emptyList(), listOf("WAVE", "SMILE").map { key ->
            EmojiEntity(key, "img", null).apply { setBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) }
        })
        // The listeners are told through the looper, so it is drained before the checks.
        idle()
        // Sorted because the order in which the listeners are told is not checked.
        assertEquals(listOf("SMILE", "WAVE"), told.sorted())
        // Once told, each listener is removed, so no key is left waiting.
        assertEquals(emptyMap<String, Any>(), EmojiMapManager.entityCallbacks.toMap())
        // Keeping the list reachable up to here stops garbage collection from dropping the weakly
        // held listeners before they are told.
        java.lang.ref.Reference.reachabilityFence(listeners) // they are held weakly
    }

    @Test
    fun aRestrictedMeetingOpensNoPanelForARoleItDoesNotAllow() {
        val (info, page) = openPage()
        (info.getRootControl().getReactionControl() as ReactionControl).setRestricted(true)
        info.getModules().getReactionPermission().allowed.add(ParticipantMeetingRole.WEBINAR_ATTENDEE)
        page.view!!.findViewById<ViewGroup>(R.id.reaction_float_container).performClick()
        idle()
        // Null means no popup was shown in this test's application at all.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow)
    }
}
