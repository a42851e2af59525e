/*
 * Defines a Wire protobuf request with no declared fields. Any bytes it receives are kept as
 * unknownFields, and newBuilder with build passes them through unchanged, so a fresh instance
 * encodes to nothing.
 */
package com.ss.android.lark.pb.videochat

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import okio.ByteString

class GetVideoChatSettingRequest(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetVideoChatSettingRequest, GetVideoChatSettingRequest.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<GetVideoChatSettingRequest, Builder>() {

        override fun build(): GetVideoChatSettingRequest = GetVideoChatSettingRequest(buildUnknownFields())
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<GetVideoChatSettingRequest> = ProtoAdapter.newMessageAdapter(GetVideoChatSettingRequest::class.java)
    }
}
