/*
 * Turns calendar-related SDK push commands into Kotlin flows of decoded protobuf messages, one
 * flow per command. Each private field holds a lazy built by createPushFlow, and its public getter
 * reads that lazy, so nothing is built until first access. Inside, a PushCenter listener decodes
 * each payload on Dispatchers.IO in pushScope, logs it through an optional formatter and emits it
 * into a MutableSharedFlow. A counter shared by the onStart and onCompletion hooks ties the
 * listener's registration to the number of active collectors.
 */
package com.ss.android.lark.calendar.impl.rustadapter.push

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.calendar.v1.PushActiveEventChangedNotification
import com.bytedance.lark.pb.calendar.v1.PushCalendarEventChangedNotification
import com.bytedance.lark.pb.calendar.v1.PushCalendarEventRefreshNotification
import com.bytedance.lark.pb.calendar.v1.PushCalendarReminderInstanceChangedNotification
import com.bytedance.lark.pb.calendar.v1.PushCalendarSyncNotification
import com.bytedance.lark.pb.calendar.v1.PushMeetingChatBannerChangedNotification
import com.bytedance.lark.pb.space.doc.v1.InlineAITaskStatusPushResponse
import com.squareup.wire.ProtoAdapter
import com.ss.android.lark.log.Log
import com.ss.android.lark.pb.videoconference.v1.AssociatedLiveStatus
import com.ss.android.lark.sdk.PushCenter
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

object CalendarPushFlows {
    private const val TAG = "SdkPushManager"

    /**
     * Every listener's decode coroutine runs here; the SupervisorJob keeps one failing coroutine
     * from cancelling the scope and the others.
     */
    @JvmField
    val pushScope = CoroutineScope(SupervisorJob())

    /**
     * The synchronized lazy means concurrent first accesses still create only one flow, listener
     * and counter for this command.
     */
    private val reminderInstanceFlow = createPushFlow(
        Command.PUSH_CALENDAR_TODAY_INSTANCE_CHANGED_NOTIFICATION,
        PushCalendarReminderInstanceChangedNotification.ADAPTER,
        ReminderInstanceTag
    )
    /**
     * Reading the getter only builds the flow; collecting it is what registers the push listener.
     */
    val reminderInstanceChangedFlow: Flow<PushCalendarReminderInstanceChangedNotification>
        get() = reminderInstanceFlow.value

    private val activeEventFlow = createPushFlow(
        Command.PUSH_ACTIVE_EVENT_CHANGED_NOTIFICATION,
        PushActiveEventChangedNotification.ADAPTER,
        ActiveEventChangedFormatter
    )
    val activeEventChangedFlow: Flow<PushActiveEventChangedNotification>
        get() = activeEventFlow.value

    private val refreshFlow = createPushFlow(
        Command.PUSH_CALENDAR_EVENT_REFRESH_NOTIFICATION,
        PushCalendarEventRefreshNotification.ADAPTER,
        CalendarRefreshFormatter
    )
    val eventRefreshFlow: Flow<PushCalendarEventRefreshNotification>
        get() = refreshFlow.value

    /**
     * With a null formatter the push is still logged, with "null" in place of details.
     */
    private val chatBannerFlow = createPushFlow(
        Command.PUSH_MEETING_CHAT_BANNER_CHANGED_NOTIFICATION,
        PushMeetingChatBannerChangedNotification.ADAPTER,
        null
    )
    val chatBannerChangedFlow: Flow<PushMeetingChatBannerChangedNotification>
        get() = chatBannerFlow.value

    private val eventChangedFlow = createPushFlow(
        Command.PUSH_CALENDAR_EVENT_CHANGED_NOTIFICATION,
        PushCalendarEventChangedNotification.ADAPTER,
        CalendarIdsFormatter
    )
    val calendarEventChangedFlow: Flow<PushCalendarEventChangedNotification>
        get() = eventChangedFlow.value

    private val calendarSyncFlow = createPushFlow(
        Command.PUSH_CALENDAR_SYNC_NOTIFICATION,
        PushCalendarSyncNotification.ADAPTER,
        null
    )
    val syncFlow: Flow<PushCalendarSyncNotification>
        get() = calendarSyncFlow.value

    private val associatedLiveStatusFlow = createPushFlow(
        Command.PUSH_ASSOCIATED_LIVE_STATUS,
        AssociatedLiveStatus.ADAPTER,
        null
    )
    val liveStatusFlow: Flow<AssociatedLiveStatus>
        get() = associatedLiveStatusFlow.value

    private val inlineAiTaskFlow = createPushFlow(
        Command.INLINE_AI_TASK_STATUS_PUSH,
        InlineAITaskStatusPushResponse.ADAPTER,
        null
    )
    val inlineAiTaskStatusFlow: Flow<InlineAITaskStatusPushResponse>
        get() = inlineAiTaskFlow.value



    // The push listener is registered on the first collector and unregistered when the last one completes.
    private fun <T> createPushFlow(
        command: Command,
        adapter: ProtoAdapter<T>,
        logPush: ((T) -> String?)?
    ) = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Counts live collectors; it changes only inside synchronized blocks, so
        // check-and-register and decrement-and-unregister each happen as one step.
        val subscribed = AtomicInteger(0)
        // No replay: a collector sees only pushes arriving after it subscribes, and a push emitted
        // with no collector is lost. The 100-slot buffer with DROP_OLDEST means emit never
        // suspends; a collector 100 items behind loses its oldest.
        val sharedFlow = MutableSharedFlow<T>(
            replay = 0,
            extraBufferCapacity = 100,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
        val pushListener = object : PushCenter.PushListener {
            override fun onPush(request: ByteArray?, sid: String?, fromServerPipe: Boolean, offlinePush: Boolean) {
                if (request == null) {
                    Log.i(TAG, "$command onPush null data")
                    return
                }
                // Each push gets its own IO coroutine, keeping decoding off the callback; two
                // close pushes may therefore be emitted in either order.
                pushScope.launch(Dispatchers.IO) {
                    val notification = try {
                        val decoded = adapter.decode(request)
                        Log.i(TAG, "$command onPush: ${logPush?.invoke(decoded)}")
                        decoded
                    } catch (e: Exception) {
                        Log.e(TAG, "$command decode error", e)
                        return@launch
                    }
                    sharedFlow.emit(notification)
                }
            }
        }
        sharedFlow.onStart {
            // Runs once per collector before it receives anything; only the 0-to-1 step registers
            // the listener.
            synchronized(subscribed) {
                if (subscribed.getAndIncrement() == 0) {
                    Log.i(TAG, "$command register")
                    PushCenter.getInstance().registerPushListener(command, pushListener)
                }
            }
        }.onCompletion {
            // Runs when a collector finishes, fails or is cancelled, so the count always drops;
            // reaching zero unregisters by command.
            synchronized(subscribed) {
                if (subscribed.decrementAndGet() == 0) {
                    Log.i(TAG, "$command unregister")
                    PushCenter.getInstance().unregisterPushListener(command)
                }
            }
        }.catch {
            // Placed after onCompletion, catch logs an upstream error and lets that collector end
            // normally instead of rethrowing.
            Log.e(TAG, "$command inner error", it)
        }
    }
}
