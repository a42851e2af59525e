/*
 * Wraps one optional meetingId string as a Wire protobuf request. newBuilder and build move it and
 * unknownFields between the immutable message and its Builder.
 */
package com.ss.android.lark.pb.videochat

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

/**
 * The reflective ADAPTER finds meetingId through the field-targeted WireField annotation and reads
 * it as tag 1, with key byte 0x0A.
 */
class GetSubtitleSettingRequest(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val meetingId: String?,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetSubtitleSettingRequest, GetSubtitleSettingRequest.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.meetingId = meetingId
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<GetSubtitleSettingRequest, Builder>() {
        @JvmField var meetingId: String? = null

        fun meetingId(meetingId: String?): Builder {
            this.meetingId = meetingId
            return this
        }

        fun setMeetingId(meetingId: String?): Builder = meetingId(meetingId)

        /**
         * Produces a fresh message each call, and the builder stays usable afterwards.
         */
        override fun build(): GetSubtitleSettingRequest = GetSubtitleSettingRequest(meetingId, buildUnknownFields())
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<GetSubtitleSettingRequest> = ProtoAdapter.newMessageAdapter(GetSubtitleSettingRequest::class.java)
    }
}
