/*
 * An empty Wire message with no declared fields: only the unknown fields it arrived with travel
 * through it. newBuilder and build carry those unknown fields over, and ADAPTER does the encoding
 * and decoding.
 */
package com.ss.android.lark.pb.videoconference.v1

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import okio.ByteString

class StopByteviewHeartbeatResponse(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<StopByteviewHeartbeatResponse, StopByteviewHeartbeatResponse.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        // This copy keeps unknown fields when the message is rebuilt and encoded again.
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<StopByteviewHeartbeatResponse, Builder>() {

        override fun build(): StopByteviewHeartbeatResponse = StopByteviewHeartbeatResponse(buildUnknownFields())
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<StopByteviewHeartbeatResponse> = ProtoAdapter.newMessageAdapter(StopByteviewHeartbeatResponse::class.java)
    }
}
