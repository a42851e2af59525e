/*
 * Defines a field-free Wire protobuf response. Any payload decodes to an instance whose only
 * content is unknownFields, and newBuilder followed by build returns a copy carrying the same
 * bytes, so data from tags this class lacks is kept rather than dropped.
 */
package com.ss.android.lark.pb.videochat

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import okio.ByteString

class GetPstnSipFeatureConfigResponse(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetPstnSipFeatureConfigResponse, GetPstnSipFeatureConfigResponse.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<GetPstnSipFeatureConfigResponse, Builder>() {

        override fun build(): GetPstnSipFeatureConfigResponse = GetPstnSipFeatureConfigResponse(buildUnknownFields())
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<GetPstnSipFeatureConfigResponse> = ProtoAdapter.newMessageAdapter(GetPstnSipFeatureConfigResponse::class.java)
    }
}
