/*
 * Collects four calendar push flows directly and feeds them pushes through the SDK's push entry
 * point. The four flows are active events, chat banner, live status and inline AI task status.
 * Every collector appends to a thread-safe list, and a polling helper waits until each list has
 * the expected number of items. The active-event flow has two collectors; one is cancelled to show
 * that the remaining collector still gets later pushes. The whole scope is cancelled in a finally
 * block, so no collector outlives the test.
 */
package com.ss.android.lark.calendar

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.calendar.v1.ChangedActiveEvent
import com.bytedance.lark.pb.calendar.v1.PushActiveEventChangedNotification
import com.bytedance.lark.pb.calendar.v1.PushMeetingChatBannerChangedNotification
import com.bytedance.lark.pb.space.doc.v1.InlineAITaskStatus
import com.bytedance.lark.pb.space.doc.v1.InlineAITaskStatusPushResponse
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.calendar.impl.rustadapter.push.CalendarPushFlows
import com.ss.android.lark.pb.videoconference.v1.AssociatedLiveStatus
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * The calendar's push flows that no first-commit line collects (no caller: run directly): active
 * events, chat banner, live status, inline AI task status, from the server stand-in's pushes.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarPushFlowsTest {
    /**
     * Polls every 10 ms for up to 5 s; the final check runs after the loop, so a timeout fails
     * with "timed out".
     */
    private fun awaitThat(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(10)
        assertTrue("timed out", done())
    }

    @Test
    fun eachPushReachesItsFlowWhileAnyCollectorIsLeft() {
        // Unconfined runs each collector on the calling thread until it first suspends, so it is
        // subscribed before the pushes below.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // Each call starts its own collector and returns the list that collector fills.
        fun <T> collect(flow: Flow<T>) = CopyOnWriteArrayList<T>().also { got ->
            scope.launch(start = CoroutineStart.UNDISPATCHED) { flow.collect { got.add(it) } }
        }
        val firstActive = CopyOnWriteArrayList<PushActiveEventChangedNotification>()
        // This collector is kept as a Job so it alone can be cancelled later.
        val first = scope.launch(start = CoroutineStart.UNDISPATCHED) { CalendarPushFlows.activeEventChangedFlow.collect { firstActive.add(it) } }
        val active = collect(CalendarPushFlows.activeEventChangedFlow)
        val banners = collect(CalendarPushFlows.chatBannerChangedFlow)
        val live = collect(CalendarPushFlows.liveStatusFlow)
        val ai = collect(CalendarPushFlows.inlineAiTaskStatusFlow)
        // One changed event, calendar "cal1" with key "k9", is encoded once and reused for the
        // second push.
        val changed = PushActiveEventChangedNotification.Builder()
            .changed_events(listOf(ChangedActiveEvent.Builder().calendar_id("cal1").key("k9").build())).build().encode()
        Sdk.getInstance().push(Command.PUSH_ACTIVE_EVENT_CHANGED_NOTIFICATION, changed)
        Sdk.getInstance().push(Command.PUSH_MEETING_CHAT_BANNER_CHANGED_NOTIFICATION, PushMeetingChatBannerChangedNotification.Builder().build().encode())
        Sdk.getInstance().push(Command.PUSH_ASSOCIATED_LIVE_STATUS, AssociatedLiveStatus.Builder().build().encode())
        Sdk.getInstance().push(Command.INLINE_AI_TASK_STATUS_PUSH, InlineAITaskStatusPushResponse.Builder()
            .inline_ai_task_status(InlineAITaskStatus.Builder().unique_task_id("t1").task_status("done").build()).build().encode())
        try {
            // Every list, including the first collector's, must hold exactly one push before the
            // contents are read.
            awaitThat { firstActive.size == 1 && active.size == 1 && banners.size == 1 && live.size == 1 && ai.size == 1 }
            // The key survives the encode, push and decode round trip.
            assertEquals("k9", active[0].changed_events[0].key)
            // The AI task id reaches its flow from the nested status message.
            assertEquals("t1", ai[0].inline_ai_task_status.unique_task_id)
            // The log names the changed events by calendar and key.
            assertTrue(ShadowLog.getLogsForTag("SdkPushManager").any { it.msg.endsWith("onPush: (cal1, k9)") })

            // One of two collectors ends: the flow still hears the server.
            first.cancel()
            // Pushed after one collector is cancelled; only the remaining one should receive it.
            Sdk.getInstance().push(Command.PUSH_ACTIVE_EVENT_CHANGED_NOTIFICATION, changed)
            awaitThat { active.size == 2 }
            // The cancelled collector's list stays at one.
            assertEquals(1, firstActive.size)
        } finally {
            // Cancels every collector still running, even when an assertion above failed.
            scope.cancel()
        }
    }
}
