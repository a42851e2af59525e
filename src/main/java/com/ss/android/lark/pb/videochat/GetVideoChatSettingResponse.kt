/*
 * Wraps one optional boolean, smartNotesOpen, as a Wire protobuf response. newBuilder and
 * Builder.build copy it and unknownFields between message and builder.
 */
package com.ss.android.lark.pb.videochat

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

/**
 * A nullable Boolean keeps three states. It is null when tag 1 was absent, and true or false when
 * present, encoded as varint 1 or 0 after key byte 0x08.
 */
class GetVideoChatSettingResponse(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#BOOL") @JvmField val smartNotesOpen: Boolean?,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetVideoChatSettingResponse, GetVideoChatSettingResponse.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.smartNotesOpen = smartNotesOpen
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<GetVideoChatSettingResponse, Builder>() {
        @JvmField var smartNotesOpen: Boolean? = null

        fun smartNotesOpen(smartNotesOpen: Boolean?): Builder {
            this.smartNotesOpen = smartNotesOpen
            return this
        }

        fun setSmartNotesOpen(smartNotesOpen: Boolean?): Builder = smartNotesOpen(smartNotesOpen)

        override fun build(): GetVideoChatSettingResponse = GetVideoChatSettingResponse(smartNotesOpen, buildUnknownFields())
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<GetVideoChatSettingResponse> = ProtoAdapter.newMessageAdapter(GetVideoChatSettingResponse::class.java)
    }
}
