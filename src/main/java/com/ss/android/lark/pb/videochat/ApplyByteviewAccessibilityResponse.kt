/*
 * A Wire protobuf message with no declared fields, so every tag it decodes is kept as an unknown
 * field and written back on encode. newBuilder() and build() carry only those unknown fields
 * across.
 */
package com.ss.android.lark.pb.videochat

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import okio.ByteString

class ApplyByteviewAccessibilityResponse(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ApplyByteviewAccessibilityResponse, ApplyByteviewAccessibilityResponse.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<ApplyByteviewAccessibilityResponse, Builder>() {

        override fun build(): ApplyByteviewAccessibilityResponse = ApplyByteviewAccessibilityResponse(buildUnknownFields())
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<ApplyByteviewAccessibilityResponse> = ProtoAdapter.newMessageAdapter(ApplyByteviewAccessibilityResponse::class.java)
    }
}
