/*
 * Defines a Wire protobuf request with no declared fields, so its encoding is empty unless it
 * carries unknownFields. newBuilder and build only pass those bytes through, which lets tags
 * unknown to this class survive a decode and re-encode.
 */
package com.ss.android.lark.pb.videochat

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import okio.ByteString

class GetPstnSipFeatureConfigRequest(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetPstnSipFeatureConfigRequest, GetPstnSipFeatureConfigRequest.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<GetPstnSipFeatureConfigRequest, Builder>() {

        override fun build(): GetPstnSipFeatureConfigRequest = GetPstnSipFeatureConfigRequest(buildUnknownFields())
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<GetPstnSipFeatureConfigRequest> = ProtoAdapter.newMessageAdapter(GetPstnSipFeatureConfigRequest::class.java)
    }
}
