/*
 * A Wire message carrying two optional strings, userId at tag 1 and tenantId at tag 2, with any
 * unknown fields kept. A Builder, either new or taken from an existing message through newBuilder,
 * sets either field through chained calls, and build returns a new message. ADAPTER encodes and
 * decodes it.
 */
package com.ss.android.lark.pb.voiceprint

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

class VoicePrintClearRequest(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val userId: String?,
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val tenantId: String?,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<VoicePrintClearRequest, VoicePrintClearRequest.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.userId = userId
        builder.tenantId = tenantId
        // Without this, fields that this class doesn't declare would be lost when a copied message
        // is encoded again.
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<VoicePrintClearRequest, Builder>() {
        @JvmField var userId: String? = null
        @JvmField var tenantId: String? = null

        fun userId(userId: String?): Builder {
            this.userId = userId
            return this
        }

        fun tenantId(tenantId: String?): Builder {
            this.tenantId = tenantId
            return this
        }

        /**
         * This is an alias of userId() for set-style callers, and it returns the same builder.
         */
        fun setUserId(userId: String?): Builder = userId(userId)

        fun setTenantId(tenantId: String?): Builder = tenantId(tenantId)

        override fun build(): VoicePrintClearRequest = VoicePrintClearRequest(userId, tenantId, buildUnknownFields())
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<VoicePrintClearRequest> = ProtoAdapter.newMessageAdapter(VoicePrintClearRequest::class.java)
    }
}
