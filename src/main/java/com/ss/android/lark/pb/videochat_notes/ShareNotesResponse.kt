/*
 * Models a protobuf response that carries one optional share id string; as with the other
 * messages, newBuilder() and Builder copy it and the unknown fields in both directions.
 */
package com.ss.android.lark.pb.videochat_notes

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

class ShareNotesResponse(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val shareId: String?,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ShareNotesResponse, ShareNotesResponse.Builder>(ADAPTER, unknownFields) {
    /**
     * Copying the unknown fields lets tags sent but not declared here survive an edit and
     * re-encode.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.shareId = shareId
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<ShareNotesResponse, Builder>() {
        /**
         * Defaults to null, so a response built without a shareId encodes no tag 1.
         */
        @JvmField var shareId: String? = null

        fun shareId(shareId: String?): Builder {
            this.shareId = shareId
            return this
        }

        fun setShareId(shareId: String?): Builder = shareId(shareId)

        /**
         * The built response holds the builder's current shareId; later builder changes do not
         * affect it.
         */
        override fun build(): ShareNotesResponse = ShareNotesResponse(shareId, buildUnknownFields())
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<ShareNotesResponse> = ProtoAdapter.newMessageAdapter(ShareNotesResponse::class.java)
    }
}
