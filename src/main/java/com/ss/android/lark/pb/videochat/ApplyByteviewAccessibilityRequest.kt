/*
 * Holds one optional string, meetingId, under tag 1 as a Wire protobuf message. Its adapter is
 * built by reflection from the @WireField annotation and the nested Builder, whose property
 * matches the message property by name. The builder's meetingId and setMeetingId set the same
 * property. build() copies that property together with any unknown fields into the immutable
 * message.
 */
package com.ss.android.lark.pb.videochat

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

class ApplyByteviewAccessibilityRequest(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val meetingId: String?,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ApplyByteviewAccessibilityRequest, ApplyByteviewAccessibilityRequest.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.meetingId = meetingId
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<ApplyByteviewAccessibilityRequest, Builder>() {
        @JvmField var meetingId: String? = null

        fun meetingId(meetingId: String?): Builder {
            this.meetingId = meetingId
            return this
        }

        fun setMeetingId(meetingId: String?): Builder = meetingId(meetingId)

        override fun build(): ApplyByteviewAccessibilityRequest = ApplyByteviewAccessibilityRequest(meetingId, buildUnknownFields())
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<ApplyByteviewAccessibilityRequest> = ProtoAdapter.newMessageAdapter(ApplyByteviewAccessibilityRequest::class.java)
    }
}
