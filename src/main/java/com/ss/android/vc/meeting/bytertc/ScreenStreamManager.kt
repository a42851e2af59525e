package com.ss.android.vc.meeting.bytertc

import com.ss.android.vc.irtc.VcByteStream
import java.util.concurrent.ConcurrentHashMap

/** The shared-screen streams of the meeting, by the sharer's RTC join id. */
class ScreenStreamManager {
    private val streams = ConcurrentHashMap<String, VcByteStream>()
    private val streamIds = ConcurrentHashMap<String, String>()

    fun putStream(rtcJoinId: String?, stream: VcByteStream) {
        if (rtcJoinId == null) return
        streams[rtcJoinId] = stream
        stream.streamId?.let { streamIds[rtcJoinId] = it }
    }

    /** Maps the join id to the stream id; a null stream id removes the mapping. */
    fun putStreamMapping(rtcJoinId: String?, streamId: String?) {
        if (rtcJoinId == null) return
        if (streamId == null) streamIds.remove(rtcJoinId) else streamIds[rtcJoinId] = streamId
    }

    fun getStreamIdByRtcJoinId(rtcJoinId: String?): String = if (rtcJoinId == null) "" else streamIds[rtcJoinId] ?: ""

    fun getStream(rtcJoinId: String?): VcByteStream? = if (rtcJoinId == null) null else streams[rtcJoinId]

    fun clear() {
        streams.clear()
        streamIds.clear()
    }
}
