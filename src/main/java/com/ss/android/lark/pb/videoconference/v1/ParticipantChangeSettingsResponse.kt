/*
 * An empty protobuf message: it declares no fields, so any bytes decoded into it land in
 * unknownFields, and newBuilder copies them over so a rebuilt response encodes the same bytes.
 */
package com.ss.android.lark.pb.videoconference.v1

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import okio.ByteString

class ParticipantChangeSettingsResponse(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ParticipantChangeSettingsResponse, ParticipantChangeSettingsResponse.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<ParticipantChangeSettingsResponse, Builder>() {

        override fun build(): ParticipantChangeSettingsResponse = ParticipantChangeSettingsResponse(buildUnknownFields())
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<ParticipantChangeSettingsResponse> = ProtoAdapter.newMessageAdapter(ParticipantChangeSettingsResponse::class.java)
    }
}
