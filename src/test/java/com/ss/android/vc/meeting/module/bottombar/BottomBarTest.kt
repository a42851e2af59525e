/*
 * Tests the rules of BaseBottomBarViewControl through an anonymous subclass whose abstract members
 * do nothing. The presenter and the view host are both java.lang.reflect.Proxy instances. The
 * presenter proxy reports a phone call that has not yet muted, and it records calls to the mute
 * and attendee-permission methods. Creating the presenter and then changing the role shows what
 * the bar asks for at each step.
 */
package com.ss.android.vc.meeting.module.bottombar

import android.widget.FrameLayout
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.meeting.module.base.content.MeetingViewHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

/**
 * The bottom bar's base view control's rules (a phone call, an attendee's mic permission), run
 * under a plain subclass with the presenter answered by a proxy that records what the bar asks;
 * the meeting page's own bar is BottomBarJobTest's.
 */
@RunWith(RobolectricTestRunner::class)
class BottomBarTest {
    /**
     * Builds a dynamic proxy for an interface and answers every call with answer(methodName). When
     * that returns null, boolean, int, long and float return types get false, 0, 0L or 0f so
     * unboxing does not fail; every other return type gets null.
     */
    private fun <T> proxy(type: Class<T>, answer: (String) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            answer(method.name) ?: when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                java.lang.Float.TYPE -> 0f
                else -> null
            }
        })

    @Test
    fun aBarMadeDuringAPhoneCallMutesAndAnAttendeeLosesTheMic() {
        val asked = mutableListOf<String>()
        // With isTelephoneCalling true and hasMutedForTelephone false, the bar sees a call it has
        // not muted for yet. The three recorded methods return null, which suits void methods.
        val presenter = proxy(BottomBarPanelView.BottomBarMeetingView::class.java) { name ->
            when (name) {
                "isTelephoneCalling" -> true
                "hasMutedForTelephone" -> false
                "muteMicrophone", "muteCamera", "setAttendeeMicPermission" -> { asked += name; null }
                else -> null
            }
        }
        // The host proxy gives a default for every method: false, 0, 0L, 0f or null.
        val bar = object : BaseBottomBarViewControl(FrameLayout(RuntimeEnvironment.getApplication()), proxy(MeetingViewHost::class.java) { null }) {
            override fun setPanelLocked(enabled: Boolean) {}
            override fun refreshMaxParticipants() {}
            override fun refreshPanel() {}
            override fun updateTitle(title: String) {}
            override fun refreshLayoutMode() {}
            override fun updatePanelItem(itemId: String, enabled: Boolean) = false
            override fun setUnreadCount(unreadCountMessage: UnreadCountMessage) {}
            override fun reloadParticipants() {}
            override fun setMeetingRole(role: ParticipantMeetingRole) {}
            override fun isSessionIdle() = true
            override fun setBarEnabled(enabled: Boolean) {}
            override fun setAudioMuted(muted: Boolean) {}
            override fun setPanelExpanded(expanded: Boolean) {}
            override fun setPanelFocus(enabled: Boolean) {}
            override fun refreshHostName() {}
            override fun setPanelAnimated(enabled: Boolean) {}
            override fun setPanelCompact(enabled: Boolean) {}
            override fun isAnyoneSpeaking() = false
            override fun setPanelMode(mode: Int) {}
        }
        // The presenter must be set before onPresenterCreate. Creation is when the bar asks to
        // mute the mic and then the camera, in exactly that order.
        bar.setViewDependency(presenter)
        bar.onPresenterCreate()
        assertEquals(listOf("muteMicrophone", "muteCamera"), asked)
        assertTrue(bar.realtimeSubtitleControl != null)

        // Becoming a webinar attendee sets isWebinarAttendee, and setAttendeeMicPermission becomes
        // the last recorded request.
        bar.onSelfRoleChanged(ParticipantMeetingRole.WEBINAR_ATTENDEE)
        assertTrue(bar.isWebinarAttendee)
        assertEquals("setAttendeeMicPermission", asked.last())
    }
}
