/*
 * Carries two optional strings, targetUserId and meetingId, as a Wire protobuf request. The
 * reflective ADAPTER encodes them under tags 1 and 2, and newBuilder plus Builder.build copy them
 * and unknownFields between the immutable message and a mutable builder.
 */
package com.ss.android.lark.pb.videochat

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

class GetRoomsUrlRequest(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val targetUserId: String?,
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val meetingId: String?,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetRoomsUrlRequest, GetRoomsUrlRequest.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.targetUserId = targetUserId
        builder.meetingId = meetingId
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<GetRoomsUrlRequest, Builder>() {
        @JvmField var targetUserId: String? = null
        @JvmField var meetingId: String? = null

        fun targetUserId(targetUserId: String?): Builder {
            this.targetUserId = targetUserId
            return this
        }

        fun meetingId(meetingId: String?): Builder {
            this.meetingId = meetingId
            return this
        }

        /**
         * Forwards to the fluent setter, so both names write the same field.
         */
        fun setTargetUserId(targetUserId: String?): Builder = targetUserId(targetUserId)

        fun setMeetingId(meetingId: String?): Builder = meetingId(meetingId)

        /**
         * Both values are Strings, so swapping targetUserId and meetingId here or in the
         * constructor still compiles. Tags 1 and 2 would then carry each other's values on the
         * wire.
         */
        override fun build(): GetRoomsUrlRequest = GetRoomsUrlRequest(targetUserId, meetingId, buildUnknownFields())
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<GetRoomsUrlRequest> = ProtoAdapter.newMessageAdapter(GetRoomsUrlRequest::class.java)
    }
}
