/*
 * Fetches an event instance's check-in data from the Rust SDK. Two public calls share one private
 * sender and differ only in whether they ask for the QR code image, and a third call fetches the
 * check-in stats. Each call names the instance by calendar id, key, original time and start time.
 * It builds its request on the caller's thread, does the blocking send and decode inside
 * withContext(Dispatchers.IO), and hands back the SdkResponse unchanged.
 */
package com.ss.android.lark.calendar.impl.rustadapter.service

import com.ss.android.lark.pb.calendarevents.GetEventCheckInInfoRequest
import com.ss.android.lark.pb.calendarevents.GetEventCheckInInfoResponse
import com.ss.android.lark.pb.calendarevents.GetEventCheckInStatsRequest
import com.ss.android.lark.pb.calendarevents.GetEventCheckInStatsResponse
import com.bytedance.lark.pb.basic.v1.Command
import com.ss.android.lark.sdk.SdkSender
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The server's requests on events, sent through the Rust SDK's gateway on the IO threads.
 */
object CalendarEventService {
    /** The check-in of an event instance without its QR code image. */
    suspend fun fetchCheckInLinkInfo(calendarId: Long, key: String, originalTime: Long, startTime: Long): SdkSender.SdkResponse<GetEventCheckInInfoResponse> {
        // Passes false for needQrCode. Both public check-in calls send the same command and differ
        // only in this flag.
        return fetchCheckInInfo(calendarId, key, originalTime, startTime, false)
    }

    /** The check-in of an event instance with its QR code image. */
    suspend fun fetchCheckInQrCodeInfo(calendarId: Long, key: String, originalTime: Long, startTime: Long): SdkSender.SdkResponse<GetEventCheckInInfoResponse> {
        return fetchCheckInInfo(calendarId, key, originalTime, startTime, true)
    }

    suspend fun fetchCheckInStats(calendarId: Long, key: String, originalTime: Long, startTime: Long): SdkSender.SdkResponse<GetEventCheckInStatsResponse> {
        // Takes the same four instance fields as the check-in info request but has no QR code
        // flag, and it goes out as a different command.
        val builder = GetEventCheckInStatsRequest.Builder().calendar_id(calendarId).key(key).original_time(originalTime).start_time(startTime)
        return withContext(Dispatchers.IO) {
            SdkSender.syncSendMayError(Command.GET_EVENT_CHECK_IN_STATS, builder) { GetEventCheckInStatsResponse.ADAPTER.decode(it) }
        }
    }

    private suspend fun fetchCheckInInfo(calendarId: Long, key: String, originalTime: Long, startTime: Long, needQrCode: Boolean): SdkSender.SdkResponse<GetEventCheckInInfoResponse> {
        // The builder is made on the calling thread, and only the send and decode run on the IO
        // dispatcher.
        val builder = GetEventCheckInInfoRequest.Builder().calendar_id(calendarId).key(key).original_time(originalTime).start_time(startTime).need_qr_code(needQrCode)
        return withContext(Dispatchers.IO) {
            SdkSender.syncSendMayError(Command.GET_EVENT_CHECK_IN_INFO, builder) { GetEventCheckInInfoResponse.ADAPTER.decode(it) }
        }
    }
}
