/*
 * An empty Wire message with no declared fields. It holds only unknown fields, which newBuilder
 * and build pass through so they aren't dropped on re-encoding. ADAPTER reads and writes it.
 */
package com.ss.android.lark.pb.videoconference.v1

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import okio.ByteString

class StartByteviewPollingResponse(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<StartByteviewPollingResponse, StartByteviewPollingResponse.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        // Without this copy, unknown fields would be lost when the builder makes a new message.
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<StartByteviewPollingResponse, Builder>() {

        override fun build(): StartByteviewPollingResponse = StartByteviewPollingResponse(buildUnknownFields())
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<StartByteviewPollingResponse> = ProtoAdapter.newMessageAdapter(StartByteviewPollingResponse::class.java)
    }
}
