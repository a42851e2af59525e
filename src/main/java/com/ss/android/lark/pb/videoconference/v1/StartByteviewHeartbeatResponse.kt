/*
 * An empty Wire message with no declared fields: it carries only the unknown fields it was read
 * with, so their bytes survive a decode and a later encode. ADAPTER does the encoding and
 * decoding, and newBuilder and build copy the unknown fields.
 */
package com.ss.android.lark.pb.videoconference.v1

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import okio.ByteString

class StartByteviewHeartbeatResponse(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<StartByteviewHeartbeatResponse, StartByteviewHeartbeatResponse.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        // Without this copy, a message rebuilt from the builder would lose its unknown fields when
        // encoded again.
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<StartByteviewHeartbeatResponse, Builder>() {

        override fun build(): StartByteviewHeartbeatResponse = StartByteviewHeartbeatResponse(buildUnknownFields())
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<StartByteviewHeartbeatResponse> = ProtoAdapter.newMessageAdapter(StartByteviewHeartbeatResponse::class.java)
    }
}
