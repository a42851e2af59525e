/*
 * A Wire message with one optional string, id, at tag 1, plus the unknown fields it was decoded
 * with. ADAPTER encodes and decodes it. newBuilder copies id and the unknown fields into a
 * Builder, and build makes a new message from them, so a message can be changed and rebuilt
 * without losing anything.
 */
package com.ss.android.lark.pb.videoconference.v1

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

class StartByteviewPollingRequest(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val id: String?,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<StartByteviewPollingRequest, StartByteviewPollingRequest.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.id = id
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<StartByteviewPollingRequest, Builder>() {
        @JvmField var id: String? = null

        fun id(id: String?): Builder {
            this.id = id
            return this
        }

        /**
         * This is the same as id(); it returns the builder so calls chain, and null leaves id
         * unset.
         */
        fun setId(id: String?): Builder = id(id)

        override fun build(): StartByteviewPollingRequest = StartByteviewPollingRequest(id, buildUnknownFields())
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<StartByteviewPollingRequest> = ProtoAdapter.newMessageAdapter(StartByteviewPollingRequest::class.java)
    }
}
