package com.ss.android.lark.calendar.impl.rustadapter.service

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.calendar.v1.GetInstanceRelatedInfoRequest
import com.bytedance.lark.pb.calendar.v1.GetInstanceRelatedInfoResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.ss.android.lark.sdk.SdkSender
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The server's requests on event instances, sent through the Rust SDK on the IO threads.
 */
object CalendarInstanceService {
    /** The answer of a request, or its error. */
    class InstanceResponse<T>(val response: T?, val error: ErrorResult?)

    suspend fun getInstanceRelatedInfo(calendarId: String, key: String, originalTime: Long, instanceStartTime: Long): InstanceResponse<GetInstanceRelatedInfoResponse> = withContext(Dispatchers.IO) {
        val builder = GetInstanceRelatedInfoRequest.Builder().calendar_id(calendarId).key(key).original_time(originalTime).instance_start_time(instanceStartTime)
        val result = SdkSender.syncSendMayError(Command.GET_INSTANCE_RELATED_INFO, builder) { GetInstanceRelatedInfoResponse.ADAPTER.decode(it) }
        InstanceResponse(result.data, result.error)
    }
}
