/*
 * Sends calendar and chat requests to the Rust SDK without suspending or blocking the caller. Each
 * public method fills a Wire request builder and passes it to send. That method starts the call in
 * a scope on Dispatchers.IO and returns a Deferred at once. When the call ends, send logs either a
 * success line with the formatter's summary or a failure line, then completes the Deferred with
 * the SdkResponse.
 */
package com.ss.android.lark.calendar.impl.rustadapter.service

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.calendar.v1.GetAttendeesByChatterIdsRequest
import com.bytedance.lark.pb.calendar.v1.GetAttendeesByChatterIdsResponse
import com.bytedance.lark.pb.calendar.v1.GetBuildingsRequest
import com.bytedance.lark.pb.calendar.v1.GetBuildingsResponse
import com.bytedance.lark.pb.calendar.v1.GetEventAttendeesForCopyV2Request
import com.bytedance.lark.pb.calendar.v1.GetEventAttendeesForCopyV2Response
import com.bytedance.lark.pb.calendar.v1.GetResourcesByCalendarIdsRequest
import com.bytedance.lark.pb.calendar.v1.GetResourcesByCalendarIdsResponse
import com.bytedance.lark.pb.calendar.v1.PullEventGroupsSimpleAttendeeListRequest
import com.bytedance.lark.pb.calendar.v1.PullEventGroupsSimpleAttendeeListResponse
import com.bytedance.lark.pb.im.v1.GetChatLimitInfoRequest
import com.bytedance.lark.pb.im.v1.GetChatLimitInfoResponse
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.ss.android.lark.calendar.impl.features.events.edit.feature.meeting.BuildingsSizeSummary
import com.ss.android.lark.log.Log
import com.ss.android.lark.sdk.SdkSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlin.jvm.functions.Function1

/**
 * The calendar's requests to the Rust SDK. Each runs on the IO threads; its answer (or error) is
 * logged in the short form that its formatter gives, and handed back as the SDK's response.
 */
object CalendarRustService {
    private const val TAG = "CalendarRustService"

    /**
     * Nothing here ever cancels this scope. Because it has a SupervisorJob, an exception in one
     * async call stays in that Deferred and is rethrown by its await, without cancelling the scope
     * or any other call.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Returns this same object, whose only state is the scope and tag above.
     */
    val instance: CalendarRustService
        get() = this

    /**
     * Like the others, this returns before the request is sent. The caller must await the Deferred
     * for the answer, and a call that no one awaits still runs and logs.
     */
    fun pullSimpleAttendeeList(calendarId: String, key: String, originalTime: Long): Deferred<SdkSender.SdkResponse<PullEventGroupsSimpleAttendeeListResponse>> {
        val builder = PullEventGroupsSimpleAttendeeListRequest.Builder().calendar_id(calendarId).key(key).original_time(originalTime)
        return send<PullEventGroupsSimpleAttendeeListResponse>(Command.PULL_EVENT_GROUPS_SIMPLE_ATTENDEE_LIST, builder, PullEventGroupsSimpleAttendeeListResponse.ADAPTER, EventGroupsAttendeeLogger)
    }

    fun getEventAttendeesForCopyV2(calendarId: String, key: String, originalTime: Long): Deferred<SdkSender.SdkResponse<GetEventAttendeesForCopyV2Response>> {
        val builder = GetEventAttendeesForCopyV2Request.Builder().calendar_id(calendarId).key(key).original_time(originalTime)
        return send<GetEventAttendeesForCopyV2Response>(Command.GET_EVENT_ATTENDEES_FOR_COPY_V2, builder, GetEventAttendeesForCopyV2Response.ADAPTER, EventAttendeesCopyLogger)
    }

    fun getAttendeesByChatterIds(chatterIds: List<String>): Deferred<SdkSender.SdkResponse<GetAttendeesByChatterIdsResponse>> {
        val builder = GetAttendeesByChatterIdsRequest.Builder().chatter_ids(chatterIds)
        return send(Command.GET_ATTENDEES_BY_CHATTER_IDS, builder, GetAttendeesByChatterIdsResponse.ADAPTER, AttendeesByChatterIdsLogger)
    }

    /** The limits of a group chat; [tag] names the caller in the log. */
    fun getChatLimitInfo(chatId: String, tag: String): Deferred<SdkSender.SdkResponse<GetChatLimitInfoResponse>> {
        val builder = GetChatLimitInfoRequest.Builder().chat_id(chatId)
        // A new formatter is built for each call so that it can carry the tag.
        return send<GetChatLimitInfoResponse>(Command.GET_CHAT_LIMIT_INFO, builder, GetChatLimitInfoResponse.ADAPTER, ChatLimitInfoTagLogger(tag))
    }

    fun getResourcesByCalendarIds(calendarIds: List<String>): Deferred<SdkSender.SdkResponse<GetResourcesByCalendarIdsResponse>> {
        val builder = GetResourcesByCalendarIdsRequest.Builder().setCalendarIds(calendarIds)
        return send<GetResourcesByCalendarIdsResponse>(Command.GET_RESOURCES_BY_CALENDAR_IDS, builder, GetResourcesByCalendarIdsResponse.ADAPTER, ResourcesByCalendarIdsLogger)
    }

    /** The buildings with meeting rooms, and their rooms. */
    fun getBuildings(): Deferred<SdkSender.SdkResponse<GetBuildingsResponse>> =
        send(Command.GET_BUILDINGS, GetBuildingsRequest.Builder(), GetBuildingsResponse.ADAPTER, BuildingsLogger)

    /**
     * Formatters run only when a decoded answer exists, on the IO thread inside send, so building
     * the summary never touches the main thread.
     */
    private object BuildingsLogger : Function1<GetBuildingsResponse, String> {
        override fun invoke(response: GetBuildingsResponse): String = BuildingsSizeSummary(response)
    }

    private object AttendeesByChatterIdsLogger : Function1<GetAttendeesByChatterIdsResponse, String> {
        /**
         * Logs only the count of attendees, not their details. For example, three attendees give
         * "attendees: 3".
         */
        override fun invoke(response: GetAttendeesByChatterIdsResponse): String = "attendees: ${response.attendees.size}"
    }

    /**
     * Works for any response type: the adapter decodes the raw bytes and the logger summarises the
     * decoded value. Both must be for the same type T as the command's answer.
     */
    private fun <T> send(command: Command, builder: Message.Builder<*, *>, adapter: ProtoAdapter<T>, logger: Function1<T, String>): Deferred<SdkSender.SdkResponse<T>> {
        return scope.async {
            // syncSendMayError blocks until the SDK answers, which is why it runs inside the IO
            // scope.
            val response = SdkSender.syncSendMayError(command, builder) { adapter.decode(it) }
            val data = response.data
            // A null data is treated as failure, so the formatter is only ever called with a
            // decoded value. If the error is null too, the log line reads "failed: null".
            if (data != null) {
                Log.i(TAG, "$command success: ${logger.invoke(data)}")
            } else {
                Log.e(TAG, "$command failed: ${response.error?.debugMsg}")
            }
            // The same response is returned whether the call succeeded or failed, and logging
            // doesn't change it.
            response
        }
    }
}
